/*
 * Lists accounts for selection, driven by a SelectCytaVoAccountPresenter that also serves as the
 * adapter's selection listener. The presenter is started and asked for data on every resume and
 * stopped on pause. Its callbacks are posted to the main thread, where loading toggles between the
 * progress bar and the list.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.account.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnenex.androlinxo.domain.cytavo.model.CytaVo;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment;

import java.util.List;

/**
 * Fragment implementing the accounts UI.
 */
public class SelectCytaVoAccountFragment extends BaseFragment<AccountActions.AccountSelectionListener> implements AccountActions.View2 {

    @BindView(ResourceIds.ViewIds.RV_VIEWS)
    RecyclerView rvViews;
    @BindView(ResourceIds.ViewIds.PB_LOAD)
    ProgressBar pbLoad;

    /**
     * Must be set before onCreateView, which hands it to the presenter.
     */
    public String accountId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call creates a new presenter, so a recreated view gets one built with the current
        // accountId.
        setPresenter(new SelectCytaVoAccountPresenter(this, accountId));
        setLayout(ResourceIds.LayoutIds.FRAGMENT_SELECT_PERSONALIZED_VIEW_ACCOUNT);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start comes before getData on each resume, so the list reloads every time the fragment
        // returns to the foreground.
        presenter.start();
        presenter.getData();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    //	<editor-fold desc="Presenter callbacks">
    @Override
    public void onLoad(final boolean load) {
        // Posted to the main looper so the visibility changes run on the main thread whatever
        // thread the presenter calls from.
        new Handler(Looper.getMainLooper()).post(() -> showLoading(load));
    }

    private void showLoading(final boolean load) {
        // Exactly one of the list and the progress bar is visible at a time.
        if (load) {
            rvViews.setVisibility(View.GONE);
            pbLoad.setVisibility(View.VISIBLE);
        } else {
            rvViews.setVisibility(View.VISIBLE);
            pbLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(final int message) {
        super.onError(message);
    }

    @Override
    public void onAccountsLoaded(final List<CytaVo> items) {
        new Handler(Looper.getMainLooper()).post(() -> showAccounts(items));
    }

    private void showAccounts(List items) {
        // A null or empty result leaves the current list and adapter as they are.
        if (items != null && items.size() > 0) {
            getActivity();
            final ExtendedLinearLayoutManager elm = new ExtendedLinearLayoutManager();
            rvViews.setLayoutManager(elm);

            // The presenter doubles as the adapter's AccountSelectionListener, so row taps go back
            // to it.
            SelectCytaVoAccountAdapter adapter = new SelectCytaVoAccountAdapter(items, this.presenter);
            rvViews.setAdapter(adapter);
        }
    }

    @Override
    public void onError(final int code, final String message) {
        // Logs the code and message through Timber at info level instead of showing them.
        timber.log.Timber.tag(ListAlvoLixFragment.class.getSimpleName()).i("Code : " + code + " - Message : " + message);
    }

    @Override
    public void close() {
        // Closes by triggering the host activity's back handling.
        getActivity().onBackPressed();
    }


//	</editor-fold desc="Presenter callbacks"

}
