/*
 * Bundles several unrelated callbacks into one zero-argument function. The integer type fixed at
 * construction picks a branch, and obj1 and obj2 are cast to that branch's expected types only
 * when invoke runs. Branches 0 to 6 forward to session, view-holder, mapper or navigation code.
 * Branches 7 to 9 build or index serialization element descriptors, and any other type returns a
 * descriptor's element names. Values that do not match a branch's casts fail with
 * ClassCastException at invocation, not at construction.
 */
package app.helpers

import android.os.Bundle
import androidx.navigation.findNavController
import app.account.calc.MiscUtils
import app.account.model.BankAccount
import app.account4.data.AccountEditor
import app.assets.FinancialAssetItem
import app.builders.BuilderDispatcher
import app.callback.Callback
import app.checks.ObjectChecks
import app.connect.EnumAdapter
import app.connect.EnumElementDescriptor
import app.descriptors.buildDescriptor
import app.jsonconfig.AlternativeNames
import app.jsonconfig.JsonFormat
import app.launch.EditorHelpers
import app.order.OrderLaunchArgs
import app.serial.ElementDescriptor
import app.serial.ElementKind
import app.serial.ElementKinds
import app.text.toPropertyMap
import app.tracking.data.BaseEncoder
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import app.transaction.ActionCardListener
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addaccount.ActionCardAddAccountViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.additionalInformation.complete.AdditionalConnectionInformationCompleteViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersSettingsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper.FinancialAssetsSettingsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.ActionCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import java.util.Locale

/**
 * Runs the action selected by [type] on the two captured values.
 */
class ActionDispatcher(@JvmField val type: Int, @JvmField val obj1: Any?, @JvmField val obj2: Any?) :
    Function0<Any?> {
    /**
     * Branches that only perform an action return Unit, and the others return the result of the
     * call they forward to, typed as Any?.
     */
    override fun invoke(): Any? = when (type) {
        0 -> {
            (obj1 as Session).attachActivity(obj2 as AbstractBaseActivity)
            Unit
        }
        1 -> ActionCardAddAccountViewHolder.bind(obj1 as ActionCardsLayoutInterface, obj2 as MiscUtils)
        2 -> AdditionalConnectionInformationCompleteViewHolder.bind(obj1 as ActionCardsLayoutInterface, obj2 as AccountEditor)
        3 -> FiltersSettingsMapper.toggleAccount(obj1 as FiltersSettingsMapper, obj2 as BankAccount)
        4 -> FinancialAssetsSettingsMapper.isAccountSelected(obj1 as Function1<*, *>, obj2 as FinancialAssetItem)
        5 -> ActionCardViewHolder.bind(obj1 as ActionCardListener, obj2 as Callback)
        6 -> {
            // Opens the add-beneficiary screen, then tracks where it was opened from
            val launchArgs = obj1 as OrderLaunchArgs
            val activity = obj2 as OrderActivity
            // With fromSettings the destination receives EXTRA_FROM_SETTINGS set to true;
            // otherwise it navigates with no arguments bundle.
            if (launchArgs.fromSettings) {
                val navController = activity.binding.navHostFragment.findNavController()
                val bundle = Bundle()
                bundle.putBoolean("EXTRA_FROM_SETTINGS", true)
                navController.navigate(R.id.addBeneficiaryAction, bundle)
            } else {
                activity.binding.navHostFragment.findNavController().navigate(R.id.addBeneficiaryAction, null)
            }
            // The origin property always gets the manage value, whichever navigation path ran, and
            // the map goes through toPropertyMap before being tracked.
            val tracker = activity.tracker
            val properties = HashMap<String, Any?>()
            properties[EditorHelpers.getStringById(PropertyKeys.ADD_BENEFICIARY_ORIGIN)] =
                BaseEncoder.getString(R.string.property_value_add_beneficiary_origin_manage)
            val trackingProperties = toPropertyMap(properties)
            (tracker as TrackerManager).track(R.array.ViewNewBeneficiary, trackingProperties)
            Unit
        }
        7 -> {
            val adapter = obj1 as EnumAdapter
            val serialName = obj2 as String
            // An overridden descriptor is used as is; otherwise one is built from adapter.values,
            // with each constant's name added in array order and false as the second argument.
            var descriptor = adapter.overriddenDescriptor as ElementDescriptor?
            if (descriptor == null) {
                val values = adapter.values as Array<Enum<*>>
                val enumDescriptor = EnumElementDescriptor(serialName, values.size)
                descriptor = enumDescriptor
                for (value in values) {
                    enumDescriptor.addElement(value.name, false)
                }
            }
            descriptor
        }
        8 -> {
            val serialName = obj1 as String
            val adapter = obj2 as EnumAdapter
            // Builds an ENUM-kind descriptor with an empty descriptor array and hands element
            // building to a BuilderDispatcher created with the adapter and 13.
            buildDescriptor(serialName, ElementKinds.ENUM, arrayOf<ElementDescriptor>(), BuilderDispatcher(adapter, 13))
        }
        9 -> {
            val descriptor = obj1 as ElementDescriptor
            val format = obj2 as JsonFormat
            // Maps alternative and lower-cased element names to element indices, and the
            // LinkedHashMap keeps them in insertion order.
            val map = LinkedHashMap<String, Int>()
            // Names are stored in lower case only for enums decoded case-insensitively
            val lowercase = format.configuration.caseInsensitiveEnums && descriptor.kind == ElementKind.ENUM
            validateDescriptor(descriptor, format)
            for (index in 0 until descriptor.elementCount()) {
                // Only an element with exactly one AlternativeNames annotation contributes names,
                // because singleOrNull gives null for zero or several.
                descriptor.elementAnnotations(index).filterIsInstance<AlternativeNames>().singleOrNull()?.names?.let { names ->
                    for (name in names) {
                        putNameIndex(map, descriptor, if (lowercase) name.lowercase(Locale.ROOT) else name, index)
                    }
                }
                // The element's own name is added only when lowercasing applies; with
                // case-insensitive enums, element "Active" at index 2 maps "active" to 2.
                val elementName = if (lowercase) descriptor.elementName(index).lowercase(Locale.ROOT) else null
                if (elementName != null) {
                    putNameIndex(map, descriptor, elementName, index)
                }
            }
            // An empty result is returned as emptyMap() rather than the empty LinkedHashMap.
            if (map.isEmpty()) emptyMap() else map
        }
        else -> {
            // Fallback for every other type: it returns an array of element names by index, so
            // elements a and b give [a, b], and obj2 only goes to ObjectChecks.verify.
            val descriptor = obj1 as ElementDescriptor
            ObjectChecks.verify(obj2)
            val count = descriptor.elementCount()
            val names = arrayOfNulls<String>(count)
            for (index in 0 until count) {
                names[index] = descriptor.elementName(index)
            }
            names
        }
    }
}
