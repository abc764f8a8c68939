package com.pelnenex.androlinxo.featurebase.ui.demo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;

/**
 * Binds the credits screen's two text views on top of the action bar views bound by the base
 * class.
 */
public final class CreditsActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  private CreditsActivity target;

  public CreditsActivity_ViewBinding(CreditsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a missing or wrongly typed view makes binding fail with the
    // quoted field name.
    target.versionTextView = Utils.findRequiredViewAsType(source, ViewIds.credits_version_text, "field 'versionTextView'", TextView.class);
    target.copyrightTextView = Utils.findRequiredViewAsType(source, ViewIds.credits_copyright_text, "field 'copyrightTextView'", TextView.class);
  }
}
