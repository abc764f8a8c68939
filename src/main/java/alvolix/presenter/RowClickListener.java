/*
 * Handles clicks on a personalized-view row. Type 0, set on the row body, looks up the view whose
 * id is the clicked view's tag and selects it. Any other type, set on the delete button, posts on
 * the default EventBus a SelectionState carrying all views and the tagged id. Both paths reach the
 * views manager through the adapter's callback, which must be an AlvoLixPresenter.
 */
package alvolix.presenter;

import android.view.View;

import app.model2.SelectionState;
import app.model2.Defaults;
import app.account.view.CytaVoEntry;
import app.lorsadex.AlvoLixViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class RowClickListener implements View.OnClickListener {
    public final CytaVoHolder holder;
    public final int type;

    public RowClickListener(final CytaVoHolder holder, final int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final CytaVoHolder cytaVoHolder = this.holder;
        switch (type) {
            default: {
                // onBindViewHolder sets the delete button's tag only while more than one view
                // exists. With one view the button is hidden and cannot be clicked.
                final String cytaVoId = (String) view.getTag();
                final AlvoLixAdapter recyclerAdapter = cytaVoHolder.adapter;
                final AlvoLixPresenter alvoLixPresenter = (AlvoLixPresenter) recyclerAdapter.callback;
                AlvoLixViewModel viewSelectionSource = alvoLixPresenter.viewsManager;
                EventBus eventBus = EventBus.getDefault();

                ArrayList views = viewSelectionSource.getAlvoLix();

                SelectionState selectionState = new SelectionState();

                // Subscribers get the full list together with the id to act on, carried as the
                // label.
                selectionState.items = views;
                selectionState.label = cytaVoId;
                eventBus.post(selectionState);
                return;
            }
            case 0: {
                final AlvoLixAdapter recyclerAdapter = cytaVoHolder.adapter;
                final ViewHolderCallback viewHolderCallback = recyclerAdapter.callback;
                final String selectedViewId = (String) view.getTag();

                AlvoLixViewModel viewSelectionSource = ((AlvoLixPresenter) viewHolderCallback).viewsManager;

                // The tag on the row body is the id of the view to select; it becomes the view
                // being edited, and the views presenter opens its editor (Defaults).
                for (Object item : viewSelectionSource.getAlvoLix()) {
                    // Every item must be a CytaVoEntry. A null tag matches nothing, and break
                    // keeps it to one selection and one Defaults event.
                    CytaVoEntry entry = (CytaVoEntry) item;
                    if (selectedViewId != null && selectedViewId.equals(entry.cytaVo.getId())) {
                        viewSelectionSource.selectCytaVo(entry.cytaVo);
                        EventBus.getDefault().post(new Defaults());
                        break;
                    }
                }
                return;
            }
        }
    }
}
