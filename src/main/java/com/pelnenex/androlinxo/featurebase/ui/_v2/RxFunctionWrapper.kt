package com.pelnenex.androlinxo.featurebase.ui._v2

import app.sync.ParamsBase
import auth.AuthJWTInfo
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 *  Contains lambdas instances as SAM constructors: each kind wraps the function f as an RxJava
 *  Consumer or Function that calls it.
 */
class RxFunctionWrapper(@JvmField
                           val kind: Int,
                           @JvmField
                           val f: (Any?) -> Any?)
       : Consumer<Any>, Function<Any, Any?> {

    /**
     * Every kind hands t to f; the kinds name the consumers of the main screen, its view model,
     * behaviours, view factory and accounts workflow that wrap f.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> f.invoke(t)
            1 -> f.invoke(t)
            2 -> f.invoke(t)
            3 -> f.invoke(t)
            4 -> f.invoke(t)
            5 -> f.invoke(t)
            6 -> f.invoke(t)
            7 -> f.invoke(t)
            8 -> f.invoke(t)
            9 -> f.invoke(t)
            10 -> f.invoke(t)
            11 -> f.invoke(t)
            12 -> f.invoke(t)
            13 -> f.invoke(t)
            14 -> f.invoke(t)
            15 -> f.invoke(t)
            16 -> f.invoke(t)
            17 -> f.invoke(t)
            18 -> f.invoke(t)
            19 -> f.invoke(t)
            20 -> f.invoke(t)
            21 -> f.invoke(t)
            22 -> f.invoke(t)
            23 -> f.invoke(t)
            24 -> f.invoke(t)
            25 -> f.invoke(t)
            26 -> f.invoke(t)
            27 -> f.invoke(t)
            28 -> f.invoke(t)
            else -> f.invoke(t)
        }
    }

    /**
     * Numbering here is separate from accept. Each kind returns f's result, checked against the
     * type its mapper yields where one is named.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            // Each cast is to a nullable type, so a null result passes through, while a value of
            // another type throws ClassCastException.
            0 -> f.invoke(t) as AuthJWTInfo?
            1 -> f.invoke(t) as ParamsBase?
            2 -> f.invoke(t) as ParamsBase?
            3 -> f.invoke(t) as ObservableSource<*>?
            4 -> f.invoke(t) as List<*>?
            5 -> f.invoke(t) as Boolean?
            6 -> f.invoke(t) as Boolean?
            7 -> f.invoke(t)
            8 -> f.invoke(t)
            9 -> f.invoke(t)
            10 -> f.invoke(t)
            11 -> f.invoke(t)
            12 -> f.invoke(t)
            13 -> f.invoke(t)
            14 -> f.invoke(t)
            15 -> f.invoke(t)
            16 -> f.invoke(t)
            17 -> f.invoke(t)
            18 -> f.invoke(t)
            19 -> f.invoke(t)
            20 -> f.invoke(t)
            21 -> f.invoke(t)
            22 -> f.invoke(t) as ObservableSource<*>?
            23 -> f.invoke(t) as ArrayList<*>?
            24 -> {
                // The result carries no value; only the cast is checked
                f.invoke(t) as Void?
                null
            }
            25 -> f.invoke(t) as SyncEvent?
            26 -> f.invoke(t) as String?
            27 -> f.invoke(t) as TransactionInfo?
            28 -> f.invoke(t)
            else -> f.invoke(t)
        }
    }
}
