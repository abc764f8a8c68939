/*
 * Binds the preview CategoryView, the name EditText and the icon RecyclerView of
 * CustomCategoryFragment from its layout, and clears them on unbind. All three lookups are
 * required, so a layout missing any of those ids, or holding another view type there, makes the
 * constructor throw IllegalStateException. A second unbind throws because target is already null.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.custom;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public class CustomCategoryFragment_ViewBinding implements Unbinder {
  private CustomCategoryFragment target;

  public CustomCategoryFragment_ViewBinding(CustomCategoryFragment target, View source) {
    this.target = target;

    target.iconCategoryView = Utils.findRequiredViewAsType(source, ViewIds.icon_category_view, "field 'iconCategoryView'", CategoryView.class);
    target.etCustomCategoryName = Utils.findRequiredViewAsType(source, ViewIds.et_custom_category_name, "field 'etCustomCategoryName'", EditText.class);
    target.rvCustomGallery = Utils.findRequiredViewAsType(source, ViewIds.rv_custom_gallery, "field 'rvCustomGallery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconCategoryView = null;
    target.etCustomCategoryName = null;
    target.rvCustomGallery = null;
  }
}
