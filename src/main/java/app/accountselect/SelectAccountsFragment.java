/*
 * Screen where the user picks accounts. onCreateView builds the presenter by hand, gives it a view
 * model and loader from the app component, binds the layout and wires the info icon and footer
 * button. onViewCreated then asks the presenter for data and labels the button create or update,
 * depending on whether the view is new. displayAccounts turns a list into a RecyclerView adapter,
 * and onSubmit tracks creation before calling the presenter's submit. The presenter is on the
 * event bus only between onResume and onPause.
 */
package app.accountselect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.calc.MiscUtils;
import app.account4.FragmentInjector;
import app.binding.ScrollListHolder;
import app.launch.AppUtils;
import app.injection.FeatureComponent;
import app.lorsadex.AlvoLixViewModel;
import tracking.Tracker2;
import app.tracking.data.BaseEncoder;
import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAccountsFragment extends MvpFragment<AccountSelectFragment> implements SelectAccountsContract {
    public static final int INFO_ACTION = 0;
    /**
     * View references built in onCreateView; null before then.
     */
    public ScrollListHolder binding;
    public Tracker2 tracker;

    /**
     * Static accessor to the fragment's presenter, used by PopupButtonListener, which casts it
     * back to AccountSelectFragment.
     */
    public static PresenterContract getPresenter4(SelectAccountsFragment fragment) {
        return fragment.presenter;
    }

    /**
     * A null or empty list changes nothing, so any earlier adapter stays on screen. Otherwise each
     * call replaces the layout manager and adapter, and the scroll view is sent to the top on a
     * later pass.
     */
    public static void displayAccounts(SelectAccountsFragment fragment, List list) {
        if (list != null && list.size() > 0) {
            fragment.getActivity();
            ExtendedLinearLayoutManager manager = new ExtendedLinearLayoutManager();
            fragment.binding.recyclerView.setLayoutManager(manager);
            AccountSelectFragment presenter = fragment.presenter;
            AccountAdapter adapter = new AccountAdapter(presenter, list);
            fragment.binding.recyclerView.setAdapter(adapter);
            fragment.binding.scrollView.post(new ScrollToTopRunnable(fragment));
        }
    }

    /**
     * Only a new view records the creation tracking event; both new and existing views then
     * submit.
     */
    public final void onSubmit() {
        if (presenter.viewModel.isNewView()) {
            Tracker2 tracker = this.tracker;
            int event = R.array.AlvoLixCreateButtonPressed;
            ((TrackerManager) tracker).trackEvent(event);
        }
        presenter.submit();
    }

    /**
     * Requests data first, then labels the footer button create for a new view and update for an
     * existing one.
     */
    public final void loadData() {
        presenter.getData();
        if (presenter.viewModel.isNewView()) {
            this.binding.button.setText(BaseEncoder.getStringRes(R.string.view_select_accounts_footer_action_create));
        } else {
            this.binding.button.setText(BaseEncoder.getStringRes(R.string.view_select_accounts_footer_action_update));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The presenter is filled in by hand before setPresenter, because it needs its view model
        // and loader before loadData runs in onViewCreated.
        AccountSelectFragment accountsPresenter = new AccountSelectFragment(this);
        FeatureComponent appComponent = (FeatureComponent) AppUtils.getAppComponent();
        accountsPresenter.viewModel = (AlvoLixViewModel) appComponent.getAlvoLixViewModelProvider().get();
        accountsPresenter.loader = appComponent.accountsRepository();
        // Starts with no pending account ids; a null list is left as null.
        ArrayList pendingAccountIds = accountsPresenter.pendingAccountIds;
        if (pendingAccountIds != null) {
            pendingAccountIds.clear();
        }
        setPresenter(accountsPresenter);
        View rootView = getLayoutInflater().inflate(R.layout.settings_personalized_view_select_accounts_fragment, viewGroup, false);
        // id always holds the ID last looked up, so the exception below names the first missing
        // view.
        int id = R.id.bt_create_view;
        LargeButton largeButton = (LargeButton) MiscUtils.findViewByIdInChildren(id, rootView);
        if (largeButton != null) {
            id = R.id.iv_info;
            ImageView imageView = (ImageView) MiscUtils.findViewByIdInChildren(id, rootView);
            if (imageView != null) {
                id = R.id.nsv;
                NestedScrollView nestedScrollView = (NestedScrollView) MiscUtils.findViewByIdInChildren(id, rootView);
                if (nestedScrollView != null) {
                    id = R.id.pb_load;
                    ProgressBar progressBar = (ProgressBar) MiscUtils.findViewByIdInChildren(id, rootView);
                    if (progressBar != null) {
                        id = R.id.rv_accounts;
                        RecyclerView recyclerView = (RecyclerView) MiscUtils.findViewByIdInChildren(id, rootView);
                        if (recyclerView != null) {
                            id = R.id.tv_text_help;
                            TextView textView = (TextView) MiscUtils.findViewByIdInChildren(id, rootView);
                            if (textView != null) {
                                // The root is cast to RelativeLayout, so the layout's root must be
                                // one; tv_text_help must exist but is not kept in the binding.
                                RelativeLayout layout = (RelativeLayout) rootView;
                                binding = new ScrollListHolder(layout, largeButton, imageView, nestedScrollView, progressBar, recyclerView);
                                setRootView(layout);
                                // Both views share InfoClickListener: action 0 on the info icon
                                // opens the dialog, and action 1 on the button submits.
                                binding.imageView.setOnClickListener(new InfoClickListener(this, 0));
                                binding.button.setOnClickListener(new InfoClickListener(this, 1));
                                return super.onCreateView(layoutInflater, viewGroup, bundle);
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here instead of returning a partly bound view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, ahead of the view creation that follows attach.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onError(int code) {
        super.onError(code);
    }

    @Override
    public void onLoad(boolean z) {
        // Posts to the main looper, so callers on any thread can report loading; the switch runs
        // later, not inline.
        new Handler(Looper.getMainLooper()).post(new com.google.android.material.internal.LoadingSwitch(8, this, z));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this.presenter);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, mirroring the registration after super.onResume.
        EventBus.getDefault().unregister(this.presenter);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for onViewCreated because loadData writes to binding.button, which exists
        // only after onCreateView.
        loadData();
    }
}
