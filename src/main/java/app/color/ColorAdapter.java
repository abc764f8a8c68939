/*
 * Shows a list of colors, one row each. A row has a tinted bullet, the color name, and a check
 * icon when the color's code equals the code of the selected CytaVo's color, read through the
 * presenter's view model. Rows are inflated into ColorViewHolder, and each row root carries its
 * color as a tag.
 */
package app.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.data.BaseEncoder;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.data.shared.client.PelnenexColor;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter {

    public final List<PelnenexColor> colors;
    public final ColorPresenter presenter;

    public ColorAdapter(
            final List<PelnenexColor> colors,
            final ColorPresenter presenter) {
        this.colors = colors;
        this.presenter = presenter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_personalized_view_color_row, parent,
                false);
        return new ColorViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            final int position) {
        PelnenexColor color = colors.get(position);
        final ColorViewHolder holder = (ColorViewHolder) viewHolder;
        // The white bullet is set first so the color filter can tint it to the row's hex code.
        holder.colorIcon.setImageResource(R.drawable.bullet_white);
        holder.colorIcon.setColorFilter(
                BaseEncoder.parseHexColor(color.getCode()));
        holder.nameText.setText(color.getName());

        String colorCode = color.getCode();
        // A missing selected color or color code hides the check instead of throwing.
        if (presenter.viewModel.selectedView.cytaVo.getColor() != null
                && presenter.viewModel.selectedView.cytaVo.getColor().getCode() != null
                && presenter.viewModel.selectedView.cytaVo.getColor().getCode().equals(colorCode)) {
            holder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectionIcon.setVisibility(View.GONE);
        }

        // Code handling a click on the row can read the row's color back from this tag.
        holder.root.setTag(color);
    }

    @Override
    public final int getItemViewType(
            final int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }
}
