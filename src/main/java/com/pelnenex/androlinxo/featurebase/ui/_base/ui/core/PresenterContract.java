/*
 * Empty marker type, implemented by BasePresenter and used as MvpFragment's presenter bound.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.core;

public interface PresenterContract {

}
