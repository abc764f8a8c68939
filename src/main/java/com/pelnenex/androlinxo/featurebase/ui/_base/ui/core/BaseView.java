/*
 * Callbacks a view exposes for loading state, success and error codes.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.core;

public interface BaseView {

    void onLoad(boolean isLoading);

    void onSuccess();

    void onError(int code);
}
