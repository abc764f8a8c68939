/*
 * Screen for choosing accounts, wired to a SelectAccountsCytaVoPresenter that it creates itself.
 * Accounts are loaded on resume and loading stops on pause. Presenter callbacks such as onLoad and
 * showAccounts post their UI work to the main looper, which fills the RecyclerView through
 * SelectAccountsCytaVoAdapter. The adapter sends checkbox changes straight to the same presenter.
 * The create/update button label and the click behaviour both depend on
 * presenter.hasExistingView(), and a click ends in presenter.save(). Errors come back either as a
 * dialog whose confirm button calls confirmAction or as a snackbar.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import com.pelnenex.androlinxo.domain.event.NotificationEventSink;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds.Drawable2;
import com.pelnenex.androlinxo.featurebase.ResourceIds.EventIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.Plurals;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper;
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper.SnackbarType;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.ui.DialogButton;
import com.pelnenex.androlinxo.featurebase.ui.DialogHelper;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.accounts.model.AccountRow;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountsCytaVoFragment
    extends BaseFragment<SelectAccountsCytaVoContract.Presenter>
    implements SelectAccountsCytaVoContract.ContractView {

    @BindView(ViewIds.rvAccounts) RecyclerView rvAccounts;
    @BindView(ViewIds.btCreateView) Button btCreateView;
    @BindView(ViewIds.pbLoad) ProgressBar pbLoad;
    @BindView(ViewIds.nsv) NestedScrollView nsv;
    @BindView(ViewIds.ivInfo) ImageView ivInfo;

    @Inject
    protected NotificationEventSink eventSink;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Presenter and layout must be set before super.onCreateView, since the base fragment
        // inflates from the layout set here.
        setPresenter(new SelectAccountsCytaVoPresenter(this));
        setLayout(LayoutIds.fragmentSelectAccounts);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after view binding, because it writes to btCreateView.
        updateCreateButtonText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading restarts on every resume and is stopped in onPause, so leaving and returning to
        // the screen reloads the list.
        presenter.loadAccounts();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    @Override
    public final void updateCreateButtonText() {
        // getData is called first so that hasExistingView below can answer from the presenter's
        // current data.
        presenter.getData();

        if(presenter.hasExistingView()) {
            btCreateView.setText(AppContext.getContext().getString(StringIds.stringUpdateView));
        } else {
            btCreateView.setText(AppContext.getContext().getString(StringIds.stringCreateView));
        }
    }

    //region callbacks from presenter
    @Override
    public void onLoad(final boolean load) {
        // Posting to the main looper lets the presenter call this from any thread; the visibility
        // change itself always runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(
            () -> setLoadingState(load));
    }

    private void setLoadingState(final boolean isLoading) {
        if (isLoading) {
            rvAccounts.setVisibility(View.GONE);
            pbLoad.setVisibility(View.VISIBLE);
        } else {
            rvAccounts.setVisibility(View.VISIBLE);
            pbLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(final int errorType) {
        super.onError(errorType);
    }

    @Override
    public final void showAccounts(final List<AccountRow> accounts) {
        new Handler(Looper.getMainLooper()).post(
            () -> populateAccounts(accounts));
    }

    private void populateAccounts(final List<AccountRow> accounts) {
        // A null or empty list leaves the existing adapter and layout manager untouched, so old
        // rows stay on screen.
        if(accounts != null && accounts.size() > 0) {
            //init recycler view
            RecyclerView.LayoutManager mLayoutManager = new ExtendedLinearLayoutManager(getActivity());
            rvAccounts.setLayoutManager(mLayoutManager);

            // A new adapter and layout manager are built on each call, so every load replaces the
            // whole list and clears any checkbox state held by the old views.
            RecyclerView.Adapter adapter = new SelectAccountsCytaVoAdapter(accounts, presenter);
            rvAccounts.setAdapter(adapter);

            //go to the top of the fragment
            nsv.post(new Runnable() {
                @Override
                public void run() {
                    nsv.scrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public final void closeScreen() {
        // getActivity() is null once the fragment is detached, and then the call is skipped.
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void setCreateButtonEnabled(final boolean isEnabled) {
        btCreateView.setEnabled(isEnabled);
    }

    @Override
    public final void showErrorDialog(final int errorCode) {
        // Only the confirm button does anything; cancel just dismisses. The message uses errorCode
        // as the plural quantity.
        DialogHelper.show(getActivity(), null, true,
                AppContext.getContext().getString(StringIds.errorTitle),
                ErrorFormatter.getPluralString(Plurals.errorPlural, errorCode),
                new ArrayList<DialogButton>() {{
                    add(new DialogButton(AppContext.getContext().getString(StringIds.cancelButton), new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                        }
                    }));
                    add(new DialogButton(AppContext.getContext().getString(StringIds.confirmButton), new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            ((SelectAccountsCytaVoContract.Presenter) presenter).confirmAction();
                        }
                    }));
                }});
    }

    @Override
    public final void showErrorSnackbar(final int errorCode) {
        // errorCode is used directly as an index into the errorMessages array, so a code outside
        // that array throws ArrayIndexOutOfBoundsException.
        final SnackbarHelper snacky = SnackbarHelper.make(getActivity(),
                ErrorFormatter.getStringArray(EventIds.errorMessages)[errorCode], SnackbarType.ERROR, -1);

        if (snacky != null) {
            snacky.show();
        }
    }

    @Override
    public final void logError(final int level, final String message) {
        timber.log.Timber.e("Code : " + level + " - Message : " + message);
    }

    @OnClick(ViewIds.ivInfo)
    protected void showInfoPopup() {
        DialogHelper.show(getActivity(), ContextCompat.getDrawable(AppContext.getContext(), Drawable2.infoIcon), true, null,
                AppContext.getContext().getString(StringIds.infoMessage),
                new ArrayList<DialogButton>() {{
                    add(new DialogButton(getString(StringIds.okButton), null));
                }});
    }

    @OnClick(ViewIds.btCreateView)
    protected void askToCreateOrUpdateView() {
        // The create-view event is posted only when a view already exists; save runs in both
        // cases.
        if(presenter.hasExistingView()) {
            eventSink.post(EventIds.createViewEvent);
        }

        presenter.save();
    }

    //dependency injection
    @Override
    public void onAttach(final Context context) {
        // Injection happens before super.onAttach so eventSink is set before any base class code
        // that may run during attach.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
