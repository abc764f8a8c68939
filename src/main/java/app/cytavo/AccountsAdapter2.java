/*
 * Shows a RecyclerView list that mixes bank-connection headers with account rows, driven by a list
 * of ListItem whose tag chooses the row kind: 0 for a header, 1 for an account. getItemViewType
 * passes the tag to onCreateViewHolder, which inflates the matching layout. onBindViewHolder reads
 * the same tag again to fill in the connection name, or the account's name, a summary of the
 * displays it is included in, and its id as the row tag.
 */
package app.cytavo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.BankAccount;
import app.account.model.BankConnection;
import app.listitem.ListItem;
import app.text.CommonUtilsKt;
import app.text.CommonUtils;
import app.util.Strings;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.List;

/**
 * Adapter listing bank connections and their accounts.
 */
public final class AccountsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EditCytaVoPresenter owner;

    /**
     * Every element must be a ListItem, because each method casts the element it reads.
     */
    public final List items;

    public AccountsAdapter2(EditCytaVoPresenter owner, List items) {
        this.items = items;
        this.owner = owner;
    }

    /**
     * The returned tag becomes the viewType given to onCreateViewHolder.
     */
    public int getItemViewType(int listPosition) {
        return ((ListItem) this.items.get(listPosition))
                .getTag();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int type) {
        // Header layout; the title view is looked up here and set on the holder, since
        // HeaderViewHolder2 does not find it itself.
        if (type == 0) {
            View rowLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.settings_personalized_view_account_header_row, parent, false);

            HeaderViewHolder2 holder = new HeaderViewHolder2(rowLayout);

            holder.groupTitle = rowLayout.findViewById(R.id.tv_group);
            return holder;
        } else if (type == 1) {
            View rowLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.settings_personalized_view_account_row, parent, false);

            return new AccountRowViewHolder(this, rowLayout);
        }

        // Only tags 0 and 1 are handled; any other tag gets null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {
        // The tag is read from the item again instead of from the holder; both agree because both
        // come from the same item at this position.
        if (((ListItem) this.items.get(listPosition))
                .getTag() == 0) {
            HeaderViewHolder2 holder2 = (HeaderViewHolder2) holder;

            BankConnection item = ((ListItem) this.items.get(listPosition)).bankConnection;

            // A header whose bankConnection is null leaves the title the recycled holder showed
            // last.
            if (item != null) {
                holder2.groupTitle.setText(item.getName());
            }
        } else if (((ListItem) this.items.get(listPosition))
                .getTag() == 1) {
            AccountRowViewHolder holder2 = (AccountRowViewHolder) holder;

            BankAccount item = ((ListItem) this.items.get(listPosition)).account;

            if (item != null) {
                holder2.nameText.setText(item.getName());

                // Collects the labels of the displays that include the account, each followed by "
                // - ". Forecast and savings, for example, give "<forecast> - <savings> - " before
                // the tail is handled below.
                String displays = "";

                // A null forecast flag counts as not included, and a ClassCastException from it
                // simply leaves forecast out.
                try {
                    if ((item.getIncludedInForecast() != null)
                            && item.getIncludedInForecast()) {

                        displays = CommonUtils.getString(R.string.account_detail_graphic_forecast)
                                + " - ";
                    }
                } catch (ClassCastException ignored) {
                }

                if (item.getIncludedInBudget()) {
                    displays = Strings.newBuilder(displays).append(CommonUtils.getString(R.string.account_detail_graphic_budget))
                            .append(" - ")
                            .toString();
                }

                if (item.getIncludedInSavings()) {
                    displays = Strings.newBuilder(displays).append(CommonUtils.getString(R.string.account_detail_graphic_saving))
                            .append(" - ")
                            .toString();
                }

                // Every appended label is followed by the three characters " - ", and the 3 passed
                // here matches that length. When no display includes the account, the "none" label
                // is shown instead.
                if (!displays.isEmpty()) {
                    displays = CommonUtilsKt.substringTrimEnd(displays, 3, 0);
                } else {
                    displays = CommonUtils.getString(R.string.account_detail_graphic_none);
                }

                holder2.displaysText.setText(displays);

                // Store the current account id
                holder2.mainLayout.setTag(item.getId());
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
