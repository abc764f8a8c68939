/*
 * Keeps the presenter's view and, when the concrete subclass also implements Injector, injects it
 * from the app component inside this constructor, before subclass field initializers and
 * constructor body run.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.core;

import app.helpers.MainApplication;

import app.injection.Injector;

import app.launch.AppUtils;

public abstract class BasePresenter<V extends BaseView> implements PresenterContract {

	public V view;

	public BasePresenter(V view) {
		this.view = view;
		if (this instanceof Injector) {
			// makes sure the application singleton is initialised
			MainApplication application = MainApplication.getInstance();
			((Injector) (Object) (this)).inject(AppUtils.getAppComponent());
		}
	}

	public void getData() {
	}
}
