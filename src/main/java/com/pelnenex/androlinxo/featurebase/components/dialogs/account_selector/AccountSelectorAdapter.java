/*
 * Shows a mixed list of CytaVoRow items in a RecyclerView, where each row's tag decides its kind:
 * 1 is a group heading, 0 is a single account check box and 2 is the all-accounts check box.
 * Binding reads check states from the row models and from the filter type that the callback
 * reports. User toggles go back to that same callback. Single accounts report through the
 * adapter's own listener with their row position, and the all-accounts box reports through its
 * holder.
 */
package com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenex.androlinxo.featurebase.components.CheckBoxRight;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector.model.AccountRow;
import com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector.model.AllAccountsRow;
import com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector.model.GroupRow;
import com.pelnenex.androlinxo.model.CytaVoRow;

import java.util.List;

final class AccountSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        CompoundButton.OnCheckedChangeListener {
  private final AccountSelectorActions.AccountSelectionListener callback;
  /**
   * The caller's list object itself is kept, so after changing it the owner must call a notify
   * method before rows redraw.
   */
  private final List<CytaVoRow> items;

  AccountSelectorAdapter(List<CytaVoRow> items,
                         AccountSelectorActions.AccountSelectionListener callback) {
    this.items = items;
    this.callback = callback;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 2 reuses the account row layout but gets the holder that labels itself and reports
    // all-accounts toggles. Any type other than 1 or 2 gets a plain account holder.
    if (viewType == 2) {
      View convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_account_selector_account, parent, false);
      return new AllAccountsViewHolder(convertView);
    } else if (viewType == 1) {
      View convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_account_selector_group, parent, false);
      return new GroupViewHolder(convertView);
    } else {
      View convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_account_selector_account, parent, false);
      return new AccountViewHolder(convertView);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holderAbs, final int position) {
    if (items.get(position).getTag() == 1) {
      GroupRow groupRow = (GroupRow) items.get(position);
      GroupViewHolder holder = (GroupViewHolder) holderAbs;
      holder.tvName.setText(groupRow.name);

    } else if (items.get(position).getTag() == 0) {
      AccountRow accountRow = (AccountRow) items.get(position);
      AccountViewHolder holder = (AccountViewHolder) holderAbs;

      // The listener is detached before setChecked so that restoring a recycled or newly bound box
      // does not report a change the user never made. It is attached again at the end.
      holder.cbAccount.setOnCheckedChangeListener(null);
      // The position travels on the view's tag so that the shared onCheckedChanged knows which row
      // fired.
      holder.cbAccount.setTag(position);
      holder.cbAccount.setText(accountRow.account.name);
      // Filter type 2 shows the included flag, 1 shows the excluded flag and 0 shows the joined
      // flag; a null joined counts as unchecked.
      switch (callback.getAccountFilterType()) {
        case 2:
          holder.cbAccount.setChecked(accountRow.account.included);
          break;
        case 1:
          holder.cbAccount.setChecked(accountRow.account.excluded);
          break;
        case 0:
          holder.cbAccount.setChecked(accountRow.account.joined != null && accountRow.account.joined);
          break;
      }
      holder.cbAccount.setOnCheckedChangeListener(this);
    } else if (items.get(position).getTag() == 2) {
      AllAccountsRow allAccountsRow = (AllAccountsRow) items.get(position);
      AllAccountsViewHolder holder = (AllAccountsViewHolder) holderAbs;
      holder.cbAccount.setOnCheckedChangeListener(null);
      holder.cbAccount.setChecked(allAccountsRow.checked);
      holder.cbAccount.setOnCheckedChangeListener(holder);
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getTag();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unboxes the position stored at bind time. Only account rows set this tag, and only they
    // receive this listener.
    int tag = (int) buttonView.getTag();
    callback.onAccountChecked(tag, isChecked);
  }

  class GroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(ResourceIds.ViewIds.tv_name)
    TextView tvName;

    GroupViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class AccountViewHolder extends RecyclerView.ViewHolder {
    @BindView(ResourceIds.ViewIds.cb_account)
    CheckBoxRight cbAccount;

    AccountViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Its check box is bound by the AccountViewHolder constructor first, so cbAccount already exists
   * when the fixed label is set.
   */
  final class AllAccountsViewHolder extends AccountViewHolder implements CompoundButton.OnCheckedChangeListener {

    public AllAccountsViewHolder(View itemView) {
      super(itemView);
      cbAccount.setText("Tous les comptes");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      callback.onAllAccountsChecked(isChecked);
    }
  }
}
