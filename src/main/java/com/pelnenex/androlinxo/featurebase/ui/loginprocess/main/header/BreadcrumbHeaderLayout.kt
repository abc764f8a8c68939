/*
 * A header view that inflates its layout into itself, checks that every required child view
 * exists, and binds them into a ButtonBarBinding in init, so each method can use binding right
 * after construction. The public setters switch the title between text mode and logo mode, swap
 * text actions for image buttons, and show or hide the progress bar. Progress is handled in steps
 * of 100 / maxSteps units. Setting currentStep animates the bar over 400 ms, and reading it
 * divides the bar's progress back by the step size.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonBarBinding
import com.pelnenex.androlinxo.featurebase.R
import androidx.viewbinding.ViewBindings

class BreadcrumbHeaderLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var binding : ButtonBarBinding


  /**
   * maxSteps must be between 1 and 100 so that step is nonzero; integer division makes 4 give 25
   * units per step, while 3 gives 33, so step 3 ends at 99.
   */
  var maxSteps: Int = 4
  private val step: Int
    get() = 100 / maxSteps
  /**
   * Reading truncates, so progress 60 with step 25 gives 2, and during an animation it reports the
   * intermediate position.
   */
  var currentStep: Int
    get() = binding.progressBar.progress / step
    set(value) {
      val to = value * step
      // Starting from the bar's current progress means a new value set mid-animation continues
      // from wherever the bar is; ObjectAnimator drives setProgress through the "progress"
      // property name.
      with (ObjectAnimator.ofInt(binding.progressBar, "progress", binding.progressBar.progress, to)) {
        duration = 400L
        start()
      }
    }

  init {
    val root = LayoutInflater.from(context).inflate(R.layout.breadcrumb_header_layout, this, false) as ConstraintLayout
    addView(root)
    // Every view of the layout is required; a missing one fails with its resource name
    fun <T : View> requireView(id: Int): T =
      ViewBindings.findChildViewById<View>(root, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    // This view is only checked for presence; it is not kept in the binding.
    requireView<ConstraintLayout>(R.id.actionConstraintLayout)
    binding = ButtonBarBinding(
            requireView(R.id.leftActionImageButton),
            requireView(R.id.leftActionTextView),
            requireView(R.id.logoImageView),
            requireView(R.id.mainTextView),
            requireView(R.id.progressBar),
            requireView(R.id.rightActionImageButton),
            requireView(R.id.rightActionTextView),
            requireView(R.id.rightSecondActionImageButton),
            requireView(R.id.rightThirdActionImageButton),
            requireView(R.id.secondTextView)
    )
  }

  /**
   * In text mode the title shows and the subtitle shows only when non-empty; otherwise the title
   * stays INVISIBLE, keeping its space, and the image shows only if it already has a drawable.
   */
  fun setHeader(title : String= "", subtitle : String? = null, withSubtitle : Boolean) {
        binding.textTwo.text = title

        if (withSubtitle) {
            binding.textTwo.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            if (subtitle.isNullOrEmpty()) {
                binding.textFour.visibility = View.GONE
            }
            else {
                binding.textFour.visibility = View.VISIBLE
                binding.textFour.text = subtitle
            }
        }
        else {
            binding.textTwo.visibility = View.INVISIBLE
            binding.textFour.visibility = View.GONE
            binding.imageView.visibility = if (binding.imageView.drawable != null) View.VISIBLE else View.GONE
        }

    }

  fun hideRightActions() {
    binding.buttonTwo.visibility = View.GONE
    binding.textThree.visibility = View.GONE
    binding.buttonThree.visibility = View.GONE
    binding.buttonFour.visibility = View.GONE
  }

  /**
   * Each call replaces the previous click listener and hides the left text action.
   */
  fun setLeftAction(drawable: Drawable, action: () -> Unit) {
        binding.textOne.visibility = View.GONE
        binding.buttonOne.visibility = View.VISIBLE
        binding.buttonOne.setImageDrawable(drawable)
        binding.buttonOne.setOnClickListener { action() }
    }


  /**
   * INVISIBLE rather than GONE keeps the bar's space, so the layout around it does not shift.
   */
  fun setProgressVisible(visible: Boolean) {
    binding.progressBar.visibility = if (visible) {
      View.VISIBLE
    } else {
      View.INVISIBLE
    }
  }

  fun setRightAction(drawable: Drawable, action: () -> Unit ) {
    binding.textThree.visibility = View.GONE
        binding.buttonTwo.visibility = View.VISIBLE
        binding.buttonTwo.setImageDrawable(drawable)
        binding.buttonTwo.setOnClickListener { action() }
  }
}
