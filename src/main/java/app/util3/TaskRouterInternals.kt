package app.util3

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import cache.Transition2
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import app.launch.AppUtils
import java.util.Objects

// Library internals that R8 had merged into TaskRouter: androidx.webkit's WebViewProviderFactory
// (the boundary-interface delegation), RxJava's toMap collector, key selector, predicate and
// disposable consumers, and an LRU cache sized from the memory class. Their obfuscated interfaces
// are not reachable in the served libraries and nothing in the program calls them; this file stays
// out of the build (see README).
class TaskRouterInternals : goto_, yh.case_, yh.super_, yh.if__2, yh.for_ {
    var binding: Any? = null
    var mode: Int = 0

    // cache size: a seventh of the app's memory class, in bytes
    constructor(context: Context) : this(
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { systemService ->
            ((if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) systemService.largeMemoryClass
            else systemService.memoryClass)
                .toLong() * 1048576L / 7L).toInt()
        }
    )

    constructor(size: Int) {
        this.binding = Transition2(size)
        mode = 14
    }

    override fun Code(): Array<String> =
        (binding as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Wraps the binding's converter in a proxy typed as the compat interface.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        AppUtils.newProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (binding as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface


    override fun test(value: Any?): Boolean {
        Objects.requireNonNull<Any?>(binding)
        throw NullPointerException()
    }

    /**
     * The key comes from value through binding, and a later value with the same key replaces the
     * earlier one.
     */
    override fun accept(kv: Any?, value: Any?) {
        val pair = kv as MutableMap<Any?, Any?>
        val getKey = binding as yh.final_
        val key = getKey.apply(value)
        pair[key] = value
    }

    /**
     * Returns the same map it was given, after binding has added item to it.
     */
    override fun apply(map: Any?, item: Any?): Any? {
        val value = item as uh.try_?
        (binding as yh.if__2).accept(map, item)
        return map
    }

    /**
     * Mode 17 only runs binding and ignores value.
     */
    override fun accept(value: Any?) {
        when (mode) {
            17 -> (binding as yh.do_).run()
            else -> {
                val sub2 = value as wh.if__2?
                val syncListProvider2 = binding as hi.u4_2
                zh.for_.Z(syncListProvider2, sub2)
            }
        }
    }
}
