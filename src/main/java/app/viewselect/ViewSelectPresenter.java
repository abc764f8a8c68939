/*
 * Presenter that asks the view model to load views and reacts to results delivered as EventBus
 * events: a list of entries, an error item or a delete event. On a list it drops the entry whose
 * id equals accountId and posts a copy of the rest to the fragment on the main thread; a delete or
 * error code 4 closes the screen by pressing back on the activity.
 */
package app.viewselect;

import android.os.Handler;
import android.os.Looper;

import app.account.view.CytaVoEntry;
import app.callbacks.SwitchRunnable;
import app.model2.ActionItem;
import app.model2.ItemList;
import app.model2.ViewDeleteEvent;
import app.lorsadex.AlvoLixViewModel;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.AppLogger;

import org.greenrobot.eventbus.Subscribe;

public final class ViewSelectPresenter extends BasePresenter {
    public String accountId;
    public List views;

    public AlvoLixViewModel viewModel;

    public ViewSelectPresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * Any delete event closes the screen, whichever view was deleted.
     */
    @Subscribe
    public void deleteCytaVo(ViewDeleteEvent viewDeleteEvent) {
        ((ViewSelectFragment) this.view).getActivity().onBackPressed();
    }

    @Override
    public final void getData() {
        ((ViewSelectView) this.view).onLoad(true);
        this.viewModel.loadAlvoLix(false);
    }

    @Subscribe
    public void getAlvoLixError(ActionItem actionItem) {
        ViewSelectView viewSelectView = (ViewSelectView) this.view;

        ((ViewSelectFragment) viewSelectView).getClass();
        AppLogger.INSTANCE.log("Code : " + actionItem.code + " - Message : " + actionItem.message);
        // Code 1 only hides loading, code 4 closes the screen, and other codes are just logged.
        int code = actionItem.code;
        if (code == 1) {
            ((ViewSelectView) this.view).onLoad(false);
        } else if (code == 4) {
            ((ViewSelectFragment) this.view).getActivity().onBackPressed();
        }
    }

    @Subscribe
    public void getAlvoLixModel(ItemList itemList) {
        // The event's list is kept by reference, and the matching entry is removed from it
        // directly.
        this.views = itemList.items;
        Iterator it = this.views.iterator();
        while (true) {
            if (it.hasNext()) {
                CytaVoEntry cytaVoEntry = (CytaVoEntry) it.next();
                // Only the first entry whose id equals accountId is removed; breaking right after
                // the removal keeps the iterator from being used on the changed list, and entries
                // with a null id are skipped.
                if (cytaVoEntry.cytaVo.getId() != null && cytaVoEntry.cytaVo.getId().equals(this.accountId)) {
                    this.views.remove(cytaVoEntry);
                    break;
                }
            } else {
                break;
            }
        }
        // The fragment gets a copy, so later changes to views do not alter what its adapter shows.
        ArrayList viewsCopy = new ArrayList();

        viewsCopy.addAll(this.views);

        ((ViewSelectFragment) this.view).getClass();
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(28, (ViewSelectFragment) this.view, viewsCopy));
        ((ViewSelectView) this.view).onLoad(false);
    }
}
