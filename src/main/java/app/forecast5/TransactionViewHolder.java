/*
 * Holds the widgets of one transaction row, including a swipe-delete button and a category view.
 * The constructor sets none of these fields, so each one stays null until something assigns it.
 */
package app.forecast5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.offers.BaseOfferViewHolder;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class TransactionViewHolder extends BaseOfferViewHolder {

    public ConstraintLayout row;

    public View swipeDeleteButton;

    public TextView title;
    public TextView subtitle;
    public TextView balance;
    public TextView amount;
    public ImageView icon;

    public CategoryView category;

    public TextView date;

    public TransactionViewHolder(int viewType, View view) {
        super(viewType, view);
    }
}
