/*
 * Stores four constructor arguments. When invoked as a no-argument function, it casts them to the
 * parameter types of one of two static view-holder handlers and returns that handler's result. A
 * kind of 0 selects AccountViewHolder.bindAccountAction, and any other kind selects
 * ActionCardAddAccountViewHolder.handleAddAccountClose.
 */
package app.text

import addaccount.ProviderInfo2
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account.AccountViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.ActionCardsUIInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addaccount.ActionCardAddAccountViewHolder
import kotlin.jvm.internal.Ref

/**
 * Runs one of two view-holder callbacks, selected by [kind].
 */
class DelegatingSupplier(ref: Any?, kind: Int, receiver: Any?, callback: Any?) : () -> Any? {
    /**
     * The fields are untyped so that one class can carry arguments for either handler. The casts
     * in invoke throw if the arguments do not match kind, and a null receiver or callback fails
     * the non-null casts.
     */
    private val ref : Any?
    private val receiver: Any?
    private val callback: Any?
    private val kind : Int

    init {
        this.ref = ref
        this.receiver = receiver
        this.callback = callback
        this.kind = kind
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return AccountViewHolder.bindAccountAction(
                this.ref as Int?,
                this.receiver as Ref.ObjectRef<*>,
                this.callback as Function2<*, *, *>
            )
            else -> return ActionCardAddAccountViewHolder.handleAddAccountClose(
                this.ref as ActionCardsLayoutInterface,
                this.receiver as ProviderInfo2,
                this.callback as ActionCardsUIInterface
            )
        }
    }
}
