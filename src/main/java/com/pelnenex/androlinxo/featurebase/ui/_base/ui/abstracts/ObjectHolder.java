package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

/**
 * The root presenter of an AbstractBaseActivity: the collaborators that its initialize() takes from
 * the app component, untyped. Field declaration order does not follow that order.
 */
public final class ObjectHolder implements DataHolder {
    public Object repository;
    public Object interactor;
    public Object useCase;
    public Object manager;
    public Object service;
    public Object session;
    public Object deviceAuthorizer;
    public Object helper;
    public Object preferences;
    public Object view;
    public Object apiInterface;
    public Object userSessionHolder;
    public Object tracker;
    public Object itemList;
    public Object userPreferences;
}
