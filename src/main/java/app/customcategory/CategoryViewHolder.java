/*
 * Base grid holder whose public rootView is left unset by the constructor; the adapter assigns it
 * after construction.
 */
package app.customcategory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoryViewHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
