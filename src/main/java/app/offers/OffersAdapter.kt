/*
 * Serves two data shapes with one adapter: an InAppOfferModel, or a list of financial-institution
 * items. The constructor that is called fixes both the data and the set of registered delegates.
 * Every override then branches on the runtime type of items and hands the work to
 * AdapterDelegatesManager.
 */
package app.offers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.addbank.adapters.FiBranchItemDelegate
import app.addbank.adapters.FiItemDelegate
import app.addbank.adapters.HeaderItemDelegate
import app.addbank.adapters.LoadingItemDelegate
import app.addbank.adapters.NoResultDelegate
import app.addbank.adapters.NoSearchResultDelegate
import app.addbank.adapters.SeeAllItemDelegate
import app.addbank.adapters.BrileRaDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.inapp.observers.InAppOfferClickListener
import inapp.model.InAppOfferModel

class OffersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds either an InAppOfferModel or an ArrayList, never both. Any other type would make the
     * casts below throw.
     */
    val items: Any
    val delegates: AdapterDelegatesManager<Any>

    constructor(inAppOffer: InAppOfferModel, onInAppOfferClick: InAppOfferClickListener) : super() {
        items = inAppOffer
        delegates = AdapterDelegatesManager<Any>().also {
            // The view types come from the order of registration. Since isForViewType checks the
            // model-level type, a given model matches at most one of these two delegates.
            it.addDelegate(InAppOfferDelegate(onInAppOfferClick))
            it.addDelegate(PartnerOfferDelegate(onInAppOfferClick))
        }
    }

    constructor(financialInstitutions: ArrayList<out Any>,
                onFinancialInstitutionClick: View.OnClickListener,
                onBrileRaClick: View.OnClickListener) : super() {
        items = financialInstitutions
        delegates = AdapterDelegatesManager<Any>().also {
            // The casts let delegates written for other item types sit in an Any manager. They are
            // unchecked, so a wrong item surfaces only when a delegate reads it.
            it.addDelegate(FiBranchItemDelegate(onFinancialInstitutionClick) as AdapterDelegate<Any>)
            it.addDelegate(FiItemDelegate(onFinancialInstitutionClick) as AdapterDelegate<Any>)
            it.addDelegate(HeaderItemDelegate() as AdapterDelegate<Any>)
            it.addDelegate(LoadingItemDelegate() as AdapterDelegate<Any>)
            it.addDelegate(NoResultDelegate() as AdapterDelegate<Any>)
            it.addDelegate(NoSearchResultDelegate() as AdapterDelegate<Any>)
            it.addDelegate(SeeAllItemDelegate(onFinancialInstitutionClick) as AdapterDelegate<Any>)
            it.addDelegate(BrileRaDelegate(onBrileRaClick) as AdapterDelegate<Any>)
        }
    }

    override fun getItemCount(): Int {
        // For a model with 3 offers this returns 3. Each row is then bound with the same model and
        // its own position.
        return if (items is InAppOfferModel) {
            items.offers.size
        } else {
            (items as ArrayList<*>).size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items is InAppOfferModel) {
            // The whole model goes to the manager as the items, so each delegate receives the
            // model itself. This is why they cast to InAppOfferModel and index offers by position.
            delegates.getItemViewType(items, position)
        } else {
            // The list is passed to the manager as a List of its elements.
            delegates.getItemViewType((items as ArrayList<*>).toList(), position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items is InAppOfferModel) {
            delegates.onBindViewHolder(items, position, holder)
        } else {
            delegates.onBindViewHolder((items as ArrayList<*>).toList(), position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (items is InAppOfferModel) {
            // Both branches are the same, because only the viewType chosen in getItemViewType
            // selects the delegate.
            delegates.onCreateViewHolder(parent, viewType)
        } else {
            delegates.onCreateViewHolder(parent, viewType)
        }
    }

}
