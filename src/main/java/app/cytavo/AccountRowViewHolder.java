/*
 * Holds the name text, the displays text and the clickable main layout of one account row for
 * AccountsAdapter2. A click on that layout goes to ViewClickHandler with code 4, which is given
 * this holder.
 */
package app.cytavo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

import app.daterange2.ViewClickHandler;

public final class AccountRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final RelativeLayout mainLayout;
    public final TextView displaysText;
    public final AccountsAdapter2 adapter;

    public AccountRowViewHolder(AccountsAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.tv_name);
        displaysText = itemView.findViewById(R.id.tv_displays);

        // onBindViewHolder in the adapter stores the account id as this layout's tag.
        mainLayout = itemView.findViewById(R.id.rl_main);

        // Set once here rather than on every bind, so a recycled holder keeps the same handler.
        mainLayout.setOnClickListener(new ViewClickHandler(this, 4));
    }
}
