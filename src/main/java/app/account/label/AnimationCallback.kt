package app.account.label

import android.view.animation.Animation

// END runs the callback when the animation ends; any other kind runs it when the animation starts.
class AnimationCallback(
   val kind: Int,
   val callback: (Animation) -> Unit
) : Animation.AnimationListener {

   override fun onAnimationStart(animation: Animation) = when (kind) {
      END -> {}
      else -> callback(animation)
   }

   override fun onAnimationEnd(animation: Animation) = when (kind) {
      END -> callback(animation)
      else -> {}
   }

   /**
    * Repeats never fire the callback.
    */
   override fun onAnimationRepeat(animation: Animation) {}

   /**
    * Only END is checked, so START or any other value fires the callback on start.
    */
   companion object {
      const val START = 1
      const val END = 0
   }
}
