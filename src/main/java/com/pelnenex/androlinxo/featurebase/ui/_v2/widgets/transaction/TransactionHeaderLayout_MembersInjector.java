package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction;

import app.dialog.ResourceProvider;

/**
 * Sets the res field of a TransactionHeaderLayout, which takes it from the DI root when it is
 * inflated (as DraviRoHeaderLayout_MembersInjector does for its header).
 */
public final class TransactionHeaderLayout_MembersInjector {

  private TransactionHeaderLayout_MembersInjector() {
  }

  public static void injectRes(TransactionHeaderLayout instance, ResourceProvider res) {
    instance.res = res;
  }
}
