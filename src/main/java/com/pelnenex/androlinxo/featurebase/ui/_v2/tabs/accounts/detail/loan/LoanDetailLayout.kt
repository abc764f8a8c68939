/*
 * Shows loan detail rows in a vertical RecyclerView whose dependencies are injected on
 * construction. setData stores the account, builds the adapter from LoanDetailMapper and records a
 * view event. Later changes to the "StealthMode" or "RoundedAmounts" preference rebuild the rows
 * from the stored account. The view listens for those changes only while attached to a window.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.storage.preferences.Preferences
import com.pelnenex.androlinxo.domain.tracking.NotificationEventSink
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.ResourceIds
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.adapter.LoanDetailAdapter

class LoanDetailLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), OnSharedPreferenceChangeListener {

    private lateinit var rawData: AccountItem

    lateinit var preferences: Preferences

    lateinit var tracker: NotificationEventSink

    private var roundingMode: Boolean = false

    init {
        // Injection must run before the next lines, because preferences is lateinit and is read
        // below; reading it first would throw.
        AppContext.component().inject(this)
        layoutManager = LinearLayoutManager(context)
        roundingMode = preferences.getBoolean("RoundedAmounts", false)
    }

    /**
     * Returns null and changes nothing for a null item; otherwise replaces the adapter with one
     * built from freshly mapped rows and returns Unit.
     */
    fun setData(data: AccountItem?): Unit? {
        data ?: return null

        this.rawData = data

        val details = LoanDetailMapper(data).map()
        adapter = LoanDetailAdapter(data = details)
        trackViewDetailCredit()
        return Unit
    }

    /**
     * Does nothing while the adapter is null; otherwise remaps rawData and redraws every row.
     */
    private fun refreshContent() {
        (adapter as LoanDetailAdapter?)?.run {
            this.refreshDataWith(LoanDetailMapper(rawData).map())
            notifyDataSetChanged()
        }
    }

    private fun trackViewDetailCredit() {
        tracker.track(ResourceIds.EventIds.view_detail_credit)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys other than these two are ignored.
        when(key) {
            "StealthMode" -> if (this::rawData.isInitialized) {
                refreshContent()
            }
            "RoundedAmounts" -> {
                roundingMode = preferences.getBoolean(key, false)
                refreshContent()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        preferences.registerListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Balances the registration in onAttachedToWindow, which runs again on every reattach.
        preferences.unregisterListener(this)
    }
}
