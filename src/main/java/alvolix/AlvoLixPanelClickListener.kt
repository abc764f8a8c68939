package alvolix

import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity

/**
 * Clicks of the personalised-views panel: 0 is its action button (with two views or more it opens
 * the views list, otherwise a new view's editor), 1 is the panel's content area. Both close the
 * panel first.
 */
class AlvoLixPanelClickListener(private val panel: ListPanelAlvoLixView, private val target: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val presenter = panel.panelState
        presenter.baseScreen?.closePanel()
        if (target == 0) {
            val context = panel.context
            if (presenter.items.size > 1) {
                context.startActivity(Intent(context, ListAlvoLixActivity::class.java))
            } else {
                presenter.viewModel.selectCytaVo(null)
                context.startActivity(Intent(context, EditCytaVoActivity::class.java))
            }
        }
    }
}
