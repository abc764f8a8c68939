/*
 * Binds the single categoryView field of a CustomCategoryAdapter grid cell. ButterKnife.bind in
 * the holder's constructor creates this binding. The lookup throws IllegalStateException if the
 * cell layout lacks a CategoryView under category_view. unbind clears the field and throws if
 * called twice.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public class CustomCategoryAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private CustomCategoryAdapter.GridItemViewHolder target;

  public CustomCategoryAdapter$GridItemViewHolder_ViewBinding(CustomCategoryAdapter.GridItemViewHolder target,
      View source) {
    this.target = target;

    target.categoryView = Utils.findRequiredViewAsType(source, ViewIds.category_view, "field 'categoryView'", CategoryView.class);
  }

  @Override
  public void unbind() {
    CustomCategoryAdapter.GridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryView = null;
  }
}
