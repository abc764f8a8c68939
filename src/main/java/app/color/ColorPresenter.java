/*
 * Drives the color picker for the CytaVo selected in AlvoLixViewModel. getData shows the loading
 * state, then either delivers the repository's cached colors or requests them from the service.
 * getAvailableColors takes a ListHolder from the event bus, posts the list to the fragment on the
 * main thread and ends loading. onColorSelected changes the color in place, keeps the old one, and
 * sends an edit when the CytaVo has an id. editCytaVoModel then stores the returned CytaVo and
 * closes the screen, or alvoLixErrorEvent puts the old color back for error code 2.
 */
package app.color;

import android.os.Handler;
import android.os.Looper;

import app.account.view.CytaVoEntry;
import app.launch.CommonHelpers;
import app.model2.ActionItem;
import app.model2.ResultHolder;
import app.lorsadex.ColorsCallback;
import app.lorsadex.ColorsLoader;
import app.lorsadex.CytaVoRepository;
import app.lorsadex.CytaVoUpdateCallback;
import app.lorsadex.AlvoLixViewModel;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoFragment;
import com.pelnenex.data.shared.client.PelnenexColor;
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo;
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoAction;
import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixColorsAction;

import holder.ListHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import logging.AppLogger;

public final class ColorPresenter extends BasePresenter {

    /**
     * Must be set before getData or onColorSelected runs, since both read it without a null check.
     */
    public AlvoLixViewModel viewModel;

    @Subscribe
    public void getAvailableColors(ListHolder listHolder) {
        // The view must be a SelectColorCytaVoFragment, or the cast below throws
        // ClassCastException.
        ColorSelectionView colorView = (ColorSelectionView) this.view;
        List colors = listHolder.items;
        SelectColorCytaVoFragment fragment = (SelectColorCytaVoFragment) colorView;
        // Hand the colors to the fragment on the main thread
        new Handler(Looper.getMainLooper()).post(() -> SelectColorCytaVoFragment.populateColors(fragment, colors));
        ((ColorSelectionView) this.view).onLoad(false);
    }

    @Override
    public final void getData() {
        ((ColorSelectionView) this.view).onLoad(true);
        CytaVo selectedView = viewModel.selectedView.cytaVo;
        CommonHelpers helpers = new CommonHelpers(0, 0);
        CytaVoRepository repository = viewModel.repository;
        ArrayList colors = repository.colors;
        // Colors the repository already holds are used directly, with no network request.
        if (!colors.isEmpty()) {
            ColorsLoader.deliverColors(repository, selectedView, helpers);
        } else {
            ColorsLoader loader = new ColorsLoader(repository, helpers, selectedView);
            if (!colors.isEmpty()) {
                loader.onLoaded(colors);
            } else {
                GetAlvoLixColorsAction action = new GetAlvoLixColorsAction();
                // The request runs asynchronously, and the ColorsCallback is given the repository
                // and the loader to work with.
                repository.service.send(action).enqueue(new ColorsCallback(repository, loader, 0));
            }
        }
        Unit unit = Unit.INSTANCE;
    }

    /**
     * The CytaVo being edited. onColorSelected sets it, a successful edit clears it, and the error
     * handler reads it to undo the change.
     */
    public CytaVo cytaVo;

    private PelnenexColor previousColor;

    @Subscribe
    public void editCytaVoModel(final ResultHolder resultHolder) {
        this.cytaVo = null;
        // The CytaVo from the result replaces the edited one before the screen closes.
        this.viewModel.selectedView.cytaVo = resultHolder.entry.cytaVo;
        ((SelectColorCytaVoFragment) this.view).getActivity().onBackPressed();
    }

    @Subscribe
    public void alvoLixErrorEvent(final ActionItem error) {
        int code = error.code;
        // Only error code 2 leads to the undo and the log entry; other codes are ignored here.
        if (code == 2) {
            // Restore the view as it was before the failed edit
            if (this.cytaVo != null) {
                this.cytaVo.setColor(this.previousColor);
            }
            this.viewModel.selectedView.cytaVo = this.cytaVo;
            // For code 2 and message "timeout", this logs "Code : 2 - Message : timeout".
            String message = "Code : " + code + " - Message : " + error.message;
            Object[] args = new Object[0];
            AppLogger.INSTANCE.error(message, args);
        }
    }

    public final void onColorSelected(PelnenexColor color) {
        CytaVoEntry selectedView = this.viewModel.selectedView;
        // With no selected view there is nothing to recolor, so nothing changes.
        if (selectedView == null) {
            return;
        }
        // Kept for the error handler, together with the color it had before setColor changes
        // this same object, which selectedView.cytaVo also points to.
        this.cytaVo = selectedView.cytaVo;
        this.previousColor = this.cytaVo.getColor();
        this.cytaVo.setColor(color);

        // A CytaVo without an id is not sent: the new color stays only on the in-memory object,
        // and the screen closes.
        if (this.viewModel.selectedView.cytaVo.getId() == null) {
            ((SelectColorCytaVoFragment) this.view).getActivity().onBackPressed();
        } else {
            CytaVo editedView = viewModel.selectedView.cytaVo;
            CytaVoUpdateCallback callback = new CytaVoUpdateCallback(viewModel);
            CytaVoRepository repository = viewModel.repository;
            EditCytaVoAction action = new EditCytaVoAction(editedView);
            // The edit is sent asynchronously. Until a result arrives, cytaVo and previousColor
            // hold what alvoLixErrorEvent needs to undo it.
            repository.service.send(action).enqueue(callback);
        }
    }

    /**
     * Passes the view to BasePresenter. The handlers here cast that view to ColorSelectionView or
     * SelectColorCytaVoFragment.
     */
    public ColorPresenter(BaseView view) {
        super(view);
    }
}
