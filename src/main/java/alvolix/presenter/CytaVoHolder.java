/*
 * Holds the views of one personalized-view row and wires its clicks. The constructor looks up the
 * delete button, color icon, name and description texts, and main layout by id. It then gives the
 * row body a RowClickListener of type 0 and the delete button one of type 1.
 */
package alvolix.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;

public final class CytaVoHolder extends RecyclerView.ViewHolder {
    /**
     * Lets the click listeners reach the adapter's callback and, through it, the views manager.
     */
    public final AlvoLixAdapter adapter;
    public final Button deleteButton;
    public final ImageView colorIcon;
    public final TextView nameText;
    public final TextView descriptionText;
    public final RelativeLayout mainLayout;

    public CytaVoHolder(final AlvoLixAdapter alvoLixAdapter, final View view) {
        super(view);
        this.adapter = alvoLixAdapter;
        View deleteButtonView = view.findViewById(R.id.bt_delete);
        this.deleteButton = (Button) deleteButtonView;
        View colorIconView = view.findViewById(R.id.iv_color);
        this.colorIcon = (ImageView) colorIconView;
        View nameTextView = view.findViewById(R.id.tv_view_name);
        this.nameText = (TextView) nameTextView;
        View descTextView = view.findViewById(R.id.tv_view_description);
        this.descriptionText = (TextView) descTextView;
        View mainLayoutView = view.findViewById(R.id.rl_main);
        this.mainLayout = (RelativeLayout) mainLayoutView;

        // Both listeners read the clicked view's tag, which onBindViewHolder sets to the view id.
        this.mainLayout.setOnClickListener(new RowClickListener(this, 0));
        this.deleteButton.setOnClickListener(new RowClickListener(this, 1));
    }
}
