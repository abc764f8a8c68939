package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.calc.MiscUtils

abstract class ClickableViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun setClickListener(clickListener: View.OnClickListener?) {
        // Delegates to MiscUtils; the listener may be null.
        MiscUtils.setClickListenerIfPresent(clickListener, containerView)
    }

}
