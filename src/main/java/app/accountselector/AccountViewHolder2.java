/*
 * Holds an account row's checkbox, found once when the holder is created so binding needs no
 * lookup.
 */
package app.accountselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.CheckBoxRight;

public class AccountViewHolder2 extends RecyclerView.ViewHolder {
    public final CheckBoxRight checkBox;

    public AccountViewHolder2(View itemView) {
        super(itemView);
        this.checkBox = itemView.findViewById(R.id.cb_account);
    }
}
