/*
 * Holds one account row's checkbox and the owning adapter. The click listener is attached once,
 * when the holder is created rather than at bind time, so recycled rows keep it.
 */
package app.accountselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.daterange2.ViewClickHandler;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.CheckBoxRight;

public final class AccountRowHolder extends RecyclerView.ViewHolder {
    public final AccountAdapter adapter;
    public final CheckBoxRight checkBox;

    public AccountRowHolder(AccountAdapter accountAdapter, View view) {
        super(view);
        this.adapter = accountAdapter;
        CheckBoxRight checkBoxRight = (CheckBoxRight) view.findViewById(R.id.cb_add_account);
        this.checkBox = checkBoxRight;
        checkBoxRight.setOnClickListener(new ViewClickHandler(this, 5));
    }
}
