/*
 * RecyclerView adapter over Tagged items whose tags serve as view types; only tag 0 items, which
 * must be CytaVoEntry objects, get a row. Each row shows the entry's color bullet, name and
 * pluralised account count, and carries the entry id as the root layout's tag.
 */
package app.viewselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.view.CytaVoEntry;
import app.tracking.data.BaseEncoder;

import basemodels.Tagged;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.List;

public final class ViewSelectAdapter extends RecyclerView.Adapter {

    public final List items;

    public final ViewSelectPresenter presenter;

    public ViewSelectAdapter(List list, ViewSelectPresenter viewSelectPresenter) {
        this.items = list;
        this.presenter = viewSelectPresenter;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the item's tag, so every list element must implement Tagged.
        return ((Tagged) this.items.get(position)).getTag();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        List list = this.items;
        // Rows with any other tag are left unbound.
        if (((Tagged) list.get(position)).getTag() == 0) {
            Object[] formatArgs = new Object[1];
            CytaVoEntry cytaVoEntry = (CytaVoEntry) list.get(position);
            ViewSelectHolder viewSelectHolder = (ViewSelectHolder) viewHolder;
            viewSelectHolder.colorView.setImageResource(R.drawable.bullet_white);

            // The entry's hex color code is parsed and used to tint the white bullet drawable.
            int color = BaseEncoder.parseHexColor(cytaVoEntry.cytaVo.getColor().getCode());

            viewSelectHolder.colorView.setColorFilter(color);

            String name = cytaVoEntry.cytaVo.getName();
            viewSelectHolder.nameView.setText(name);

            // The plural form is chosen by the account id count, and the same count fills the
            // format argument, e.g. 3 ids selects the plural for 3 and formats 3 into it.
            String quantityStringRes = BaseEncoder.getQuantityStringRes(R.plurals.list_view_row_account, cytaVoEntry.cytaVo.getAccountIds().size());
            formatArgs[0] = cytaVoEntry.cytaVo.getAccountIds().size();
            viewSelectHolder.descriptionView.setText(String.format(quantityStringRes, formatArgs));

            String viewId = cytaVoEntry.cytaVo.getId();
            viewSelectHolder.rootLayout.setTag(viewId);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type but 0 returns null, so only tag 0 items get a holder.
        if (viewType != 0) {
            return null;
        }
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settings_personalized_view_to_move_row, viewGroup, false);
        return new ViewSelectHolder(this, rowView);
    }
}
