/*
 * Shows an account's card as a detail header that cannot be clicked, and keeps it current.
 * setAccountItem builds an AccountViewHolder on the card container and keeps it. The refresh
 * methods and preference changes later rebind that same holder, either with no arguments or with
 * forecast info. All binding work is queued with post, and the view listens to the preference
 * store only while it is attached to a window.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail

import app.launch.AppUtils
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account.AccountViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import app.binding.AdditionalDetailsBinding
import javax.inject.Inject
import observers.SharedPreferencesStore

class AccountDetailHeaderLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), OnSharedPreferenceChangeListener {
    @Inject
    lateinit var preferences: SharedPreferencesStore

    /**
     * Stays null until the posted bind from setAccountItem runs, so refresh calls made before then
     * rebind nothing.
     */
    private var viewHolder: AccountViewHolder? = null
    private var binding: AdditionalDetailsBinding
    private fun bindAccountItemCard(account: AccountItem) {
        val layout = binding.cardContainerView
        val holder = AccountViewHolder(layout)
        holder.bindAccountDetail(account)
        viewHolder = holder

        // Unique transition name per account card
        val cardLayout = binding.cardContainerView
        // For an account id of 42 the name is the transition_card string followed by "42", which
        // keeps names distinct between cards.
        val cardTransitionName = cardLayout.context.getString(R.string.transition_card) + account.id
        cardLayout.transitionName = cardTransitionName
    }

    fun setAccountItem(account: AccountItem) {
        post { bindAccountItemCard(account) }
    }

    fun refresh() {
        post { rebindAccountDetail(this) }
    }

    /**
     * Does nothing unless both the actions and their forecastSummaryInfo are non-null; other
     * ForecastActions fields are ignored here.
     */
    fun refresh(forecastActions: AccountDetailScreen.ForecastActions?) {
        if (forecastActions != null) {
            val forecastSummaryInfo = forecastActions.forecastSummaryInfo
            if (forecastSummaryInfo != null) {
                post { bindForecastInfo(this, forecastSummaryInfo) }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        preferences.registerListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases this view from the preference store so a detached header is no longer
        // refreshed; onAttachedToWindow registers it again on every reattach.
        preferences.unregisterListener(this)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Only these two keys trigger a rebind; a null key or any other key matches neither and is
        // ignored.
        if ("StealthMode" == key || "RoundedAmounts" == key) {
            refresh()
        }
    }

    companion object {
        private fun rebindAccountDetail(layout: AccountDetailHeaderLayout) {
            if (layout.viewHolder != null) {
                layout.viewHolder!!.bindAccountDetail()
            }
        }

        private fun bindForecastInfo(layout: AccountDetailHeaderLayout, forecastInfo: AccountForecastInfo) {
            if (layout.viewHolder != null) {
                layout.viewHolder!!.bindAccountDetail(forecastInfo)
            }
        }

        private fun disableCardClicks(layout: AccountDetailHeaderLayout) {
            val binding = layout.binding
            val item = binding.itemBinding.root
            item.setClickable(false)
            val cc = binding.creditCardLayout
            cc.setClickable(false)
            val details = binding.detailsView
            details.setClickable(false)
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without attaching, then added by hand so it is a child of this layout before
        // the binding wraps it.
        val inflatedLayout = layoutInflater.inflate(R.layout.v2_account_item_layout, this, false)
        addView(inflatedLayout)
        binding = AdditionalDetailsBinding.bind(inflatedLayout)
        // Injection must happen here, before any attach, since onAttachedToWindow reads the
        // lateinit preferences.
        AppUtils.getAppComponent().inject(this)
        // Posted so the click disabling runs after construction finishes, turning off clicks on
        // the card's inner views.
        post { disableCardClicks(this) }
    }
}
