/*
 * Shows the connection logs as a list with a loading indicator, driven by an
 * AuthorizedDevicesPresenter. onCreateView builds the presenter, gives it the API from the app
 * component, inflates the layout, binds the progress bar and list into a ProgressListBinding, and
 * hands the root to the base class. onViewCreated then asks the presenter for data. onLoad
 * switches which of the two views is visible, so it depends on the binding from onCreateView.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressListBinding;
import app.valmebex.AuthorizedDevicesPresenter;
import app.valmebex.ConnexionLogsView;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import app.account.calc.MiscUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.api.v1.ApiInterface;

public class ConnexionLogsFragment extends MvpFragment<AuthorizedDevicesPresenter> implements ConnexionLogsView {

    /**
     * Assigned in onCreateView only when both child views are found, and onLoad dereferences it
     * without a null check.
     */
    public ProgressListBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final AuthorizedDevicesPresenter logsPresenter = new AuthorizedDevicesPresenter(this);

        // Inject the API into the presenter
        logsPresenter.api = (ApiInterface) ((FeatureComponent) AppUtils.getAppComponent()).getApiInterfaceProvider().get();

        this.setPresenter(logsPresenter);

        this.setLayout(R.layout.connexion_logs_fragment);

        final View view = inflater.inflate(R.layout.connexion_logs_fragment, container, false);

        // id tracks the view being looked up so the exception below names whichever one was
        // missing: pb_load if the progress bar is absent, rv_logs if the list is.
        int id = R.id.pb_load;
        ProgressBar progressBar = (ProgressBar) MiscUtils.findChildViewById(id, view);
        if (progressBar != null) {
            id = R.id.rv_logs;
            RecyclerView recyclerView = (RecyclerView) MiscUtils.findChildViewById(id, view);
            if (recyclerView != null) {
                RelativeLayout root = (RelativeLayout) view;
                this.binding = new ProgressListBinding(root, progressBar, recyclerView);

                // The root is stored before delegating, so the base implementation runs with the
                // root view and binding already set.
                this.setRootView(root);

                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLoad(boolean isLoading) {
        // Exactly one of the two views is visible: true hides the list and shows the progress bar,
        // and false does the reverse.
        if (isLoading) {
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Data is requested only after base setup, by which point onCreateView has created the
        // presenter and binding.
        super.onViewCreated(view, savedInstanceState);

        // Get logs from server
        presenter.getData();
    }
}
