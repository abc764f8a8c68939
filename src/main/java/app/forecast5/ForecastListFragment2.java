/*
 * Shows forecast transactions in a list with a loading bar, wiring a ForecastPresenter by hand.
 * onCreateView builds the presenter, fills its repositories from the app component, registers a
 * local receiver for user property and dynamic data updates, binds the three required views and
 * hands the argument values to the presenter; onDestroyView unregisters the receiver. onResume
 * builds a fresh adapter, sticky layout manager, divider and scroll listener, subscribes to
 * preference changes and loads data, while onPause unsubscribes. Scrolling posts the first visible
 * row's date on the EventBus, and a change to the StealthMode key reloads data.
 */
package app.forecast5;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.components.sticky_header.StickyLayoutManager;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast;

import app.account4.FragmentInjector;
import app.binding.ProgressListBinding2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;
import com.pelnenex.androlinxo.featurebase.AppContext;
import app.launch.AppUtils;
import account.AccountFinder;
import app.forecast4.UpcomingTransactionManager;
import app.categories.CategoriesRepository;
import app.data.DataRepository;
import app.text.CommonUtils;
import app.account.calc.MiscUtils;
import app.injection.FeatureComponent;
import app.receiver.ActionReceiver;
import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;
import app.tracking.data.BaseEncoder;
import app.upcoming.DateHolder;
import user.UserRepository;

import observers.Observer;
import observers.SharedPreferencesStore;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ForecastListFragment2 extends MvpFragment<ForecastPresenter> implements ForecastView, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned outside this class; onResume and onPause cast it to SharedPreferencesStore, so it
     * must be one before the fragment resumes.
     */
    public Observer listener;
    public ProgressListBinding2 binding;
    /**
     * Replaced with a new instance on each onResume; notifyVisibleDate reads dates from it and
     * does nothing while it is still null.
     */
    public ForecastListAdapter adapter;
    /**
     * Set in onCreateView and cleared in onDestroyView after unregistering, so a second
     * onDestroyView does not unregister it again.
     */
    private ActionReceiver receiver;
    /**
     * Kept so the next onResume can remove the previous divider first; otherwise every resume
     * would add one more divider to the list.
     */
    private DividerItemDecoration divider;
    /**
     * Kept for the same reason as divider: onResume removes the previous listener before adding a
     * new one, so one scroll never fires two listeners.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * FORECAST and TRANSACTIONS are stored as null here, so onCreateView passes null to the
     * presenter for both; groupByDate and showBalance become DISPLAY_BY_DAY and DISPLAY_HEADER.
     */
    public static ForecastListFragment2 newInstance(boolean groupByDate, boolean showBalance) {
        Bundle args = new Bundle();
        args.putSerializable("FORECAST", null);
        args.putSerializable("TRANSACTIONS", null);
        args.putBoolean("DISPLAY_BY_DAY", groupByDate);
        args.putBoolean("DISPLAY_HEADER", showBalance);

        ForecastListFragment2 fragment = new ForecastListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments to be set, as newInstance does; a missing DISPLAY_BY_DAY or
        // DISPLAY_HEADER key reads as true.
        BankAccountForecast forecastToDis = (BankAccountForecast) this.getArguments().getSerializable("FORECAST");
        ArrayList occurrences = (ArrayList) this.getArguments().getSerializable("TRANSACTIONS");
        boolean displayByDay = this.getArguments().getBoolean("DISPLAY_BY_DAY", true);
        boolean displayHeader = this.getArguments().getBoolean("DISPLAY_HEADER", true);

        int layoutId = R.layout.forecast_list_fragment;
        // The same layout id is given to the base class and inflated below.
        setLayout(layoutId);
        // The presenter is built and filled from the app component's providers before any view
        // exists; the receiver and the argument values below are tied to it.
        ForecastPresenter forecastPresenter = new ForecastPresenter(this);
        forecastPresenter.occurrences = new ArrayList<>();
        FeatureComponent component = (FeatureComponent) AppUtils.getAppComponent();
        Session session = (Session) component.getSessionProvider().get();
        forecastPresenter.userRepository = (UserRepository) component.getUserRepositoryProvider().get();
        forecastPresenter.upcomingLoader = (UpcomingTransactionManager) component.getUpcomingTransactionManagerProvider().get();
        forecastPresenter.categoryLookup = (CategoriesRepository) component.getCategoriesRepositoryProvider().get();
        forecastPresenter.balanceRepo = component.createClassFilter();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(AppContext.get());
        // The receiver holds the presenter, so both broadcast actions in the filter reach it until
        // onDestroyView unregisters it.
        ActionReceiver receiver = new ActionReceiver(forecastPresenter, 11);
        this.receiver = receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_USER_PROPERTIES_UPDATED");
        filter.addAction("ACTION_DYNAMIC_DATA_UPDATED");
        broadcasts.registerReceiver(receiver, filter);
        setPresenter(forecastPresenter);

        View view = inflater.inflate(layoutId, container, false);
        // Holds the id of the view being looked up, reported if it is missing.
        int missingId = R.id.pb_load;
        // Views are looked up in the order pb_load, rv_transactions, tv_searching; missingId moves
        // ahead before each lookup, so if rv_transactions is absent the exception names
        // rv_transactions.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
        if (progressBar != null) {
            missingId = R.id.rv_transactions;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerView != null) {
                missingId = R.id.tv_searching;
                TextView searching = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (searching != null) {
                    // The cast requires the inflated root to be a RelativeLayout.
                    RelativeLayout root = (RelativeLayout) view;
                    this.binding = new ProgressListBinding2(root, progressBar, recyclerView, searching);
                    setRootView(root);

                    // The argument values reach the presenter only once all three views are found.
                    presenter.occurrences = occurrences;
                    presenter.forecast = forecastToDis;
                    presenter.groupByDate = displayByDay;
                    presenter.showBalance = displayHeader;

                    return super.onCreateView(inflater, container, savedInstanceState);
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        if (this.receiver != null) {
            LocalBroadcastManager.getInstance(AppContext.get()).unregisterReceiver(this.receiver);
            this.receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onLoad(boolean load) {
        // Needs binding, so it may only run after onCreateView has bound the views.
        ProgressBar pb = this.binding.progressBar;
        RecyclerView rv = this.binding.recyclerView;

        // While loading, the list is hidden behind the bar. When loading ends, the bar is
        // hidden and the list is shown again.
        if (load) {
            pb.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(int error) {
        // Only error code 1 shows a message and any other code is ignored; the added and activity
        // checks keep the snackbar from being built for a detached fragment.
        if (error == 1 && this.isAdded() && this.getActivity() != null) {
            BaseTransientBottomBar snackbar = CustomSnackbar.make(this.getActivity(), this.getString(R.string.forecast_no_transaction_found), SnackbarType.DEFAULT, BaseTransientBottomBar.LENGTH_LONG);
            if (snackbar != null) {
                snackbar.show();
            }
        }
    }

    @Override
    public final void onPause() {
        // After super.onPause, the fragment unsubscribes from preference changes, pairing with
        // subscribe in onResume so that none arrive while paused.
        super.onPause();

        ((SharedPreferencesStore) this.listener).unsubscribe(this);
        // The layout manager read here is the one onResume set, since a fragment resumes before it
        // pauses.
        RecyclerView.LayoutManager x = binding.recyclerView.getLayoutManager();
        x.onDetachedFromWindow(this.binding.recyclerView, null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((SharedPreferencesStore) this.listener).subscribe(this);
        ProgressListBinding2 b = binding;
        FragmentActivity a = getActivity();
        ForecastPresenter p = presenter;
        // A new adapter is made on each resume from the current activity and presenter and
        // replaces the old one.
        adapter = new ForecastListAdapter(a, p);
        RecyclerView rv = b.recyclerView;
        ForecastListAdapter ad = adapter;
        rv.setAdapter(ad);
        getActivity();
        StickyLayoutManager lm = new StickyLayoutManager(adapter, null);
        lm.setStickyOffset(R.color.quaternarySystem);
        // The divider is only added while the fragment is attached with a context; the previous
        // divider is removed first so just one stays on the list.
        if (this.isAdded() && this.getContext() != null) {
            DividerItemDecoration decoration = new ForecastItemDecoration(this.getContext(), lm.getOrientation());
            Drawable myDrawable = BaseEncoder.Companion.getDrawableCompat(R.drawable.divider_standard);
            decoration.setDrawable(myDrawable);
            if (this.divider != null) {
                binding.recyclerView.removeItemDecoration(this.divider);
            }
            this.divider = decoration;
            binding.recyclerView.addItemDecoration(decoration);
        }
        binding.recyclerView.setLayoutManager(lm);
        if (this.scrollListener != null) {
            binding.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The sticky date header follows the first visible row.
                notifyVisibleDate(false);
            }
        };
        binding.recyclerView.addOnScrollListener(this.scrollListener);
        // Data is requested last, once the adapter, layout manager and scroll listener are in
        // place.
        presenter.getData();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the StealthMode key reloads data; other keys are ignored.
        if (CommonUtils.matches("StealthMode", key)) {
            this.presenter.getData();
        }
    }

    /**
     * Posts a DateHolder with the date of the first visible row on the default EventBus.
     * presenter.pageSize holds the last position posted; when the first visible position equals it
     * and reset is false, nothing is sent. For example, scrolling the top row from 4 to 5 posts
     * row 5's date and stores 5; further scrolling that keeps row 5 on top posts nothing, while
     * reset true posts it again. When the adapter has no date for the row, pageSize is left
     * unchanged.
     */
    public final void notifyVisibleDate(boolean reset) {
        if (binding.recyclerView == null) {
            return;
        }

        // The cast requires the StickyLayoutManager that onResume sets.
        StickyLayoutManager lm = (StickyLayoutManager) binding.recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }

        int current = lm.findFirstVisibleItemPosition();
        if (presenter.pageSize == current && reset == false) {
            return;
        }
        if (adapter != null && adapter.getDate(current) != null) {
            ForecastPresenter forecastPresenter = presenter;
            PelnenexDate date = adapter.getDate(current);
            forecastPresenter.pageSize = current;
            EventBus bus = EventBus.getDefault();
            DateHolder holder = new DateHolder();
            holder.date = date;
            bus.post(holder);
        }
    }
}
