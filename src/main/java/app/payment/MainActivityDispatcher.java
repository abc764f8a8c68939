/*
 * Adapts one Function1 to three functional interfaces, with kind choosing what accept does and
 * what apply casts to. In accept, every kind not listed, including 6, 7, 8, negatives and anything
 * above 28, goes to acceptAccountsResult. apply casts the handler's result to String for kind 7
 * and to ResultValue for every other kind. test casts it to Boolean regardless of kind.
 */
package app.payment;

import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity;

import app.value.ResultValue;
import functional.Predicate2;
import functional.Transformer2;
import functions2.Consumer2;

import kotlin.jvm.functions.Function1;

public final class MainActivityDispatcher implements Consumer2, Predicate2, Transformer2 {

    /**
     * Fixed at construction; selects the branch in accept and the cast in apply, and is ignored by
     * test.
     */
    public final int kind;
    /**
     * Called by every method; its return value is discarded in accept and cast in apply and test.
     */
    public final Function1 handler;

    public MainActivityDispatcher(final int kind, final Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * No branch uses the handler's return value; only its side effects matter here.
     */
    @Override
    public void accept(final Object object) {
        // Kinds 0-5 and 9-17 pass the object straight to handler. Kinds 18-28 route the object and
        // handler through a MainPelnenexActivity method.
        switch (kind) {
            case 0: {
                handler.invoke(object);
                break;
            }
            case 1: {
                handler.invoke(object);
                break;
            }
            case 2: {
                handler.invoke(object);
                break;
            }
            case 3: {
                handler.invoke(object);
                break;
            }
            case 4: {
                handler.invoke(object);
                break;
            }
            case 5: {
                handler.invoke(object);
                break;
            }
            case 9: {
                handler.invoke(object);
                break;
            }
            case 10: {
                handler.invoke(object);
                break;
            }
            case 11: {
                handler.invoke(object);
                break;
            }
            case 12: {
                handler.invoke(object);
                break;
            }
            case 13: {
                handler.invoke(object);
                break;
            }
            case 14: {
                handler.invoke(object);
                break;
            }
            case 15: {
                handler.invoke(object);
                break;
            }
            case 16: {
                handler.invoke(object);
                break;
            }
            case 17: {
                handler.invoke(object);
                break;
            }
            case 18: {
                MainPelnenexActivity.acceptScreenData(object, handler);
                break;
            }
            case 19: {
                MainPelnenexActivity.acceptScreenUpdate(object, handler);
                break;
            }
            case 20: {
                MainPelnenexActivity.acceptAnalysisEvent(object, handler);
                break;
            }
            case 21: {
                MainPelnenexActivity.acceptBudgetResult(object, handler);
                break;
            }
            case 22: {
                MainPelnenexActivity.acceptBudgetEvent(object, handler);
                break;
            }
            case 23: {
                MainPelnenexActivity.acceptSavingsResult(object, handler);
                break;
            }
            case 24: {
                MainPelnenexActivity.acceptSavingsEvent(object, handler);
                break;
            }
            case 25: {
                MainPelnenexActivity.acceptMainResult(object, handler);
                break;
            }
            case 26: {
                MainPelnenexActivity.acceptSettingsResult(object, handler);
                break;
            }
            case 27: {
                MainPelnenexActivity.acceptAccountsSearchResult(object, handler);
                break;
            }
            case 28: {
                MainPelnenexActivity.acceptMainEvent(object, handler);
                break;
            }
            // Reached by any kind without its own case, such as 6, 7, 8 or any value above 28.
            default:
                MainPelnenexActivity.acceptAccountsResult(object, handler);
        }
    }

    /**
     * A result of another type throws ClassCastException at the cast; a null result passes the
     * cast and is returned as null.
     */
    @Override
    public Object apply(final Object object) {
        switch (kind) {
            case 7:
                return (String) handler.invoke(object);
            default:
                return (ResultValue) handler.invoke(object);
        }
    }

    /**
     * Unboxing means a null result throws NullPointerException and a non-Boolean result throws
     * ClassCastException.
     */
    @Override
    public boolean test(final Object object) {
        return (Boolean) handler.invoke(object);
    }
}
