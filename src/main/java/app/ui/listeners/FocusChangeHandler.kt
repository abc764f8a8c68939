/*
 * Dispatches focus changes by kind to one of two targets. For a MaterialSearchView, gaining focus
 * opens the soft keyboard unless in edit mode. It then stashes the unfocused stroke, radius and
 * elevation and switches to the focus dimensions, showing the shadow, divider, anim view and
 * recycler view. Losing focus hides the keyboard and reverses each change. For a
 * SettingsSecretQuestionActivity, gaining focus shows its question popup. Any other kind does
 * nothing.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity
import com.lapism.search.R
import com.lapism.search.widget.MaterialSearchView

/**
 * kind 0 expects a MaterialSearchView, 1 a SettingsSecretQuestionActivity (the UserVoice SDK copy's
 * sign-in dialog branch, kind 2, stands in FocusChangeHandlerInternals.kt).
 */
class FocusChangeHandler(val target: Any, val kind: Int) : View.OnFocusChangeListener {

    /**
     * target is cast unchecked on each event, so a kind that does not match its target throws
     * ClassCastException the first time that branch runs.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> { // search view
                if (hasFocus) {
                    val searchView = target as MaterialSearchView
                    // isInEditMode is true in the layout editor preview, where no input method can
                    // be shown, so only the keyboard request is skipped there.
                    if (!searchView.isInEditMode) {
                        val inputMethodManager =
                            searchView.context.getSystemService(
                                Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(searchView.inputView, 0)
                    }
                    // Saves the unfocused stroke width, radius and elevation before
                    // the focus values overwrite them. The focus-lost branch restores from these
                    // fields. Two focus gains in a row without a loss would save the focus values
                    // instead.
                    searchView.unfocusedStrokeWidth = searchView.backgroundStrokeWidth
                    searchView.unfocusedRadius = searchView.backgroundRadius
                    searchView.unfocusedElevation = searchView.elevation
                    searchView.setBackgroundStrokeWidth(searchView.context.resources.getDimensionPixelSize(R.dimen.search_stroke_width_focus))
                    searchView.backgroundRadius = searchView.resources.getDimensionPixelSize(R.dimen.search_radius_focus)
                    searchView.elevation = searchView.context.resources.getDimensionPixelSize(R.dimen.search_elevation_focus).toFloat()
                    // s becomes the text field's left margin while focused; the focus-lost branch
                    // sets it back to 0.
                    val s = searchView.context.resources
                        .getDimensionPixelSize(R.dimen.search_dp_16)
                    // The cast assumes the edit text's parent is a LinearLayout; a null
                    // mSearchEditText makes this non-null cast throw.
                    val layoutParams: ViewGroup.MarginLayoutParams = searchView.mSearchEditText?.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(s, 0, 0, 0)
                    // Assigning layoutParams back requests a new layout, which is what makes the
                    // changed margin apply.
                    searchView.mSearchEditText?.layoutParams = layoutParams
                    // The margin value 5 here is paired with setMargins(4) in the focus-lost
                    // branch.
                    searchView.setMargins(5)
                    searchView.layoutHeight = searchView.context.resources.getDimensionPixelSize(R.dimen.search_layout_height_focus)
                    searchView.mViewShadow?.visibility = View.VISIBLE
                    searchView.mViewDivider?.visibility = View.VISIBLE
                    searchView.mViewAnim?.visibility = View.VISIBLE
                    searchView.mRecyclerView?.visibility = View.VISIBLE
                    return
                } else {
                    val searchView = target as MaterialSearchView
                    searchView.hideKeyboard()
                    val layoutParams: ViewGroup.MarginLayoutParams = searchView.mSearchEditText?.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    searchView.mSearchEditText?.setLayoutParams(layoutParams)
                    // These restore the values stashed on focus gain; without a prior gain they
                    // hold whatever the view's fields were initialized to.
                    searchView.backgroundStrokeWidth = searchView.unfocusedStrokeWidth
                    searchView.backgroundRadius = searchView.unfocusedRadius
                    searchView.elevation = searchView.unfocusedElevation
                    // Unlike stroke, radius and elevation, the height is reset from a resource
                    // rather than from a stashed value.
                    searchView.setLayoutHeight(searchView.context.resources.getDimensionPixelSize(R.dimen.search_layout_height))
                    searchView.setMargins(4)
                    searchView.mViewShadow?.visibility = View.GONE
                    searchView.mRecyclerView?.visibility = View.GONE
                    searchView.mViewAnim?.visibility = View.GONE
                    searchView.mViewDivider?.visibility = View.GONE
                    return
                }
            }
            1 -> { // secret questions
                target as SettingsSecretQuestionActivity
                // Only focus gain reacts; losing focus leaves the popup to the activity.
                if (hasFocus) target.showQuestionPopup()
            }
        }

    }
}
