package views

import android.view.View

/**
 * Runs the action when the view is tapped (the view's click listener).
 */
fun View.setClickAction(action: View.OnClickListener?) {
    setOnClickListener(action)
}
