/*
 * Passes data between a few callback interfaces and the default EventBus, and has two static
 * helpers that start screens from a fragment. Color lists from postColors are wrapped in a
 * ListHolder and posted to the bus. Errors become a fixed ActionItem with code 5. Most other
 * overrides hand back their input, return a constant or do nothing. The companion helpers start an
 * activity for a result and show a bottom sheet menu. Neither helper keeps state between calls.
 */
package app.launch

import android.os.Bundle
import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.BottomSheetMenuFragment
import app.model2.ActionItem
import app.lorsadex.ColorCallback
import app.launch.AppUtils
import colors.ColorSerializer
import com.pelnenex.data.shared.client.PelnenexColor
import functional.Supplier
import holder.ListHolder
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

open class CommonHelpers() : Supplier, ColorSerializer, ColorCallback {

    /**
     * Both secondary constructors ignore their int arguments, so they build the same object as the
     * no-argument constructor.
     */
    constructor(variant: Int) : this()

    constructor(variant: Int, extra: Int) : this()

    /**
     * Subscribers get the list inside a ListHolder, not the list itself, so they must subscribe to
     * ListHolder events.
     */
    override fun postColors(pelnenexColors: MutableList<PelnenexColor?>) {
        val instance = EventBus.getDefault()
        val listHolder = ListHolder()
        listHolder.items = pelnenexColors
        instance.post(listHolder)
    }
    companion object {

        @JvmStatic
        fun openUrlForResult(
            id: Int, fragment: Fragment, intentUrl: String, b: Boolean
        ) {
            // A detached fragment has no context, so the call returns without starting anything.
            val ctx = fragment.context ?:return
            val terms = AppUtils.createLoginProcessTermsIntent(
                ctx, intentUrl, b, id
            )
            // The same id goes to the intent builder and is used as the request code, so
            // onActivityResult receives that id back.
            fragment.startActivityForResult(terms, id)
        }

        @JvmStatic
        fun showBottomSheetMenu(
            fragmentManager: FragmentManager,
            title: String,
            subtitle: String? = null,
            menu: List<Any?>,
            dismissOnSelect: Boolean = false
        ): BottomSheetMenuFragment {
            // Every property is set before show is called.
            val menuSheet = BottomSheetMenuFragment()
            menuSheet.title = title
            menuSheet.subtitle = subtitle
            menuSheet.menu = menu
            menuSheet.dismissOnSelect = dismissOnSelect
            // The fixed tag lets callers find this sheet again through findFragmentByTag on the
            // same fragmentManager.
            menuSheet.show(
                fragmentManager,
                "com.pelnenex.androlinxo.featurebase.ui.component.bottomsheetmenu.BottomSheetMenu"
            )
            return menuSheet
        }

    }

    /**
     * Each call returns a new two-element array of zeros.
     */
    override fun get(): LongArray {
        return longArrayOf(0, 0)
    }

    /**
     * The throwable is not looked at; every failure posts the same ActionItem with code 5 and a
     * fixed message.
     */
    override fun onError(th: Throwable) {
        EventBus.getDefault().post(ActionItem(5, "Failed to get available colors"))
    }

    override fun extract(value: Any?): Any? {
        return value
    }



    override fun onColor(pelnenexColor: PelnenexColor)  {

    }
    /**
     * The int argument is ignored; only the serializable is written, and it may be null.
     */
    fun writeSerializable(serializable: Serializable?, parcel: Parcel, i: Int){
        parcel.writeSerializable(serializable)
    }
    /**
     * This must be called at the same parcel position where writeSerializable wrote, or the read
     * fails.
     */
    fun readSerializable(parcel: Parcel): Any?{
        return parcel.readSerializable()
    }
    fun reset(){}
    fun release(){}
}
