/*
 * Adapts a list of AccountRow entries to a RecyclerView that mixes group headers and account rows.
 * The row tag is the view type. Tag 0 inflates a header holder showing the group title, and tag 1
 * inflates an account holder showing the name and a summary of the account's kind. Binding stores
 * the account id as the tag of the row layout, and the holder's click method hands that tag to the
 * selection listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.R;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui.accounts.AccountRows;

import java.util.List;

public final class EditCytaVoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AccountRows.AccountRow> rows;
    /**
     * Called from RowHolder on clicks; the inner class reaches it through the enclosing adapter.
     */
    private AccountActions.AccountSelectionListener listener;

    public EditCytaVoAdapter(List<AccountRows.AccountRow> rows, AccountActions.AccountSelectionListener listener) {
        this.rows = rows;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tags other than 0 and 1 get no holder and return null.
        switch (viewType) {
            case 0:
                View gView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.row_account_group, parent,
                        false);
                return new RowHeaderHolder(gView);
            case 1:
                View rowView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.row_account, parent,
                        false);
                return new RowHolder(rowView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same tag chose the holder type in onCreateViewHolder, so the casts below match.
        if (rows.get(position).getTag() == 0) {
            RowHeaderHolder rowHolder = (RowHeaderHolder) holder;
            AccountRows.AccountRow row = rows.get(position);

            if (row.group != null) {
                rowHolder.tvGroup.setText(row.group.title);
            }
        } else if (rows.get(position).getTag() == 1) {
            RowHolder rowHolder = (RowHolder) holder;
            AccountRows.AccountRow row = rows.get(position);

            // A row with a null account clears the row and leaves rlMain without a tag.
            if (row.account != null) {
                rowHolder.tvName.setText(row.account.name);

                String displays = "";

                try {
                    // isDefault is checked for null before the truth test, since unboxing a null
                    // Boolean would throw.
                    if (row.account.isDefault != null && row.account.isDefault) {
                        displays += AppContext.getContext().getString(ResourceIds.StringIds.account_display_default) + " - ";
                    }
                } catch (ClassCastException e) {}

                if (row.account.isSavings) {
                    displays += AppContext.getContext().getString(ResourceIds.StringIds.account_display_savings) + " - ";
                }

                if (row.account.isCredit) {
                    displays += AppContext.getContext().getString(ResourceIds.StringIds.account_display_credit) + " - ";
                }

                String baseString;

                // Drop the trailing " - " separator
                if (!displays.isEmpty()) {
                    // Each label adds the three-character separator. With default and savings
                    // labels D and S, the text is "D - S - ", and cutting the last three
                    // characters gives "D - S".
                    baseString = displays.substring(0, displays.length() - 3);
                } else {
                    // When none of the three flags is set, a single "none" label is shown instead.
                    baseString = AppContext.getContext().getString(ResourceIds.StringIds.account_display_none);
                }

                rowHolder.tvDisplays.setText(baseString);

                // Read back in clickListener when the row is clicked.
                rowHolder.rlMain.setTag(row.account.id);
            } else {
                rowHolder.tvName.setText("");
                rowHolder.tvDisplays.setText("");
                rowHolder.rlMain.setTag(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getTag();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    protected class RowHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvGroup)
        TextView tvGroup;

        public RowHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected class RowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDisplays)
        TextView tvDisplays;
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        public RowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void clickListener(View view) {
            // Passes null when the bound row had no account, because its tag was cleared.
            listener.onAccountSelected((String) view.getTag());
        }
    }
}
