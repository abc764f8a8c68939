/*
 * Drives the PIN entry screen. onCreateView builds a PinEntryFragment presenter, fills it from the
 * app component, inflates the layout, checks that each required child view exists, wraps the views
 * in a ButtonGridHolder and wires twelve buttons to ActionClickListener codes. Later updates go
 * through small Runnables (PinHintUpdater, RemainingAttemptsUpdater, PinButtonsEnabler) posted to
 * the UI thread, and those read binding and the presenter back through this fragment. binding must
 * be set by onCreateView before any of them, or onViewCreated, runs. onResume pushes state into
 * the presenter and shows the attempts count when the session's try count is nonzero.
 */
package app.pin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking3.TrackerManager;

import app.binding.ButtonGridHolder;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;

import app.injection.FeatureComponent;


import java.util.Stack;

import app.helpers.MainApplication;
import app.launch.AppUtils;

import tracking.Tracker2;

import androidx.viewbinding.ViewBindings;

/**
 * The type argument is the presenter type; every cast of presenter to PinEntryFragment in this
 * package relies on onCreateView having installed a PinEntryFragment.
 */
public class PinAccessFragment extends MvpFragment<PinEntryFragment> implements PinAccessView {
    /**
     * Null until onCreateView reaches the end of its lookups; onViewCreated and every Runnable in
     * this package dereference it, so none of them may run before the view is created.
     */
    public ButtonGridHolder binding;

    /**
     * Sent to presenter.setState on each onResume; it starts at 0, the same value as
     * INITIAL_STATE, and this class never reassigns it.
     */
    public int state = 0;
    public Bundle extra = null;
    public static final int INITIAL_STATE = 0;
    public boolean isPinVisible = false;

    /**
     * Static accessor used by PinHintUpdater, which casts the result to PinEntryFragment to reach
     * its tracker.
     */
    public static PresenterContract getPresenterForHint(PinAccessFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Removes one digit through the presenter and, unlike onBackPressed, discards the returned
     * flag.
     */
    public static void deleteLastDigit(PinAccessFragment fragment) {
        fragment.presenter.deleteLastDigit();
    }

    /**
     * Static accessor used by RemainingAttemptsUpdater, which casts the result to PinEntryFragment
     * to read the session's try count.
     */
    public static PresenterContract getPresenterForAttempts(PinAccessFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // A new presenter is built on every view creation and given this fragment; pinState starts
        // at 0 and both digit stacks start empty, so a recreated view never carries digits from a
        // previous one.
        PinEntryFragment boundPresenter = new PinEntryFragment(this);
        boundPresenter.pinState = 0;
        boundPresenter.enteredPin = new Stack<>();
        boundPresenter.confirmPinStack = new Stack<>();
        MainApplication application = MainApplication.getInstance();
        // Session and tracker come from the app component's providers; these casts throw
        // ClassCastException if the component or the provided objects are of other types.
        FeatureComponent component = (FeatureComponent) AppUtils.getAppComponent();
        boundPresenter.session = (Session) component.getSessionProvider().get();
        boundPresenter.pinCallback = (Tracker2) component.getTrackerProvider().get();
        setPresenter(boundPresenter);

        int layoutId = R.layout.pin_access_fragment;
        // Inflated without attaching to viewGroup; the tree reaches the base class through
        // setRootView below instead.
        View view = inflater.inflate(layoutId, viewGroup, false);

        // Each required child is looked up in turn, and id is updated before every lookup, so when
        // one is absent the nested checks fall through with id still holding that view's id. For
        // example, if bt_pin_code_3 is missing, btn0 to btn2 are found, the btn3 check fails, and
        // the exception at the end names bt_pin_code_3.
        int id = R.id.bt_pin_code_0;
        Button btn0 = (Button) ViewBindings.findChildViewById(view, id);
        if (btn0 != null) {
            id = R.id.bt_pin_code_1;
            Button btn1 = (Button) ViewBindings.findChildViewById(view, id);
            if (btn1 != null) {
                id = R.id.bt_pin_code_2;
                Button btn2 = (Button) ViewBindings.findChildViewById(view, id);
                if (btn2 != null) {
                    id = R.id.bt_pin_code_3;
                    Button btn3 = (Button) ViewBindings.findChildViewById(view, id);
                    if (btn3 != null) {
                        id = R.id.bt_pin_code_4;
                        Button btn4 = (Button) ViewBindings.findChildViewById(view, id);
                        if (btn4 != null) {
                            id = R.id.bt_pin_code_5;
                            Button btn5 = (Button) ViewBindings.findChildViewById(view, id);
                            if (btn5 != null) {
                                id = R.id.bt_pin_code_6;
                                Button btn6 = (Button) ViewBindings.findChildViewById(view, id);
                                if (btn6 != null) {
                                    id = R.id.bt_pin_code_7;
                                    Button btn7 = (Button) ViewBindings.findChildViewById(view, id);
                                    if (btn7 != null) {
                                        id = R.id.bt_pin_code_8;
                                        Button btn8 = (Button) ViewBindings.findChildViewById(view, id);
                                        if (btn8 != null) {
                                            id = R.id.bt_pin_code_9;
                                            Button btn9 = (Button) ViewBindings.findChildViewById(view, id);
                                            if (btn9 != null) {
                                                id = R.id.bt_visit;
                                                Button btnVisit = (Button) ViewBindings.findChildViewById(view, id);
                                                if (btnVisit != null) {
                                                    id = R.id.cb_pin_code_1;
                                                    CheckBox cb1 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                                    if (cb1 != null) {
                                                        id = R.id.cb_pin_code_2;
                                                        CheckBox cb2 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                                        if (cb2 != null) {
                                                            id = R.id.cb_pin_code_3;
                                                            CheckBox cb3 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                                            if (cb3 != null) {
                                                                id = R.id.cb_pin_code_4;
                                                                CheckBox cb4 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                                                if (cb4 != null) {
                                                                    id = R.id.gl_keyboard;
                                                                    GridLayout glKeyboard = (GridLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (glKeyboard != null) {
                                                                        id = R.id.global_layout_scroll;
                                                                        RelativeLayout globalLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (globalLayout != null) {
                                                                            id = R.id.ib_delete;
                                                                            ImageButton ibDelete = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                                            if (ibDelete != null) {
                                                                                id = R.id.iv_logo;
                                                                                ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (ivLogo != null) {
                                                                                    id = R.id.ll_cbs;
                                                                                    LinearLayout llCbs = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (llCbs != null) {
                                                                                        id = R.id.pb_load;
                                                                                        // This ProgressBar is the app's own component class,
                                                                                        // not android.widget.ProgressBar, so the view with
                                                                                        // id pb_load must be of that type or the cast
                                                                                        // throws.
                                                                                        ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                                        if (pbLoad != null) {
                                                                                            id = R.id.rl_hint_and_error_message;
                                                                                            RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (rl != null) {
                                                                                                id = R.id.tv_error;
                                                                                                TextView tvError = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvError != null) {
                                                                                                    id = R.id.tv_hint;
                                                                                                    TextView tvHint = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvHint != null) {
                                                                                                        id = R.id.tv_message;
                                                                                                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvMessage != null) {
                                                                                                            // Reached only when every lookup returned non-null;
                                                                                                            // the root is cast to RelativeLayout here, so the
                                                                                                            // layout's root element must be a RelativeLayout.
                                                                                                            this.binding = new ButtonGridHolder((RelativeLayout) view, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnVisit, cb1, cb2, cb3, cb4, ibDelete, pbLoad, tvError, tvHint, tvMessage);
                                                                                                            // Layout id and root view are given to the base
                                                                                                            // class before super.onCreateView is called, so that
                                                                                                            // call sees both already set.
                                                                                                            setLayout(layoutId);
                                                                                                            setRootView(this.binding.layout);
                                                                                                            // Each of the twelve holder buttons gets its own
                                                                                                            // listener with a distinct code from 0 to 11. The
                                                                                                            // codes do not follow field order (refreshButton is
                                                                                                            // 1, helpButton 2, menuButton 3), so a button is
                                                                                                            // tied to its action by the code, not by its
                                                                                                            // position here.
                                                                                                            this.binding.closeButton.setOnClickListener(new ActionClickListener(this, 0));
                                                                                                            this.binding.menuButton.setOnClickListener(new ActionClickListener(this, 3));
                                                                                                            this.binding.primaryButton.setOnClickListener(new ActionClickListener(this, 4));
                                                                                                            this.binding.secondaryButton.setOnClickListener(new ActionClickListener(this, 5));
                                                                                                            this.binding.tertiaryButton.setOnClickListener(new ActionClickListener(this, 6));
                                                                                                            this.binding.cancelButton.setOnClickListener(new ActionClickListener(this, 7));
                                                                                                            this.binding.saveButton.setOnClickListener(new ActionClickListener(this, 8));
                                                                                                            this.binding.deleteButton.setOnClickListener(new ActionClickListener(this, 9));
                                                                                                            this.binding.editButton.setOnClickListener(new ActionClickListener(this, 10));
                                                                                                            this.binding.shareButton.setOnClickListener(new ActionClickListener(this, 11));
                                                                                                            this.binding.refreshButton.setOnClickListener(new ActionClickListener(this, 1));
                                                                                                            this.binding.helpButton.setOnClickListener(new ActionClickListener(this, 2));
                                                                                                            // The view returned to the framework is whatever the
                                                                                                            // base class returns, not the local view variable.
                                                                                                            return super.onCreateView(inflater, viewGroup, bundle);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the base setup and hides closeButton. PinButtonsEnabler's
        // default mode still toggles its enabled flag.
        this.binding.closeButton.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The presenter's state is re-sent from the state field on every resume, so whatever state
        // holds when the fragment resumes is what the presenter gets.
        presenter.setState(this.state);
        // A try count of 0 skips the attempts message and any other value shows it; for example, 1
        // try makes RemainingAttemptsUpdater show a count of 2.
        if (((PinEntryFragment) presenter).session.getPinTries() != 0) {
            showRemainingAttempts();
        }
    }

    public final void onDigitClicked(View v) {
        // The digit is the clicked view's tag, which must be a String (a null tag passes null);
        // any other tag type throws ClassCastException.
        presenter.addDigit((String) v.getTag());
    }

    public final boolean onBackPressed() {
        // Returns the presenter's own answer from deleteLastDigit unchanged, so the caller gets
        // exactly that flag.
        return presenter.deleteLastDigit();
    }

    /**
     * Posts PinButtonsEnabler in mode 0, which sets the enabled flag on menuButton alone.
     */
    public final void setKeypadEnabled(boolean enabled) {
        // With no activity attached the request is dropped without retry. runOnUiThread runs the
        // Runnable at once when already on the UI thread and otherwise posts it. showMessage and
        // showRemainingAttempts use the same guard.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PinButtonsEnabler(this, enabled, 0));
        }
    }

    /**
     * step is the PinHintUpdater step. Steps 0 to 5 set text; other values only clear the subtitle
     * and check boxes.
     */
    public final void showMessage(int step) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PinHintUpdater(this, step));
        }
    }

    public final boolean isLockedState() {
        // Locked means pinState is 1, 4 or 5; for example 0, the value onCreateView sets, and 2 or
        // 3 give false.
        int pinState = ((PinEntryFragment) presenter).pinState;
        return pinState == 1 || pinState == 4 || pinState == 5;
    }

    public final void showRemainingAttempts() {
        if (getActivity() != null) {
            // RemainingAttemptsUpdater reads the try count when it runs, not when it is posted, so
            // a change in between is what gets shown.
            getActivity().runOnUiThread(new RemainingAttemptsUpdater(this));
        }
    }

    public final void trackScreenDisplayed(boolean pinDefinition) {
        // The flag only picks the event: true sends DefinePINEndScreenDisplayed and false sends
        // SettingsChangePINValidationScreenDisplayed, both through the presenter's pinCallback
        // cast to TrackerManager.
        if (pinDefinition) {
            ((TrackerManager) ((PinEntryFragment) presenter).pinCallback).track(R.array.DefinePINEndScreenDisplayed);
        } else {
            ((TrackerManager) ((PinEntryFragment) presenter).pinCallback).track(R.array.SettingsChangePINValidationScreenDisplayed);
        }
    }
}
