package viewtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.List;

/**
 * Lists the personalized view types as plain strings; each row's tag holds its own string, and no
 * row shows as selected.
 */
public final class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> types;

    public TypeAdapter(List<String> types) {
        this.types = types;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_personalized_view_type_row, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String type = types.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(type);
        holder.itemView.findViewById(R.id.iv_selection).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.rl_main).setTag(type);
    }

    @Override
    public final int getItemCount() {
        return types.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, as in the colour list.
        return position;
    }
}
