/*
 * Drives the fingerprint unlock screen: it builds a FingerprintAccessPresenter on itself, starts
 * listening while resumed and stops on pause. It hands over to the PIN screen through
 * fragmentNavigator on the back button, on goToPin, or when a resume finds three or more failures.
 * The presenter reports back through the UnlockContract.View callbacks, and the ones that change
 * views post their changes to the UI thread. fragmentNavigator is state the host must fill in
 * before any PIN hand-off.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.unlock.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import com.pelnenex.androlinxo.data.preferences.Preferences;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity;

public class FingerprintAccessFragment extends BaseFragment<UnlockContract.Presenter> implements UnlockContract.View {

    protected Preferences preferences;

    @BindView(ResourceIds.ViewIds.tv_message)
    TextView tvMessage;
    @BindView(ResourceIds.ViewIds.tv_error)
    TextView tvError;
    @BindView(ResourceIds.ViewIds.bt_visit)
    Button btVisit;
    @BindView(ResourceIds.ViewIds.bt_back_pin)
    Button btBackPin;
    @BindView(ResourceIds.ViewIds.pb_loading)
    ProgressBar pbLoad;

    /**
     * Left null here; backPin and goToPin call it without a check, so the host has to assign it
     * before either runs.
     */
    public UnlockContract.Navigator fragmentNavigator = null;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so injected members exist before the base attach
        // logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenter and layout are stored before the base onCreateView runs, so they are in place
        // when it does.
        setPresenter(new FingerprintAccessPresenter(this));
        setLayout(ResourceIds.LayoutIds.fragment_fingerprint_access);

        return super.onCreateView(inflater,container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With failedAttempts 3 or more the PIN screen opens and listening never starts. With 1 or
        // 2 the error and remaining count are shown and then listening resumes. With 0 it only
        // listens.
        if (presenter.getFailedAttempts() >= 3) {
            backPin();
        } else {
            if (presenter.getFailedAttempts() > 0) {
                showError();
            }
            presenter.startListening();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startListening in onResume so listening is limited to the resumed period.
        presenter.stopListening();
    }

    @OnClick(ResourceIds.ViewIds.bt_visit)
    public void openVisit() {
        if (getActivity() != null) {
            ActivityNavigator.INSTANCE.startActivity(getActivity(), SlideShowActivity.class, null);
        }
    }

    @OnClick(ResourceIds.ViewIds.bt_back_pin)
    public void backPin() {
        fragmentNavigator.openPin();
    }

    @Override
    public void goToPin() {
        fragmentNavigator.openPin();
    }

    @Override
    public void showError() {
        if (getActivity() != null) {
            // Posted with runOnUiThread so the presenter may call from any thread; with no
            // activity attached nothing is shown.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    tvMessage.setVisibility(View.INVISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                    // Two lines: the fixed fingerprint error, then the pluralized
                    // remaining-attempts count read from the presenter when the runnable executes.
                    final String message = getString(ResourceIds.Strings.fingerprint_error_message) + "\n" + ErrorFormatter.formatPlural(ResourceIds.Plurals.remaining_attempts, presenter.getRemainingAttempts());
                    tvError.setText(message);
                }
            });
        }
    }

    @Override
    public void showProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    pbLoad.setVisibility(true ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void disableButtons() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Both buttons go off together; no code in this class turns them back on.
                    btVisit.setEnabled(false);
                    btBackPin.setEnabled(false);
                }
            });
        }
    }

}
