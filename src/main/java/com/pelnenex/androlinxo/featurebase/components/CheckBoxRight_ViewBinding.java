/*
 * Attaches a CheckBoxRight to the TextView and AppCompatCheckBox found under its source view and
 * stores them in tv and cb. Each lookup fails at once if the id is absent or the view has another
 * type.
 */
package com.pelnenex.androlinxo.featurebase.components;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class CheckBoxRight_ViewBinding implements Unbinder {

  private CheckBoxRight target;

  public CheckBoxRight_ViewBinding(CheckBoxRight target, View source) {
    this.target = target;

    target.tv = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.tv, "field 'tv'", TextView.class);
    target.cb = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.cb, "field 'cb'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    CheckBoxRight target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call stops here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.cb = null;
  }

}
