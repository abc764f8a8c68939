/*
 * Holds a search EditText, a CategoryView and a RecyclerView for a RelativeLayout-rooted layout,
 * exposing as fields only these three child views and not the root.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class CategoryListHolder {
  @NonNull
  public final EditText searchField;

  @NonNull
  public final CategoryView categoryView;

  @NonNull
  public final RecyclerView recyclerView;

  public CategoryListHolder(@NonNull RelativeLayout rootLayout, @NonNull EditText searchField,
      @NonNull CategoryView categoryView, @NonNull RecyclerView recyclerView) {
    this.searchField = searchField;
    this.categoryView = categoryView;
    this.recyclerView = recyclerView;
  }
}
