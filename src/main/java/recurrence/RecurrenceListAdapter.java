/*
 * Backs the recurrence picker list with the preset expressions, followed by one extra row for a
 * custom recurrence. Each row shows either a description or the customize label. A tinted check
 * mark appears only on the row at selectedIndex. context and expressions must be set before the
 * list asks for rows.
 */
package recurrence;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;

import java.util.ArrayList;

import compat.ColorResolver;

public final class RecurrenceListAdapter extends BaseAdapter {
    public Context context;

    public int selectedIndex;

    public ArrayList<TemporalExpression> expressions;

    /**
     * Placeholder that getItem returns for the extra last row; it is not a TemporalExpression.
     */
    public Object customItem;

    public RecurrenceListAdapter() {
    }

    @Override
    public final int getCount() {
        // The extra row makes the count one more than the number of presets; a null expressions
        // list throws here.
        return this.expressions.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position == this.expressions.size() ? customItem : this.expressions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        Context cxt = context;
        View v = convertView;
        // A recycled row is reused as is; only a new row is inflated.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.recurrence_list_row, null);
        }

        if (v == null) {
            return null;
        } else {
            TextView text = (TextView) v.findViewById(R.id.recurrence_list_row_text);
            final ImageView check = (ImageView) v.findViewById(R.id.recurrence_list_row_check);
            check.clearColorFilter();
            // Tinting is cleared and reapplied on every bind, since recycled rows keep their old
            // filter.
            check.setColorFilter(ColorResolver.getColor(cxt,
                    R.color.primaryPositive), PorterDuff.Mode.SRC_ATOP);
            if (position == this.getCount() - 1) {
                String customItemTitle = cxt.getString(R.string.te_recurrence_customizeEllipsis);
                text.setText(customItemTitle);
            } else {
                TemporalExpression te = (TemporalExpression) this.expressions.get(position);
                text.setText(te.getLocalizedDescription());
            }

            // Example: selectedIndex 7 with seven presets marks the custom row.
            if (position == this.selectedIndex) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
            }

            return v;
        }
    }
}
