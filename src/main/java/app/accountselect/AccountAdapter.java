/*
 * Backs a RecyclerView with a flat list of ListItem rows, where each item's tag picks the row
 * kind. Tag 0 inflates a header that shows a bank connection's name, and tag 1 inflates a checkbox
 * row that shows an account's name. getItemViewType returns that same tag, so onCreateViewHolder
 * and onBindViewHolder agree on the holder type for every position. The adapter keeps the
 * presenter, and each AccountRowHolder keeps this adapter, which gives rows a path to it.
 */
package app.accountselect;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

import app.listitem.ListItem;
import app.account.model.BankAccount;
import app.account.model.BankConnection;

import java.util.List;

public final class AccountAdapter extends RecyclerView.Adapter {
    public final List items;
    public final AccountSelectFragment presenter;

    public AccountAdapter(AccountSelectFragment presenter, List items) {
        this.items = items;
        this.presenter = presenter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settings_personalized_view_select_account_header_row, viewGroup, false));
        } else if (viewType != 1) {
            // Any view type other than 0 or 1 yields no holder; view types come from ListItem
            // tags, which ListItem limits to 0 and 1.
            return null;
        } else {
            return new AccountRowHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settings_personalized_view_select_account_row, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        List list = this.items;
        if (((ListItem) list.get(position)).getTag() == 0) {
            GroupViewHolder groupHolder = (GroupViewHolder) viewHolder;
            BankConnection connection = ((ListItem) list.get(position)).bankConnection;
            if (connection != null) {
                groupHolder.groupTitle.setText(connection.getName());
            }
        } else if (((ListItem) list.get(position)).getTag() == 1) {
            AccountRowHolder rowHolder = (AccountRowHolder) viewHolder;
            ListItem item = (ListItem) list.get(position);
            BankAccount account = item.account;
            if (account != null) {
                rowHolder.checkBox.setText(account.getName());
                // Stores the account id as the checkbox's view tag, which ties the row's view to
                // its account.
                rowHolder.checkBox.setTag(item.account.getId());
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) this.items.get(position)).getTag();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
