/*
 * Looks up the actionButton LargeButton in the inflated row once and keeps it wrapped in a
 * LargeButtonHolder for binding.
 */
package app.ui.addbutton

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LargeButtonHolder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton

class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val largeButtonHolder:LargeButtonHolder
    init     {
        val actionButtonView = ViewBindings.findChildViewById<LargeButton>(itemView, R.id.actionButton)
        if (actionButtonView == null) {
            // Fails at construction, naming the resource, when the layout lacks actionButton.
            throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(R.id.actionButton))
        } 
        
        // The cast throws ClassCastException unless the row's root view is a FrameLayout.
        itemView as FrameLayout
        largeButtonHolder =  LargeButtonHolder(actionButtonView)
    }
   

}
