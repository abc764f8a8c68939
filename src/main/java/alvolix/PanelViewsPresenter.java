/*
 * Rebuilds the views panel each time an ItemList event arrives on the event bus. The handler
 * refills the shared items list and sets the panel's list visibility, help text and button label.
 * It then installs a fresh PanelViewsAdapter over that same list. By then the view field must hold
 * a ListPanelAlvoLixView, and view.panelState a PanelViewsPresenter, since both are cast.
 */
package alvolix;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.PanelController;

import app.account.view.CytaVoEntry;
import app.model2.ItemList;
import app.lorsadex.AlvoLixViewModel;
import app.tracking.data.BaseEncoder;

import tracking.Tracker2;
import user.UserRepository;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

public final class PanelViewsPresenter implements PanelHost {
    public ArrayList items;
    public PanelController baseScreen;
    public AlvoLixViewModel viewModel;
    public PanelContract view;
    public UserRepository userRepository;
    public Tracker2 tracker;

    /**
     * greenrobot EventBus delivers ItemList events here only while this object is registered with
     * the bus.
     */
    @Subscribe
    public void onViewsRefreshed(final ItemList event) {
        this.items.clear();
        // With two or more incoming views, two extra entries go first: one marked favorite, whose
        // expanded flag mirrors event.enabled, and one marked archived.
        if (event.items.size() > 1) {
            final CytaVoEntry favoritesEntry = new CytaVoEntry();
            favoritesEntry.favorite = true;
            favoritesEntry.expanded = event.enabled;
            this.items.add(favoritesEntry);
            final CytaVoEntry archivedEntry = new CytaVoEntry();
            archivedEntry.archived = true;
            this.items.add(archivedEntry);
        }
        // The event's own list is sorted in place, by CytaVoEntry's natural order, before it is
        // copied after any extra entries.
        Collections.sort(event.items);
        this.items.addAll(event.items);
        final ListPanelAlvoLixView view = (ListPanelAlvoLixView)this.view;
        view.viewsList.setVisibility(View.VISIBLE);
        view.loadProgress.setVisibility(View.GONE);
        // The size includes the extra entries. No views or one view give size 0 or 1 and the
        // beginner texts; two views give size 4 and the regular texts.
        if (this.items.size() > 1) {
            view.helpText.setText(BaseEncoder.getStringRes(R.string.panel_views_text_help));
            view.createViewButton.setText(BaseEncoder.getStringRes(R.string.panel_views_action_handle_view));
        }
        else {
            view.helpText.setText(BaseEncoder.getStringRes(R.string.panel_views_text_beginner_help));
            view.createViewButton.setText(BaseEncoder.getStringRes(R.string.panel_views_action_create_view));
        }
        view.viewsList.setLayoutManager(new ExtendedLinearLayoutManager());
        // view.panelState becomes the adapter's presenter, which each row click casts to
        // PanelViewsPresenter.
        view.listener = new PanelViewsAdapter(this.items, view.panelState);
        view.viewsList.setAdapter(view.listener);
    }
}
