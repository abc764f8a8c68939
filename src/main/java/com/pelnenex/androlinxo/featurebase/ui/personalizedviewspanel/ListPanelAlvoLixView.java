/*
 * Builds the personalized-views side panel as a RelativeLayout. The constructor inflates the
 * panel's layout into itself, looks up the child views, and wires a PanelViewsPresenter whose view
 * model, user repository and tracker come from the app's FeatureComponent. The panel starts in a
 * loading state with the list hidden and the progress bar shown. Two AlvoLixPanelClickListener
 * instances, told apart by the codes 0 and 1, route taps on the create button and on the slider
 * content back to this view.
 */
package com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.Injector;

import app.build.Marker;

import app.injection.FeatureComponent;

import app.launch.AppUtils;

import app.lorsadex.AlvoLixViewModel;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

import observers.Observer;


import alvolix.PanelContract;
import alvolix.PanelViewsAdapter;
import alvolix.PanelViewsPresenter;
import alvolix.AlvoLixPanelClickListener;


import java.util.ArrayList;

public class ListPanelAlvoLixView extends RelativeLayout implements PanelContract {

    public PanelViewsAdapter listener;
    public final Context context;

    public final PanelViewsPresenter panelState;
    public final RelativeLayout sliderContent;
    public final TextView helpText;
    public final RecyclerView viewsList;
    public final TextView createViewButton;
    public final ProgressBar loadProgress;

    public ListPanelAlvoLixView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;

        // Passing this as root attaches the inflated layout to the panel, so the returned view is
        // the panel itself and the lookups below search its children.
        View view = inflate(context, R.layout.panel_personalized_views_layout, this);
        sliderContent = view.findViewById(R.id.rl_slider_content);
        helpText = view.findViewById(R.id.tv_slider_text_help);
        viewsList = view.findViewById(R.id.rv_slider_views);
        createViewButton = view.findViewById(R.id.bt_slider_create_view);
        loadProgress = view.findViewById(R.id.pb_load);

        PanelViewsPresenter presenter = new PanelViewsPresenter();
        presenter.view = this;
        // The presenter's dependencies are taken from the feature component
        FeatureComponent component = (FeatureComponent) AppUtils.getAppComponent();
        presenter.viewModel = (AlvoLixViewModel) component.getAlvoLixViewModelProvider().get();
        presenter.userRepository = component.getUserRepositoryProvider().get();
        presenter.tracker = component.getTrackerProvider().get();
        presenter.items = new ArrayList<>();

        viewsList.setVisibility(GONE);
        loadProgress.setVisibility(VISIBLE);
        panelState = presenter;

        createViewButton.setOnClickListener(new AlvoLixPanelClickListener(this,0));
        sliderContent.setOnClickListener(new AlvoLixPanelClickListener(this, 1));
    }

}
