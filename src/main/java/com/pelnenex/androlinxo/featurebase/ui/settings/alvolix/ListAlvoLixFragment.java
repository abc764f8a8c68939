/*
 * Shows the user's personalized views in a RecyclerView, along with a create button, a loading bar
 * and a title that counts the entries. onCreateView builds an AlvoLixPresenter from app-component
 * dependencies, inflates the layout and checks each required child before wrapping them in a
 * ListLoadingBinding. While the fragment is resumed, the presenter is registered on the default
 * EventBus and asked for data. It is unregistered in onPause. The static updateViews and
 * refreshData helpers act on a given fragment instance, filling the list or delegating to the
 * presenter.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.LoadingSwitch;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

import alvolix.presenter.RowItem;
import alvolix.presenter.AlvoLixPresenter;
import alvolix.presenter.ViewHolderCallback;
import alvolix.presenter.AlvoLixAdapter;

import app.lorsadex.AlvoLixViewModel;

import java.util.List;

import app.binding.ListLoadingBinding;

import app.tracking.data.BaseEncoder;

import app.injection.FeatureComponent;

import org.greenrobot.eventbus.EventBus;

import tracking.Tracker2;

import app.launch.AppUtils;

import app.account4.FragmentInjector;

import app.helpers.MainApplication;

import app.daterange2.ViewClickHandler;


import app.account.calc.MiscUtils;

public class ListAlvoLixFragment extends MvpFragment<ViewHolderCallback> implements RowItem {
    public Tracker2 tracker;
    /**
     * Set in onCreateView only when all required views are found, and later read by onViewCreated,
     * onResume and updateViews.
     */
    public ListLoadingBinding binding;

    public ListAlvoLixFragment() {
    }

    public static PresenterContract presenterOf(ListAlvoLixFragment expr) {
        return expr.presenter;
    }

    @Override
    public final void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is created each time the view is created, so a recreated view never
        // reuses the old presenter.
        AlvoLixPresenter presenter = new AlvoLixPresenter(ListAlvoLixFragment.this);
        MainApplication application = MainApplication.getInstance();
        FeatureComponent component = (FeatureComponent) AppUtils.getAppComponent();
        presenter.userRepository = component.getUserRepositoryProvider().get();
        presenter.viewsManager = (AlvoLixViewModel) component.getAlvoLixViewModelProvider().get();
        setPresenter(presenter);
        View rootView = getLayoutInflater().inflate(R.layout.settings_personalized_views_list_fragment, container, false);
        // id always holds the most recently looked-up view, so when a lookup fails the error below
        // names that view. For example, if the button is found but the progress bar is not, id is
        // still R.id.pb_load when the chain falls through.
        int id = R.id.bt_create_view;
        LargeButton button = (LargeButton) MiscUtils.findViewByIdInChildren(id, rootView);
        if(button != null) {
            id = R.id.pb_load;
            ProgressBar progressBar = (ProgressBar) MiscUtils.findViewByIdInChildren(id, rootView);
            if(progressBar != null) {
                id = R.id.rv_views;
                androidx.recyclerview.widget.RecyclerView recyclerView = (RecyclerView) MiscUtils.findViewByIdInChildren(id, rootView);
                if(recyclerView != null) {
                    id = R.id.tv_body_title;
                    TextView bodyTitle = (TextView) MiscUtils.findViewByIdInChildren(id, rootView);
                    if(bodyTitle != null) {
                        id = R.id.tv_text_help;
                        TextView helpText = (TextView) MiscUtils.findViewByIdInChildren(id, rootView);
                        if(helpText != null) {
                            // The cast assumes the layout root is a RelativeLayout, and any other
                            // root type throws ClassCastException.
                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                            binding = new ListLoadingBinding(relativeLayout, button, progressBar, recyclerView, bodyTitle);
                            setRootView(relativeLayout);
                            // The root is handed to the base class before its onCreateView runs,
                            // and the base class result is returned.
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and getResourceName turns the numeric id into
        // a readable resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        String detailMessage = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(detailMessage);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.button.setOnClickListener(new ViewClickHandler(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The button is hidden on every resume until updateViews sets its visibility from
        // updateLayout.
        binding.button.setVisibility(View.GONE);
        // Registering in onResume and unregistering in onPause limits event delivery to the
        // resumed state, and registering before getData lets events posted during the load reach
        // the presenter.
        EventBus.getDefault().register((AlvoLixPresenter) this.presenter);
        ((AlvoLixPresenter) this.presenter).getData();
    }

    @Override
    public final void onPause() {
        AlvoLixPresenter expr = (AlvoLixPresenter) this.presenter;
        // This mirrors the registration in onResume and runs before the superclass pause logic.
        EventBus.getDefault().unregister(expr);
        super.onPause();
    }

    @Override
    public final void onError(int error) {
        super.onError(error);
    }

    @Override
    public final void onLoad(boolean showLoading) {
        // Posting to the main looper lets a caller on any thread request the loading change, and
        // the UI update runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new LoadingSwitch(6, this, showLoading));
    }

    // Fills the list of personalized views and shows or hides the create button
    public static void updateViews(ListAlvoLixFragment fragment, List views, boolean updateLayout) {
        // A null or empty list leaves the existing adapter, title and button untouched. With three
        // views, the adapter gets three rows and the title uses the plural form for 3.
        if(views != null && views.size() != 0) {
            fragment.getActivity();
            // Each call installs a new layout manager and adapter, replacing whatever the list
            // showed before.
            ExtendedLinearLayoutManager manager = new ExtendedLinearLayoutManager();
            fragment.binding.recyclerView.setLayoutManager(manager);
            ViewHolderCallback viewHoldercallback = fragment.presenter;
            AlvoLixAdapter adapter = new AlvoLixAdapter(views, viewHoldercallback);
            fragment.binding.recyclerView.setAdapter(adapter);
            fragment.binding.textView.setText(BaseEncoder.getQuantityStringRes(R.plurals.list_view_body_title, views.size()));
            // When updateLayout is true the create button is shown, and otherwise it stays hidden.
            if(updateLayout) {
                fragment.binding.button.setVisibility(View.VISIBLE);

            } else {
                fragment.binding.button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to the presenter's addView on the given fragment.
     */
    public static void refreshData(ListAlvoLixFragment fragment) {
        ((AlvoLixPresenter) fragment.presenter).addView();
    }
}
