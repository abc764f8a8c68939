package util;

import scheduling.ActivityPresenter;

/**
 * Keeps one shared ActivityPresenter, created when the class loads.
 */
public abstract class CatchHolder {
    public static final ActivityPresenter INSTANCE = new ActivityPresenter();
}
