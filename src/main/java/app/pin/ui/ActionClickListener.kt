package app.pin.ui

import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity

/**
 * Action 0 opens the slide show and 3 (the delete key) deletes the last digit. Every other code, including values
 * outside 0 to 10, counts as a digit press and passes the clicked view on.
 */
class ActionClickListener(
    private val model: PinAccessFragment,
    private val action: Int) : View.OnClickListener {


    override fun onClick(view: android.view.View) {
        when (action) {
            0 -> {
                model.activity?.startActivity(Intent(model.activity, SlideShowActivity::class.java))
            }
            1 -> {
                model.onDigitClicked(view)
            }
            2 -> {
                model.onDigitClicked(view)
            }
            3 -> PinAccessFragment.deleteLastDigit(model)
            4 -> {
                model.onDigitClicked(view)
            }
            5 -> {
                model.onDigitClicked(view)
            }
            6 -> {
                model.onDigitClicked(view)
            }
            7 -> {
                model.onDigitClicked(view)
            }
            8 -> {
                model.onDigitClicked(view)
            }
            9 -> {
                model.onDigitClicked(view)
            }
            10 -> {
                model.onDigitClicked(view)
            }
            else -> {
                model.onDigitClicked(view)
            }
        }
    }
}
