/*
 * Shows a flat list of AccountRow items as either group headers or selectable account rows, chosen
 * by each row's tag. getItemViewType returns the tag, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills in either the header title or the account name and id.
 * Tapping an account row flips its checkbox and reports the account id to the presenter as checked
 * or unchecked. The list is held by reference and is never copied or changed here.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.components.CheckBoxRight;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui.accounts.model.AccountRow;

import java.util.List;

public final class SelectAccountsCytaVoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AccountRow> accounts;
    private SelectAccountsCytaVoContract.Presenter listener;


    public SelectAccountsCytaVoAdapter(final List<AccountRow> accounts, final SelectAccountsCytaVoContract.Presenter listener) {
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Only tags 0 (header) and 1 (account) get a holder; any other tag value leaves this null,
        // and RecyclerView does not accept a null holder.
        RecyclerView.ViewHolder holder = null;

        if(viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.listItemHeader, parent, false);
            holder = new RowHeaderHolder(v);
        } else if(viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.listItemAccount, parent, false);
            holder = new RowHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is read again here, not taken from holder.getItemViewType(). The cast below
        // holds only while the row's tag still matches the tag it had when its view type was
        // chosen.
        if(accounts.get(position).getTag() == 0) {
            RowHeaderHolder headerHolder = (RowHeaderHolder) holder;
            AccountRow objToBind = accounts.get(position);

            // A header row with no header object leaves the previous text on a recycled view.
            if(objToBind.header != null) {
                headerHolder.tvGroup.setText(objToBind.header.title);
            }
        } else if(accounts.get(position).getTag() == 1) {
            RowHolder rowHolder = (RowHolder) holder;
            AccountRow objToBind = accounts.get(position);

            if(objToBind.account != null) {
                rowHolder.cbAddAccount.setText(objToBind.account.name);
                // The account id is stored as the view tag so addAccount can read it back; it is
                // cast to String there, so the id must be a String.
                rowHolder.cbAddAccount.setTag(objToBind.account.id);
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        return accounts.get(position).getTag();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }


    protected class RowHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.tvGroup)
        TextView tvGroup;

        public RowHeaderHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class RowHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.cbAddAccount)
        CheckBoxRight cbAddAccount;

        public RowHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ViewIds.cbAddAccount})
        protected void addAccount() {
            // The box is toggled from the inner cb state, and that state is read again afterwards.
            // So the presenter call matches whatever state the box ends up in: unchecked then
            // clicked gives onAccountChecked with the tag id.
            cbAddAccount.setChecked(!cbAddAccount.cb.isChecked());

            if(cbAddAccount.cb.isChecked()) {
                listener.onAccountChecked((String) cbAddAccount.getTag());
            } else {
                listener.onAccountUnchecked((String) cbAddAccount.getTag());
            }
        }
    }
}
