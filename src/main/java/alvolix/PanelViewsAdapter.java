/*
 * Shows a list of CytaVoEntry rows in a RecyclerView, and each entry's tag picks its layout.
 * getItemViewType returns the tag, and onCreateViewHolder turns it into a holder: tags 0 and 1
 * share the view-row layout, and tag 3 gets the header layout. onBindViewHolder fills tag 0 rows
 * from the entry's view and tag 1 rows with a fixed title. Row clicks reach the presenter's view
 * model, so the presenter must be a PanelViewsPresenter.
 */
package alvolix;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

import app.account.calc.MiscUtils;
import app.account.view.CytaVoEntry;
import app.tracking.data.BaseEncoder;
import ui.holder.GenericHolder;

import java.util.ArrayList;
import java.util.List;

public final class PanelViewsAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list object itself, so entries the presenter adds to or clears from it
     * change what this adapter reports.
     */
    public final List items;
    public final PanelHost presenter;

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getItemViewType(final int position) {
        return ((CytaVoEntry)this.items.get(position)).getTag();
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final List list = this.items;
        final CytaVoEntry entry = (CytaVoEntry)list.get(position);
        // A tag 0 row is a real view: the white bullet is tinted with the view's color code,
        // parsed from hex by BaseEncoder, and the switch shows the entry's expanded flag.
        if (((CytaVoEntry)list.get(position)).getTag() == 0) {
            final ViewRowHolder rowHolder = (ViewRowHolder)holder;
            rowHolder.colorIcon.setImageResource(R.drawable.bullet_white);
            final int hexColor = BaseEncoder.parseHexColor(entry.cytaVo.getColor().getCode());
            rowHolder.colorIcon.setColorFilter(hexColor);
            final String name = entry.cytaVo.getName();
            rowHolder.nameText.setText(name);
            rowHolder.viewSwitch.setChecked(entry.expanded);
            // The click sends the opposite of the bound expanded flag. With expanded true,
            // setViewShown receives false for this view's id.
            rowHolder.mainLayout.setOnClickListener(v -> ((PanelViewsPresenter) presenter).viewModel.setViewShown(entry.cytaVo.getId(), !entry.expanded));
        }
        else if (((CytaVoEntry)list.get(position)).getTag() == 1) {
            // A tag 1 row has no view of its own. It shows a blank bullet and a string-resource
            // title, and its click shows all views instead of toggling one.
            final ViewRowHolder rowHolder = (ViewRowHolder)holder;
            rowHolder.colorIcon.setImageResource(R.drawable.bullet_blank);
            final String fakeViewTitle = BaseEncoder.getStringRes(R.string.panel_views_fake_view_title);
            rowHolder.nameText.setText(fakeViewTitle);
            rowHolder.viewSwitch.setChecked(entry.expanded);
            rowHolder.mainLayout.setOnClickListener(v -> ((PanelViewsPresenter) presenter).viewModel.showAllViews());
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Any type other than 0, 1 or 3 returns null here.
        if (n == 0) {
            return new ViewRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panel_personalized_view_row, viewGroup, false));
        }
        if (n == 1) {
            return new ViewRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panel_personalized_view_row, viewGroup, false));
        }
        if (n != 3) {
            return null;
        }
        // The header holder is left as inflated, because onBindViewHolder binds only tags 0 and 1.
        return new GenericHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panel_personalized_view_header, viewGroup, false));
    }

    public PanelViewsAdapter(final ArrayList items, final PanelViewsPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }
}
