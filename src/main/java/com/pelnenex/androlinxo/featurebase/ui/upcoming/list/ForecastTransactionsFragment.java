/*
 * Shows one bank account's forecast transactions in a RecyclerView with sticky day headers.
 * newInstance packs the forecast, the list and two display flags into arguments. onCreateView
 * reads them back, creates the presenter and initializes it before the base class builds the view.
 * Each onResume builds a new adapter, layout manager, divider and scroll listener, then asks the
 * presenter for data; onPause takes the listener and divider off again. The presenter reports back
 * through onLoad, showTransactions, showSearching and onError, while scrolling drives
 * updateStickyHeader.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.listitem.ListItem;
import com.pelnenex.androlinxo.core.preferences.Preferences;
import com.pelnenex.androlinxo.featurebase.Dimens;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper;
import com.pelnenex.androlinxo.featurebase.components.sticky_header.StickyLayoutManager;
import com.pelnenex.androlinxo.featurebase.managers.forecast.ForecastTransaction;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForecastTransactionsFragment extends BaseFragment<ForecastTransactionsContract.Presenter> implements SharedPreferences.OnSharedPreferenceChangeListener, ForecastTransactionsContract.View {
    /**
     * Set by injection in onAttach and used to listen for setting changes while the fragment is
     * resumed.
     */
    @javax.inject.Inject
    protected Preferences preferences;
    @BindView(ResourceIds.ViewIds.pbLoad)
    ProgressBar pbLoad;
    @BindView(ResourceIds.ViewIds.rvTransactions)
    RecyclerView rvTransactions;
    /**
     * Recreated on every resume; it stays null until the first onResume.
     */
    private ForecastTransactionsFragmentAdapter adapter;
    /**
     * The divider and scroll listener are kept so onPause can remove the exact instances that were
     * added, then nulled so they are not removed twice.
     */
    private DividerItemDecoration dividerDecoration;
    private RecyclerView.OnScrollListener scrollListener;
    @BindView(ResourceIds.ViewIds.tvSearching)
    TextView tvSearching;

    /**
     * The argument keys must match those read in onCreateView. The transactions list is cast to
     * Serializable, so a List class that does not implement it throws ClassCastException here.
     */
    public static ForecastTransactionsFragment newInstance(List<ForecastTransaction> forecastTransactions, BankAccountForecast bankAccountForecast, boolean displayTransactionsByDay, boolean displayTransactionsByDayHeader) {
        Bundle args = new Bundle();
        args.putSerializable("FORECAST", bankAccountForecast);
        args.putSerializable("TRANSACTIONS", (Serializable) forecastTransactions);
        args.putBoolean("DISPLAY_BY_DAY", displayTransactionsByDay);
        args.putBoolean("DISPLAY_HEADER", displayTransactionsByDayHeader);
        ForecastTransactionsFragment fragment = new ForecastTransactionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment was created through newInstance; otherwise getArguments returns no
        // bundle.
        BankAccountForecast forecast = (BankAccountForecast) getArguments().getSerializable("FORECAST");
        ArrayList transactions = (ArrayList) getArguments().getSerializable("TRANSACTIONS");
        // Both display flags default to true if the arguments do not contain them.
        boolean displayByDayTransactions = getArguments().getBoolean("DISPLAY_BY_DAY", true);
        boolean displayByDayTransactionsHeader = getArguments().getBoolean("DISPLAY_HEADER", true);
        setLayout(ResourceIds.LayoutIds.fragment_forecast_transactions);
        // The presenter is created and given the argument data before the base onCreateView runs.
        setPresenter(new CytaVoActions(this));
        ((ForecastTransactionsContract.Presenter) this.presenter).init(transactions, forecast, displayByDayTransactions, displayByDayTransactionsHeader);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so preferences is already set when onResume
        // registers the listener.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterListener in onPause, so setting changes reload data only while the
        // fragment is resumed.
        this.preferences.registerListener(this);
        this.adapter = new ForecastTransactionsFragmentAdapter(getActivity(), this.presenter);
        this.rvTransactions.setAdapter(this.adapter);
        getActivity();
        StickyLayoutManager stickyLayoutManager = new StickyLayoutManager(this.adapter, null, (byte) 0);
        stickyLayoutManager.setHeaderColor(ResourceIds.ColorResources.sticky_header);
        // The divider is added only while the fragment is attached to a context. Otherwise
        // dividerDecoration stays null and onPause skips removing it.
        if (isAdded() && getContext() != null) {
            Context context = getContext();
            // The divider takes the layout manager's orientation, so its lines run across the
            // scroll direction.
            int i = stickyLayoutManager.orientation;
            DividerItemDecoration dividerItemDecoration = new ForecastDividerItemDecoration(context, i);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(AppContext.get(), ResourceIds.Drawable2.divider));
            this.rvTransactions.addItemDecoration(this.dividerDecoration = dividerItemDecoration);
        }
        this.rvTransactions.setLayoutManager(stickyLayoutManager);
        // Each scroll calls updateStickyHeader without forcing it, so the presenter hears only
        // about changes of the first visible position.
        this.rvTransactions.addOnScrollListener(this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ForecastTransactionsFragment.this.updateStickyHeader(false);
            }
        });
        // Data is requested last, once the adapter exists, so showTransactions can fill it instead
        // of hiding the list.
        this.presenter.getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.preferences.unregisterListener(this);
        if (this.dividerDecoration != null) {
            this.rvTransactions.removeItemDecoration(this.dividerDecoration);
            this.dividerDecoration = null;
        }
        if (this.scrollListener != null) {
            this.rvTransactions.removeOnScrollListener(this.scrollListener);
            this.scrollListener = null;
        }
        // The layout manager gets a detach callback with a null recycler, while the RecyclerView
        // itself stays attached.
        this.rvTransactions.getLayoutManager().onDetachedFromWindow(this.rvTransactions, null);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reload the data when the stealth mode setting changes
        if (Dimens.areEqual((Object) "StealthMode", (Object) key)) {
            this.presenter.getData();
        }
    }

    @Override
    public void onLoad(boolean show) {
        // Showing the loader hides the list. Hiding the loader does not bring the list back;
        // showTransactions decides that.
        if (show) {
            this.pbLoad.setVisibility(View.VISIBLE);
            this.rvTransactions.setVisibility(View.GONE);
            return;
        }
        this.pbLoad.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode) {
        // Only error code 1 shows a message, and only while the fragment is attached; other codes
        // are ignored silently.
        if (errorCode == 1 && isAdded() && getActivity() != null) {
            SnackbarHelper snackbar = SnackbarHelper.make(getActivity(), getString(ResourceIds.StringIds.forecast_error_message), SnackbarHelper.Type.DEFAULT, 0);
            // make can return null, so the snackbar is shown only when one was built.
            if (snackbar != null) {
                snackbar.show();
            }
        }
    }

    @Override
    public final void showTransactions(ArrayList<ListItem> transactions) {
        onLoad(false);
        // An empty result, or a call before the first onResume created the adapter, hides the list
        // and leaves the adapter's items unchanged.
        if (transactions.size() <= 0 || this.adapter == null) {
            this.rvTransactions.setVisibility(View.GONE);
            return;
        }
        this.rvTransactions.setVisibility(View.VISIBLE);
        // The adapter's list is replaced whole and every row is redrawn.
        this.adapter.items = transactions;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void showSearching(boolean show) {
        this.tvSearching.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * forceUpdate sends the current first item to the presenter even if the position has not
     * changed.
     */
    public final void updateStickyHeader(boolean forceUpdate) {
        if (this.rvTransactions == null) {
            return;
        }
        StickyLayoutManager layoutManager = (StickyLayoutManager) this.rvTransactions.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // For example, if the presenter holds position 3 and scrolling makes position 5 first
        // visible, the presenter receives position 5 and its item. Further scrolling that keeps 5
        // first sends nothing.
        int firstAdapterPosition = layoutManager.getFirstVisiblePosition();
        // Tell the presenter only when the first visible item changed, unless forced
        if (this.presenter.getStickyHeaderPosition() != firstAdapterPosition || forceUpdate) {
            // Nothing is sent when there is no adapter or it has no item at that position.
            if (!(this.adapter == null || this.adapter.getItem(firstAdapterPosition) == null)) {
                this.presenter.onStickyHeaderChanged(firstAdapterPosition, this.adapter.getItem(firstAdapterPosition));
            }
        }
    }
}
