package app.transfer

import android.content.Intent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import java.util.HashMap
import kotlin.NoWhenBranchMatchedException
import app.banking.cards.TagEightEntry
import app.bank.model.CountryUiModel
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking3.StrictStringMap
import app.tracking3.TrackerManager
import app.tracking3.PropertyKeys
import app.text.CommonUtils
import app.transactions2.TransactionListAdapter
import app.transactions2.TransactionListPresenter

// Shared one-argument callback; [id] selects which action runs with the captured [obj] and [arg].
class DispatchFunction(private val id: Int, private val obj: Any?, private val arg: Any?) : Function1<Any?, Any?> {
    /**
     * obj and arg are captured when the function is built, and p1 is the value passed at call
     * time. Each branch casts these to the types its id expects, so building an instance with a
     * mismatched id and arguments throws ClassCastException on invoke. Only ids 0 (country row)
     * and 15 (premium ad) are built.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            // Used for the country row click: p1 is ignored and obj is called with the captured
            // country.
            0 -> {
                val function = obj as Function1<CountryUiModel, *>
                function.invoke(arg as CountryUiModel)
                return Unit
            }
            // p1 is not read here; the adapter and the holder's entry come from the captured
            // values.
            15 -> {
                // Tracks the premium banner click, then opens the in-app purchase screen.
                val adapter = obj as TransactionListAdapter
                val holder = arg as TagEightEntry
                val tracker = (adapter.presenter as TransactionListPresenter).tracker
                val bannersId = R.array.SubmitPremiumBanners
                val map = HashMap<String, String>()
                val presenter = adapter.presenter as TransactionListPresenter
                val origin = presenter.res.getString(R.string.property_value_all_transactions)
                val res = presenter.res
                // The mapping depends on the declaration order of the type's constants. Reordering
                // them changes which property value is tracked, and an ordinal above 5 throws
                // NoWhenBranchMatchedException.
                val nameId = when (holder.clickTarget.ordinal) {
                    0 -> R.string.property_value_custom_categories
                    1 -> R.string.property_value_groups
                    2 -> R.string.property_value_pgc
                    3 -> R.string.property_value_forecast
                    4 -> R.string.property_value_search
                    5 -> R.string.property_value_undefined
                    else -> throw NoWhenBranchMatchedException()
                }
                val name = res.getString(nameId)
                // Both property keys are resolved from their string ids before they are stored.
                map.put(CommonUtils.keyOf(PropertyKeys.originKey), origin)
                map.put(CommonUtils.keyOf(PropertyKeys.nameKey), name)
                // Values are copied from the plain map into a StrictStringMap, which is the form
                // handed to trackWithOptions.
                val properties = StrictStringMap<String>()
                properties.putAll(map)
                (tracker as TrackerManager).trackWithOptions(bannersId, properties)
                // The origin is written after the event is tracked and before the purchase screen
                // opens.
                presenter.saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, EventCategory.BANNER)
                val context = adapter.context
                // With no context, nothing is opened, but the event has already been tracked and
                // the origin saved.
                if (context != null) {
                    context.startActivity(Intent(context, InAppActivity::class.java))
                }
                return Unit
            }
            // The other ids of this shim called the compiled bodies of lambdas that their classes
            // hold in source form; nothing builds them (DispatchFunctionInternals.kt, out of the build).
            else -> return Unit
        }
    }
}
