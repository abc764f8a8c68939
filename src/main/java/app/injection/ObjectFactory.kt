/*
 * Builds the local store, repository or state holder selected by the fixed index supplied at
 * construction, creating a new instance on every get() call. The exception is index 5, which
 * returns the BankAccountFactory object itself. Most branches only call a no-argument constructor.
 * A few also assign fresh empty collections, LiveData holders or a subject to fields before
 * returning, so each instance owns its own containers.
 */
package app.injection

import androidx.lifecycle.MutableLiveData
import app.network.assetlinks.AssetLinksFetcher
import app.auth.AuthState
import app.account.subtype.BankAccountFactory
import app.beneficiaries.BeneficiariesState
import userprofile.UserProfileLocalRepository
import app.category.CategoryStore
import app.filter.BankConnectionRepository
import app.di.ScopedFactory
import entities.Entity
import app.lifecycle.holder.LifecycleHolder
import markers.Marker2Store
import memory.MemoryStore
import paymentslocal.PaymentsLocalRepository
import app.store.ProviderStore
import app.holder2.PurchaseRepository
import rating.RatingStore
import mapper.ActionCardsMapper
import state.StateStore
import io.reactivex.subjects.PublishSubject
import cache.AccountListLocal

class ObjectFactory(private val owner: ActivityHost, private val index: Int) : ScopedFactory<Any?> {
    override fun get(): Any? {
        return when (index) {
            0 -> {
                val inmodule = ProviderStore()
                ArrayList<Any>()
                inmodule.sepaProviders = ArrayList()
                inmodule
            }
            1 -> {
                val inmodule = ActionCardsMapper()
                inmodule
            }
            2 -> {
                val inmodule = Marker2Store()
                inmodule
            }
            3 -> {
                val inmodule = MemoryStore()
                inmodule
            }
            4 -> {
                val inmodule = AuthState()
                inmodule
            }
            5 -> {
                // Referenced without parentheses, so this is a Kotlin object: every call at index
                // 5 returns the same instance, unlike the other branches.
                val inmodule = BankAccountFactory
                inmodule
            }
            6 -> {
                val inmodule = LifecycleHolder()
                // A fresh MutableLiveData with no value set, so each LifecycleHolder gets its own.
                inmodule.token = MutableLiveData<Any?>()
                inmodule
            }
            7 -> {
                val inmodule = StateStore()
                inmodule
            }
            8 -> {
                val inmodule = PurchaseRepository()
                // All five billing LiveData fields receive new holders with no value, so no two
                // PurchaseRepository instances share connection state, purchases, SKU details or
                // results.
                inmodule.connectionState = MutableLiveData()
                inmodule.purchases = MutableLiveData()
                inmodule.skuDetails = MutableLiveData()
                inmodule.billingFlowResult = MutableLiveData()
                inmodule.consumeResult = MutableLiveData()
                inmodule
            }
            9 -> {
                val inmodule = CategoryStore()
                // Categories here, and entity items and bank connections at indices 11 and 13,
                // each start as a new empty ArrayList owned by that instance.
                inmodule.categories = ArrayList()
                inmodule
            }
            10->{
                val inmodule = RatingStore()
                inmodule
            }
            11 -> {
                val inmodule = Entity()
                inmodule.items = ArrayList<Any?>()
                inmodule
            }
            12 -> {
                val inmodule = AccountListLocal()
                // A PublishSubject replays nothing, so subscribers only see items emitted after
                // they subscribe.
                inmodule.subject = PublishSubject.create()
                inmodule
            }
            13 -> {
                val inmodule = BankConnectionRepository()
                inmodule.connections = ArrayList()
                inmodule
            }
            14 -> {
                val inmodule = AssetLinksFetcher()
                inmodule
            }
            15 -> {
                val inmodule = BeneficiariesState()
                ArrayList<Any>()
                inmodule
            }
            16 -> {
                val inmodule = PaymentsLocalRepository()
                inmodule
            }
            else -> {
                // Every index above 16 yields the local user profile store.
                val inmodule = UserProfileLocalRepository()
                inmodule
            }
        }
    }
}
