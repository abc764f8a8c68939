/*
 * Shows a list of CytaVo entries in a RecyclerView and uses each entry's tag as its view type.
 * Tags 0 and 1 use a row with a colour icon, a name and a switch, and tag 3 uses a placeholder
 * layout. A tag 0 row shows a personalized view in its colour and reports taps through
 * listener.onItemClick. The tag 1 row is the create entry and calls listener.onCreateClick only
 * while it is not selected.
 */
package com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.R;
import butterknife.ButterKnife;

import com.pelnenex.androlinxo.components.ui.view.ViewClickBinder;
import com.pelnenex.androlinxo.domain.alvolix.model.CytaVo;
import com.pelnenex.androlinxo.featurebase.helper.ColorHelper;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.AppContext;

import java.util.List;

/**
 * Adapter listing the personalized views of the panel.
 */
final class ListPanelAlvoLixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The holder for tag 3 entries. Nothing is bound into it.
	 */
	final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

		PlaceholderViewHolder(View view) {
			super(view);
		}
	}

	/** The items to display. */
	private final List<CytaVo> items;
	/** Listener for actions. */
	AccountActions.Listener listener;

	/**
	 * @param items The items to display.
	 */
	ListPanelAlvoLixAdapter(List<CytaVo> items, AccountActions.Listener listener) {
		// The list is kept by reference, not copied, so the item count and content follow the
		// caller's list.
		this.items = items;
		this.listener = listener;
	}

	/**
	 * ButterKnife.bind in the constructor fills these fields through
	 * ListPanelAlvoLixAdapter$RowViewHolder_ViewBinding.
	 */
	class RowViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rl_main)
		RelativeLayout rlMain;

		@BindView(R.id.iv_color)
		ImageView ivColor;

		@BindView(R.id.tv_view_name)
		TextView tvViewName;

		@BindView(R.id.sc_view)
		SwitchCompat scView;

		RowViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

	}

	/**
	 * Returning the tag as the view type gives each tag its own pool of recycled holders, and
	 * onCreateViewHolder switches on that value.
	 */
	@Override
	public int getItemViewType(int position) {
		final CytaVo cytaVo = items.get(position);
		return cytaVo.getTag();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;

		// Tags 0 and 1 share the row layout and the row holder. They differ only in how
		// onBindViewHolder fills them.
		if(viewType == 0) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.personalized_view_row, parent, false);
			viewHolder = new RowViewHolder(view);
		} else if(viewType == 1) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.personalized_view_row, parent, false);
			viewHolder = new RowViewHolder(view);
		} else if(viewType == 3) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.personalized_view_placeholder, parent, false);
			viewHolder = new PlaceholderViewHolder(view);
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final CytaVo item = items.get(position);
		// This branches on the tag, not on the holder's class. The cast holds because
		// getItemViewType reported this same tag for this position.
		if(items.get(position).getTag() == 0) {
			RowViewHolder holder = (RowViewHolder) viewHolder;

			holder.ivColor.setImageResource(ResourceIds.DrawableIds.personalized_view_color);

			// Each pixel of the colour drawable is multiplied by the parsed colour code, so a
			// white drawable takes on the view's colour.
			holder.ivColor.setColorFilter(ColorHelper.parseColor(item.view.getColor().getCode()), PorterDuff.Mode.MULTIPLY);
			holder.tvViewName.setText(item.view.getName());
			holder.scView.setChecked(item.selected);

			ViewClickBinder.bind(holder.rlMain, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position that was captured when this row was bound.
					listener.onItemClick(position);
				}
			});
		} else if(items.get(position).getTag() == 1) {
			RowViewHolder holder = (RowViewHolder) viewHolder;

			holder.ivColor.setImageResource(ResourceIds.DrawableIds.create_view_icon);

			// The title is read through the app-wide context, not through the holder's view.
			holder.tvViewName.setText(AppContext.getContext().getString(ResourceIds.StringIds.create_view_title));
			holder.scView.setChecked(item.selected);

			ViewClickBinder.bind(holder.rlMain, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the create row is already selected, a tap does nothing.
					if(!item.selected)
						listener.onCreateClick();
				}
			});
		} else if(items.get(position).getTag() == 3) {
		}
	}

	@Override
	public int getItemCount() {
		// Every entry is counted, placeholders included.
		return items.size();
	}
}
