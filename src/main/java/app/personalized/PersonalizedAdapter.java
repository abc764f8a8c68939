/*
 * Adapter that turns a list of CytaVoEntry items into rows. Each row shows the entry's name next
 * to a white bullet tinted with the entry's parsed color. It keeps the presenter it is given and
 * inflates the same row layout for every position.
 */
package app.personalized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.view.CytaVoEntry;
import app.tracking.data.BaseEncoder;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.List;

public final class PersonalizedAdapter extends RecyclerView.Adapter {

    public final AlvoLixPresenter presenter;
    public final List<CytaVoEntry> items;

    public PersonalizedAdapter(List<CytaVoEntry> items, AlvoLixPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        return new CytaVoHolder(this, LayoutInflater.from(context).inflate(R.layout.settings_account_detail_personalized_view_row, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        CytaVoEntry entry = items.get(pos);
        CytaVoHolder entryHolder = (CytaVoHolder) viewHolder;
        entryHolder.colorView.setImageResource(R.drawable.bullet_white);
        // The color code string is parsed into an int by BaseEncoder.parseHexColor, then applied
        // as a color filter over the bullet image.
        int color = BaseEncoder.parseHexColor(entry.cytaVo.getColor().getCode());
        entryHolder.colorView.setColorFilter(color);
        entryHolder.nameView.setText(entry.cytaVo.getName());
        // The entry's ID becomes the row's tag and replaces whatever tag a reused holder carried.
        entryHolder.rowLayout.setTag(entry.cytaVo.getId());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return pos;
    }
}
