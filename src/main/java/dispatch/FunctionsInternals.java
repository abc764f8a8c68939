package dispatch;

import app.launch.AppUtils;

import functions2.BiFunction;

import presentation.CategoryPickerPresenter;

import wrappers.ConsumerWrapper;

/**
 * The constants and the action adapter that R8 had merged into Functions and that nothing reads
 * (RxJava internals on helper classes no file holds). Out of the build.
 */
public abstract class FunctionsInternals {

    public static final CategoryPickerPresenter ONE_CONSUMER = new CategoryPickerPresenter(1);
    public static final ConsumerWrapper ONE_CONSUMER_WRAP = new ConsumerWrapper(1);
    public static final androidx.coordinatorlayout.widget.this_ EMPTY_LIST = new androidx.coordinatorlayout.widget.this_(24);
    public static final AppUtils NATURAL_ORDER = new AppUtils();

    /**
     * Fails immediately on a null function instead of when the adapter first runs.
     */
    public static ActionToChainFunctionAdapter wrapAction(BiFunction biFunction) {
        if (biFunction != null) {
            return new ActionToChainFunctionAdapter(biFunction, 0);
        }
        throw new NullPointerException("f is null");
    }
}
