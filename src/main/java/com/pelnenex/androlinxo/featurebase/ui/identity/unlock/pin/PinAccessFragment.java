/*
 * Runs the PIN keypad screen: digit and delete presses go to a PinAccessPresenter, which answers
 * through the PinContract.View callbacks that update the dots, messages, error text, spinner and
 * enabled state. The host configures the public fields pinLength, savedState, keys and fromSetup,
 * which the presenter reads through start and the getters. The view-updating callbacks post their
 * changes to the UI thread and do nothing when the fragment has no activity. finishWithSuccess
 * ends the hosting activity with a result code.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.unlock.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity;

public class PinAccessFragment extends BaseFragment<PinContract.Presenter> implements PinContract.View {

    @BindView(ResourceIds.ViewIds.bt_pin_code_0)
    Button btPinCode0;
    @BindView(ResourceIds.ViewIds.bt_pin_code_1)
    Button btPinCode1;
    @BindView(ResourceIds.ViewIds.bt_pin_code_2)
    Button btPinCode2;
    @BindView(ResourceIds.ViewIds.bt_pin_code_3)
    Button btPinCode3;
    @BindView(ResourceIds.ViewIds.bt_pin_code_4)
    Button btPinCode4;
    @BindView(ResourceIds.ViewIds.bt_pin_code_5)
    Button btPinCode5;
    @BindView(ResourceIds.ViewIds.bt_pin_code_6)
    Button btPinCode6;
    @BindView(ResourceIds.ViewIds.bt_pin_code_7)
    Button btPinCode7;
    @BindView(ResourceIds.ViewIds.bt_pin_code_8)
    Button btPinCode8;
    @BindView(ResourceIds.ViewIds.bt_pin_code_9)
    Button btPinCode9;
    @BindView(ResourceIds.ViewIds.bt_visit)
    Button btVisit;
    @BindView(ResourceIds.ViewIds.cb_pin_code_1)
    CheckBox cbPinCode1;
    @BindView(ResourceIds.ViewIds.cb_pin_code_2)
    CheckBox cbPinCode2;
    @BindView(ResourceIds.ViewIds.cb_pin_code_3)
    CheckBox cbPinCode3;
    @BindView(ResourceIds.ViewIds.cb_pin_code_4)
    CheckBox cbPinCode4;
    @BindView(ResourceIds.ViewIds.ib_delete)
    ImageButton ibDelete;
    @BindView(ResourceIds.ViewIds.tv_message)
    TextView tvMessage;
    @BindView(ResourceIds.ViewIds.tv_error)
    TextView tvError;
    @BindView(ResourceIds.ViewIds.tv_hint)
    TextView tvHint;
    @BindView(ResourceIds.ViewIds.pb_loading)
    ProgressBar pbLoad;

    /**
     * Handed to presenter.start on every resume, so it must be set before the fragment resumes.
     */
    public int pinLength = 0;
    /**
     * Returned unchanged by getState; stays null unless the host sets it.
     */
    public android.os.Bundle savedState = null;
    public java.util.ArrayList<com.pelnenex.gwt.rpc.client.dto.sync.Key> keys = null;
    /**
     * isActive reports this flag, not any lifecycle state.
     */
    public boolean fromSetup = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPresenter(new PinAccessPresenter(this));
        setLayout(ResourceIds.LayoutIds.fragment_pin_access);

        return super.onCreateView(inflater,container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden on this screen, though it stays bound and disableKeyboard still turns it off.
        btVisit.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on each resume, so every return to the screen calls it again with the current
        // pinLength; any recorded failure then brings back the remaining-attempts error.
        presenter.start(pinLength);
        if (presenter.getFailedAttempts() != 0) {
            showFormattedError();
        }
    }

    @OnClick({ ResourceIds.ViewIds.bt_pin_code_0, ResourceIds.ViewIds.bt_pin_code_1, ResourceIds.ViewIds.bt_pin_code_2, ResourceIds.ViewIds.bt_pin_code_3, ResourceIds.ViewIds.bt_pin_code_4, ResourceIds.ViewIds.bt_pin_code_5, ResourceIds.ViewIds.bt_pin_code_6,
            ResourceIds.ViewIds.bt_pin_code_7, ResourceIds.ViewIds.bt_pin_code_8, ResourceIds.ViewIds.bt_pin_code_9 })
    public void clickOnKeyboard(View v) {
        // Each digit button's tag carries its digit as a String; a tag of another type makes this
        // cast throw.
        presenter.onKeyPressed((String) v.getTag());
    }

    @OnClick(ResourceIds.ViewIds.ib_delete)
    public void deletePin() {
        presenter.deleteDigit();
    }

    @OnClick(ResourceIds.ViewIds.bt_visit)
    public void openVisit() {
        if (getActivity() != null) {
            ActivityNavigator.INSTANCE.startActivity(getActivity(), SlideShowActivity.class, null);
        }
    }

    @Override
    public void setDeleteEnabled(final boolean enabled) {
        if (getActivity() != null) {
            // The view-updating callbacks below share this pattern: posting lets the presenter
            // call from any thread, and a detached fragment ignores the call.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ibDelete.setEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void showPinLength(final int pinLength) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Showing the dots brings the hint back and hides any error text.
                    tvHint.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.INVISIBLE);
                    cbPinCode1.setChecked(false);
                    cbPinCode2.setChecked(false);
                    cbPinCode3.setChecked(false);
                    cbPinCode4.setChecked(false);
                    // The cases fall through, so each count fills that many boxes from the first:
                    // 3 checks boxes 3, 2 and 1. Zero, negatives and values above 4 hit default,
                    // leaving all four cleared by the resets above.
                    switch (pinLength) {
                        case 4:
                            cbPinCode4.setChecked(true);
                        case 3:
                            cbPinCode3.setChecked(true);
                        case 2:
                            cbPinCode2.setChecked(true);
                        case 1:
                            cbPinCode1.setChecked(true);
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void showStatus(final int status) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Status codes: 0 enter, 1 confirm, 2 and 4 mismatch, 3 and 5 reset; the last
                    // two pairs also set a retry hint. Any other value keeps the old message and
                    // leaves the hint empty.
                    tvHint.setText("");
                    if (status == 0) {
                        tvMessage.setText(getString(ResourceIds.Strings.pin_message_enter));
                    } else if (status == 1) {
                        tvMessage.setText(getString(ResourceIds.Strings.pin_message_confirm));
                    } else if (status == 2 || status == 4) {
                        // Only the mismatch codes report an event, and they do so from inside the
                        // UI-thread runnable.
                        presenter.trackEvent(ResourceIds.EventIds.pin_mismatch);
                        tvMessage.setText(getString(ResourceIds.Strings.pin_message_mismatch));
                        tvHint.setText(getString(ResourceIds.Strings.pin_hint_retry));
                    } else if (status == 3 || status == 5) {
                        tvMessage.setText(getString(ResourceIds.Strings.pin_message_reset));
                        tvHint.setText(getString(ResourceIds.Strings.pin_hint_retry));
                    }
                    // Every status ends with all four dots cleared, so a new entry starts from
                    // none.
                    cbPinCode1.setChecked(false);
                    cbPinCode2.setChecked(false);
                    cbPinCode3.setChecked(false);
                    cbPinCode4.setChecked(false);
                }
            });
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // INVISIBLE rather than GONE keeps the spinner's space in the layout when
                    // hidden.
                    pbLoad.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void showFormattedError() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    tvHint.setVisibility(View.INVISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                    // Shows only the pluralized remaining-attempts count; showErrorMessage uses
                    // the same slot for a fixed text.
                    tvError.setText(ErrorFormatter.formatPlural(ResourceIds.Plurals.remaining_attempts, presenter.getRemainingAttempts()));
                }
            });
        }
    }

    @Override
    public void showErrorMessage() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    tvHint.setVisibility(View.INVISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                    // The fixed error text takes the place of both the count and the hint.
                    tvError.setText(getString(ResourceIds.Strings.pin_error_message));
                }
            });
        }
    }

    @Override
    public void onUnlockResult(boolean success) {
        // Only records a tracking event; the screen itself is not changed here.
        if (success) {
            presenter.trackEvent(ResourceIds.EventIds.unlock_success);
        } else {
            presenter.trackEvent(ResourceIds.EventIds.unlock_failure);
        }
    }

    @Override
    public Bundle getState() {
        return savedState;
    }

    @Override
    public java.util.ArrayList<com.pelnenex.gwt.rpc.client.dto.sync.Key> getKeys() {
        // Returns the host-set list itself; null until assigned.
        return keys;
    }

    @Override
    public boolean isActive() {
        return fromSetup;
    }

    @Override
    public void finishWithSuccess() {
        if (getActivity() != null) {
            // result code read by the calling activity
            getActivity().setResult(6040);
            // finish follows setResult so the result code is in place when the activity closes.
            getActivity().finish();
        }
    }

    @Override
    public void disableKeyboard() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Turns off visit, delete and all ten digits; nothing here re-enables the
                    // digits, though setDeleteEnabled can re-enable delete.
                    btVisit.setEnabled(false);
                    ibDelete.setEnabled(false);
                    btPinCode0.setEnabled(false);
                    btPinCode1.setEnabled(false);
                    btPinCode2.setEnabled(false);
                    btPinCode3.setEnabled(false);
                    btPinCode4.setEnabled(false);
                    btPinCode5.setEnabled(false);
                    btPinCode6.setEnabled(false);
                    btPinCode7.setEnabled(false);
                    btPinCode8.setEnabled(false);
                    btPinCode9.setEnabled(false);
                }
            });
        }
    }

}
