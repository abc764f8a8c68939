/*
 * Feeds a RecyclerView with the list of personalized views, one row per item. Each item's Tagged
 * tag is its view type: onCreateViewHolder inflates a CytaVoHolder for type 0, and
 * onBindViewHolder fills it from the CytaVoEntry at that position. Binding reads the view count
 * through the callback, so the callback passed in must be an AlvoLixPresenter. The tags set here
 * on the row body and the delete button are the ids that RowClickListener later reads.
 */
package alvolix.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.view.CytaVoEntry;
import app.tracking.data.BaseEncoder;
import app.lorsadex.AlvoLixViewModel;
import basemodels.Tagged;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.List;

/**
 * Every item must implement Tagged, and its tag is the view type. Only tag 0, a
 * CytaVoEntry, gets a holder and binding.
 */
public final class AlvoLixAdapter extends RecyclerView.Adapter {

    /**
     * Cast to AlvoLixPresenter both here and in RowClickListener, so any other ViewHolderCallback
     * would throw ClassCastException.
     */
    public final ViewHolderCallback callback;
    public final List items;

    public AlvoLixAdapter(final List list, final ViewHolderCallback viewHolderCallback) {
        this.items = list;
        this.callback = viewHolderCallback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        return ((Tagged) items.get(position)).getTag();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final AlvoLixAdapter adapter = this;
        List items = adapter.items;
        int tag = ((Tagged) items.get(position)).getTag();
        // Items with any other tag are left unbound.
        if (tag == 0) {
            CytaVoEntry entry = (CytaVoEntry) items.get(position);
            CytaVoHolder holder = (CytaVoHolder) viewHolder;
            // Rows are recycled, so each branch sets both the image and the filter. Without
            // clearColorFilter, a tint from an earlier row would stay on the no-color bullet.
            if (entry.cytaVo.getColor().getCode() != null) {
                holder.colorIcon.setImageResource(R.drawable.bullet_white);
                int color = BaseEncoder.parseHexColor(entry.cytaVo.getColor().getCode());
                holder.colorIcon.setColorFilter(color);
            } else {
                holder.colorIcon.clearColorFilter();
                holder.colorIcon.setImageResource(R.drawable.bullet_no_color);
            }
            holder.nameText.setText(entry.cytaVo.getName());
            String description;
            AlvoLixPresenter presenter = (AlvoLixPresenter) callback;
            AlvoLixViewModel viewSelectionSource = presenter.viewsManager;
            int count = viewSelectionSource.getViewsCount();
            // With a single view the row reads as covering all accounts. Otherwise the plural
            // string is picked and formatted with the account-id count; for example, 3 ids select
            // the quantity string for 3 and fill in 3.
            if (count == 1) {
                description = BaseEncoder.getStringRes(R.string.list_view_row_account_all);
            } else {
                String stringRes = BaseEncoder.getQuantityStringRes(R.plurals.list_view_row_account, entry.cytaVo.getAccountIds().size());
                Object[] args = {entry.cytaVo.getAccountIds().size()};
                description = String.format(stringRes, args);
            }
            holder.descriptionText.setText(description);

            int viewsCount = viewSelectionSource.getViewsCount();
            // The last remaining view cannot be deleted, so its button is GONE. Otherwise the
            // button is VISIBLE and carries the id the click listener reads.
            if (viewsCount == 1) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                String viewId = entry.cytaVo.getId();
                holder.deleteButton.setTag(viewId);
            }
            String id = entry.cytaVo.getId();
            // RowClickListener type 0 reads this tag to find which view to select.
            holder.mainLayout.setTag(id);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Only type 0 is built. It is inflated without attaching so that RecyclerView can add it
        // itself.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.settings_personalized_view_row, viewGroup, false);
            return new CytaVoHolder(this, view);
        }
        return null;
    }
}
