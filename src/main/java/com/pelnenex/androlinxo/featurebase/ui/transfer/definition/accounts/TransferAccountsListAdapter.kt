/*
 * Feeds a RecyclerView a mixed list of Tagged models, using each model's tag as the view type.
 * onCreateViewHolder uses the tag to pick the layout and holder, and onBindViewHolder uses it to
 * cast the model. The holders pass row clicks to the presenter. Checked state runs in a loop: when
 * a checked beneficiary row is bound, it reports its position through onItemChecked, and
 * updateItem later uses that stored position to clear the old item's check flags before redrawing
 * everything. Rows at positions 0 to 10 slide in once, from the side chosen by animFromRight, each
 * a little later than the one before.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.constant.Constant
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.AccountModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.AddBeneficiaryModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.BeneficiaryModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.BeneficiarySectionModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.ConnectionModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AddBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiarySectionModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.ConnectionModel
import headers.AdapterDataProvider

class TransferAccountsListAdapter(
        private val context: Context?,
        private val presenter: TransferAccountsFragmentContract.Actions,
        private val animFromRight: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        AdapterDataProvider, // provides the adapter data and receives header attach/detach callbacks
        TransferAccountsListAdapterAction {

    // To prevent re-animating views already animated, we keep track of the last position that has been animated
    private var lastPosition = -1

    // List of models encapsulating data to display
    private var data: List<Tagged>? = null

    // initialized at -1 and tells the position of the previous item that was checked (an account or beneficiary)
    // used when updating adapter only
    private var positionCheckedItem = -1

    /**
     * Set by headerAttached whenever the header callback supplies a holder; null until then.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null

    // Method from TransferAccountsListAdapterAction
    override fun onItemChecked(position: Int) {
        // BeneficiaryModelViewHolder.bind calls this for each checked beneficiary it binds, so the
        // stored index changes only on a rebind, such as the one updateItem triggers at its end.
        positionCheckedItem = position
    }

    // Function called to animate card
    private fun applyEnterAnimationRow(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        // We only want to animate card if its position is after lastPosition AND below 11
        if (lastPosition + 1 <= position && position < 11) {
            // Only positions 0 to 10 qualify. Starting from lastPosition -1, binding row 0
            // animates it and sets lastPosition to 0, so rebinding row 0 after scrolling back
            // leaves it still, while row 1 still qualifies.
            val animationLayoutId: Int
            if (animFromRight) {
                animationLayoutId = R.anim.enter_from_right_rv
            } else {
                animationLayoutId = R.anim.enter_from_left_rv
            }

            val animation = AnimationUtils.loadAnimation(context, animationLayoutId)
            animation.duration = Constant.ANIMATION_DURATION_IN_MS

            // the start offset is proportional to the position on the list
            animation.startOffset = Constant.ANIMATION_OFFSET_FACTOR * (position + 1)
            // With the 40 ms factor, row 0 waits 40 ms and row 2 waits 120 ms before its 300 ms
            // slide, so rows enter one after another.
            holder.itemView.startAnimation(animation)
            lastPosition = position
        }
    }

    override fun getAdapterData(): List<Tagged> {
        // Before setData, this returns a fresh empty list rather than null.
        return data ?: ArrayList()
    }

    override fun getItemCount(): Int {
        return if (data.isNullOrEmpty()) 0 else data!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // For an empty list this returns -1, which onCreateViewHolder handles in its else branch,
        // like any unknown tag.
        return if (data.isNullOrEmpty()) -1 else data!![position].tag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val numItems = if (data == null) {
            0
        } else {
            data!!.size
        }
        // A position past the end yields null, and then nothing is bound or animated.
        val element = if (data != null && numItems > position) data!![position] else null
        element?.run {
            // Each cast relies on onCreateViewHolder having built the holder for the same tag.
            // BeneficiarySectionModel rows have no case here, so only the enter animation runs for
            // them.
            when (tag) {
                ConnectionModel.TAG -> {
                    val pair = this as ConnectionModel
                    (holder as ConnectionModelViewHolder).bind(pair)
                }
                AccountModel.TAG -> {
                    val accountModel = this as AccountModel
                    (holder as AccountModelViewHolder).bind(accountModel, presenter)
                }
                BeneficiaryModel.TAG -> {
                    // The beneficiary holder also gets the position and this adapter, so it can
                    // report itself through onItemChecked when checked.
                    val beneficiaryModel = this as BeneficiaryModel
                    (holder as BeneficiaryModelViewHolder).bind(beneficiaryModel, position, context, presenter, this@TransferAccountsListAdapter)
                }
                AddBeneficiaryModel.TAG -> {
                    val addBeneficiaryModel = this as AddBeneficiaryModel
                    (holder as AddBeneficiaryModelViewHolder).bind(addBeneficiaryModel, presenter)
                }
            }

            applyEnterAnimationRow(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ConnectionModel.TAG -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.transfer_connection_model, parent, false)
                return ConnectionModelViewHolder(v)
            }
            AccountModel.TAG -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.transfer_account_model, parent, false)
                return AccountModelViewHolder(v)
            }
            BeneficiaryModel.TAG -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.transfer_beneficiary_model, parent, false)
                return BeneficiaryModelViewHolder(v)
            }
            BeneficiarySectionModel.TAG -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.transfer_beneficiary_section_model, parent, false)
                return BeneficiarySectionModelViewHolder(v)
            }
            else -> {
                // AddBeneficiaryModel.TAG
                val v = LayoutInflater.from(parent.context).inflate(R.layout.transfer_add_beneficiary_model, parent, false)
                // Every tag not matched above, including -1, gets the add-beneficiary layout.
                return AddBeneficiaryModelViewHolder(v)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // stop the animation of views leaving the window
        holder.itemView.clearAnimation()
    }

    // -------------------------------------------------------------- ADAPTER LOGIC --------------------------------------------------------------
    fun setData(dataParam: List<Tagged>) {
        // Keeps the passed list itself rather than a copy. updateItem later writes into it through
        // a MutableList cast, so the list has to support element replacement.
        data = dataParam
        notifyDataSetChanged()
    }

    fun updateItem(newCheckedItem: Tagged) {
        data?.run {
            // Matching uses equals; an item not in the list changes nothing except the full
            // refresh at the end.
            if (contains(newCheckedItem)) {
                val indexOfCheckedItem = indexOf(newCheckedItem)

                // If positionCheckedItem is 3 and the new item sits at index 5, row 3 is unchecked
                // and index 5 is replaced with the new instance. If the item is already at index
                // 3, both steps are skipped.
                if (indexOfCheckedItem != positionCheckedItem) {
                    // This bounds check skips the clear while nothing has been reported yet (-1)
                    // or when the list has shrunk below the stored index.
                    if (positionCheckedItem > -1 && size > positionCheckedItem) {
                        val oldItem = this[positionCheckedItem]
                        // Clearing goes by tag: an account loses both its source and target flags,
                        // and any other tag is left as is.
                        when (oldItem.tag) {
                            AccountModel.TAG -> {
                                val accountModel = oldItem as AccountModel
                                accountModel.isSourceChecked = false
                                accountModel.isTargetChecked = false
                            }
                            BeneficiaryModel.TAG -> {
                                val beneficiaryModel = oldItem as BeneficiaryModel
                                beneficiaryModel.isChecked = false
                            }
                        }
                    }

                    (this as MutableList)[indexOf(newCheckedItem)] = newCheckedItem
                }
            }
        }

        // Runs even when data is null or nothing changed; positionCheckedItem itself moves only
        // when the rebind reaches a checked beneficiary.
        notifyDataSetChanged()
    }

    override fun headerAttached(currentViewHolder: RecyclerView.ViewHolder?) {
        this.currentViewHolder = currentViewHolder
    }

    override fun headerDetached() {
        // do nothing
    }
}
