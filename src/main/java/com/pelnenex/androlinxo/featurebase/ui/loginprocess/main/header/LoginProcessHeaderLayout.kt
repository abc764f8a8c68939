/*
 * A header view holding a back icon and a progress bar, with progress measured as step * 100.
 * setProgressBarMaxValue posts a max into a LiveData, and setStepProgress reads it, falling back
 * to an integer resource while no value has arrived. The animate methods move the bar by exactly
 * one step over 400 ms.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.binding.IconProgressBinding2
import com.pelnenex.androlinxo.featurebase.R
import androidx.viewbinding.ViewBindings

class LoginProcessHeaderLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

  lateinit var binding : IconProgressBinding2
  private val maxValue = MutableLiveData<Int>()
  private var animator: ObjectAnimator? = null

  init {
    val root = LayoutInflater.from(context).inflate(R.layout.loginprocess_header_layout, this, false) as ConstraintLayout
    addView(root)
    // Every view of the layout is required; a missing one fails with its resource name
    fun <T : View> requireView(id: Int): T =
      ViewBindings.findChildViewById<View>(root, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))


    binding = IconProgressBinding2(
            requireView(R.id.ivBack),
            requireView(R.id.progressBar)
    )


  }



  fun setStepProgress(step: Int) {
    // postValue applies the value later on the main thread, so a setStepProgress call made right
    // after setProgressBarMaxValue can still see null and use the resource default.
    binding.progressBar.max = maxValue.value
            ?: resources.getInteger(R.integer.progressbar_max_value)
    // Step 3 sets 300, and ProgressBar clamps progress to max, so max must use the same units, for
    // example 400 for four steps.
    binding.progressBar.progress = step * 100
  }

  fun setProgressBarMaxValue(progressBarMaxValue: Int) {
    maxValue.postValue(progressBarMaxValue)
  }

  fun animateStepForward(step: Int) {
    val valueFrom = (step - 1) * 100
    val valueTo = step * 100
    // Step 2 animates from 100 to 200; the field holds only the latest animator.
    animator = ObjectAnimator.ofInt(binding.progressBar, "progress", valueFrom, valueTo)
    animator?.duration = 400
    animator?.start()
  }

  fun animateStepBackward(step: Int) {
    // Step 1 animates from 200 to 100, while step 0 or below does nothing.
    if (step > 0) {
      val valueFrom = step * 100 + 100
      val valueTo = step * 100
      animator = ObjectAnimator.ofInt(binding.progressBar, "progress", valueFrom, valueTo)
      animator?.duration = 400
      animator?.start()

    }
  }
}
