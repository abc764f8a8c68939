/*
 * Handles the editor action key for a BackstackManager's search input. Input that is non-blank
 * after trimming is checked against the manager's action. With no action set, the text is written
 * back into the input view.
 */
package app.ui.listeners

import app.addbank.IndexedItem
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView

class SearchEditorActionListener(val backstackManager: BackstackManager) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val text = backstackManager.inputView?.text
        // Whitespace-only input such as "  " trims to length 0 and is ignored.
        if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            val baseBackstackManager: BaseBackstackManager<*>? = backstackManager.action
            if (baseBackstackManager != null) {
                // Neither action kind does anything with the submitted query.
                val item = (baseBackstackManager as IndexedItem).kindUpdater
                val text = text.toString()
                if (item != 0) {
                } else {
                }
            } else {
                val searchBar = backstackManager.inputView
                searchBar?.setText(text)
            }
        }
        // Returning true reports every action as consumed, even ignored ones.
        return true
    }
}
