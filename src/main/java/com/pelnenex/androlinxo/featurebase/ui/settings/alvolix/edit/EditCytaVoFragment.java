/*
 * Runs the screen that creates or edits a CytaVo: a name, a colour and a list of accounts.
 * onCreateView builds the presenter, gives it its repositories from the app component, inflates
 * the layout and checks that every required view is present. onViewCreated then attaches the
 * listeners. onResume registers the presenter on EventBus, loads data and tracks whether this is
 * the add or the edit screen, and onPause unregisters it. Before that, onPause sends a rename of
 * an existing view to the service. The static helpers take the fragment as a parameter and forward
 * touches, clicks, focus and load results to the presenter; the flag hasPendingEdit is shared
 * between onResume, onIconInputTouched and onDataLoaded.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.data.shared.client.PelnenexColor;
import com.pelnenex.data.shared.client.permissions.Feature;
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo;
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoAction;

import app.cytavo.AccountsAdapter2;
import app.cytavo.EditCytaVoPresenter;
import app.cytavo.FilterTextWatcher;
import app.cytavo.FocusChangeListener;
import app.cytavo.PersonalizedClickListener;
import app.cytavo.PersonalizedTouchListener;
import app.lorsadex.CytaVoCallback;

import app.lorsadex.CytaVoRepository;
import app.lorsadex.CytaVoUpdateCallback;

import app.account.view.CytaVoEntry;

import app.user.settings.UserSession;

import app.binding.LoginFormHolder;

import app.tracking.data.BaseEncoder;
import app.launch.AppUtils;
import app.injection.FeatureComponent;
import app.account4.FragmentInjector;
import app.account.label.AppTheme;
import app.analytics.PinRepositoryInterface;
import androidx.viewbinding.ViewBindings;

import user.UserRepository;
import tracking.Tracker2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EditCytaVoFragment extends MvpFragment<EditCytaVoPresenter> implements CytaVoCallback {

    public static final int INITIAL_VALUE;

    static {
        // Assigned in the static initializer rather than inline, so INITIAL_VALUE is not a
        // compile-time constant; its value is 0.
        INITIAL_VALUE = 0;
    }

    public UserSession userSession;
    public LoginFormHolder binding;
    /**
     * Nothing in this class assigns analytics, yet onResume calls it, so it must be set before the
     * first onResume.
     */
    public Tracker2 analytics;
    /**
     * Set to true at the end of every onResume. It is cleared either when the colour icon is
     * touched or when data loads with success; only the second case opens the colour picker. That
     * way one resume opens the picker at most once through onDataLoaded.
     */
    public boolean hasPendingEdit = false;

    public static void onNameInputRequest(EditCytaVoFragment fragment) {
        fragment.presenter.showNameInput();
    }

    public static void onAccountSelectionRequest(EditCytaVoFragment fragment) {
        fragment.presenter.openAccountSelection();
    }

    public static boolean onNameInputTouched(EditCytaVoFragment fragment, MotionEvent event) {
        // Only ACTION_UP opens the name input and consumes the event. DOWN and MOVE return false,
        // so the field's own touch handling still receives them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.presenter.showNameInput();
            return true;
        }
        return false;
    }

    public static void onNameInputOpen(EditCytaVoFragment fragment) {
        fragment.presenter.showNameInput();
    }

    public static void onNameFieldClick(EditCytaVoFragment fragment) {
        fragment.presenter.showNameInput();
    }

    public static boolean onIconInputTouched(EditCytaVoFragment fragment, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing the flag first stops a later successful onDataLoaded from opening the
            // colour selection a second time.
            fragment.hasPendingEdit = false;
            fragment.presenter.openColorSelection();
            return true;
        }
        return false;
    }

    public static void showAccounts(EditCytaVoFragment fragment, List counters) {
        // A null or empty list returns early, so the RecyclerView keeps its previous layout
        // manager and adapter, if any.
        if (counters == null || counters.size() == 0) {
            return;
        }

        fragment.getActivity();
        ExtendedLinearLayoutManager linearLayoutManager = new ExtendedLinearLayoutManager();
        fragment.binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the presenter as well as the list, so its items can report choices back
        // to the presenter.
        AccountsAdapter2 adapter = new AccountsAdapter2(fragment.presenter, counters);
        fragment.binding.recyclerView.setAdapter(adapter);

    }

    public static void onDataLoaded(EditCytaVoFragment fragment, boolean success) {

        if (success) {
            // The colour selection opens only when both hold: the load succeeded and no icon touch
            // has cleared the flag since the last resume.
            if (fragment.hasPendingEdit) {
                fragment.hasPendingEdit = false;
                fragment.presenter.openColorSelection();
            }
        }

    }

    @Override
    public final void onError(int errorType) {
        super.onError(errorType);
    }

    public static PresenterContract getPresenter(EditCytaVoFragment fragment) {
        // Exposes the fragment's presenter under its PresenterContract type to code that holds
        // only the fragment.
        return fragment.presenter;
    }

    @Override
    public final void onLoad(boolean isLoading) {
        // Posting to the main looper moves the loading-state change onto the UI thread, whatever
        // thread reported it; the change runs on a later pass of the main loop, not inside this
        // call.
        new Handler(Looper.getMainLooper()).post(
                new com.google.android.material.internal.LoadingSwitch(7, this, isLoading));
    }

    public final void updateSaveButtonState() {
        EditCytaVoPresenter presenter = this.presenter;
        // Worked example: name "Home" with a colour whose name is "Blue" enables the button. Name
        // "Home" with a colour name of "", or with a null colour, disables it, and so does an
        // empty name.
        String name = presenter.name;
        // The account button is enabled only with a non-empty name and a colour with a non-empty
        // name. currentView and its cytaVo are read without null checks,
        // so both must be set before this is called.
        binding.loginButton.setEnabled(name != null && !name.isEmpty()
                && presenter.repository.currentView.cytaVo.getColor() != null
                && presenter.repository.currentView.cytaVo.getColor().getName() != null
                && !presenter.repository.currentView.cytaVo.getColor().getName().isEmpty());
    }

    /** The name field changed (FilterTextWatcher): the title and the button follow it. */
    public final void onNameChanged() {
        setToolbarTitle(presenter.name);
        updateSaveButtonState();
    }

    /** The colour field takes no typing: when it gets the focus the keyboard goes away. */
    public static void onFocusChanged(EditCytaVoFragment fragment, boolean hasFocus) {
        // The null check skips the work when the fragment has no activity, for example after it is
        // detached. The window token comes from emailField, the field that holds the colour name.
        if (hasFocus && fragment.getActivity() != null) {
            android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                    fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(fragment.binding.emailField.getWindowToken(), 0);
            }
        }
    }

    public final void onColorSectionClick() {
        presenter.openColorSelection();
    }

    public final void bindViewDetails(boolean viewCreation, String transactionViewName, PelnenexColor color) {

        // On creation the footer and content sections are hidden. The name field takes the focus
        // only if refreshCreationState returns true.
        if (viewCreation) {
            binding.footerLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);

            if (presenter.refreshCreationState()) {
                binding.passwordField.requestFocus();
            }
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        binding.passwordField.setText(transactionViewName);
        // Moves the cursor to the end of the text just set, so typing appends to the existing
        // name.
        binding.passwordField.setSelection(binding.passwordField.getText().length());
        if (color != null) {
            int mcolor = BaseEncoder.parseHexColor(color.getCode());
            // The colour counts as set only when its parsed code is non-zero. A code that parses
            // to 0 follows the same path as a missing colour: the colour text is cleared, the
            // message is shown and the icon is hidden.
            if (mcolor != 0) {
                binding.messageText.setVisibility(View.GONE);
                binding.iconImage.setVisibility(View.VISIBLE);
                binding.iconImage.setImageResource(R.drawable.bullet_white);
                binding.iconImage.setColorFilter(mcolor);
                binding.emailField.setText(color.getName());

            } else {
                binding.emailField.setText("");
                binding.messageText.setVisibility(View.VISIBLE);
                binding.iconImage.setVisibility(View.GONE);
            }

        } else {
            binding.iconImage.setImageResource(R.drawable.bullet_no_color);
            binding.emailField.setText("");
            binding.messageText.setVisibility(View.VISIBLE);
            binding.iconImage.setVisibility(View.GONE);
        }

        // The presenter's name is re-read from the field after the text is set, so the presenter
        // and the field match before the button state is computed from them.
        presenter.setName(binding.passwordField.getText().toString());
        updateSaveButtonState();
    }

    public final void setToolbarTitle(String viewName) {

        // Both checks guard against a detached fragment, because getString and the activity cast
        // need an attached host. The host activity must be a BaseSlidingPanelActivity, or the cast
        // throws ClassCastException.
        if (getActivity() != null && isAdded()) {
            // A null or empty name falls back to the default edit title string.
            if (viewName != null && !viewName.isEmpty()) {
                ((BaseSlidingPanelActivity) getActivity()).setActionBarTitle(viewName);
            } else {
                ((BaseSlidingPanelActivity) getActivity()).setActionBarTitle(
                        getString(R.string.edit_view_toolbar_title_default)
                );
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected members are set before any
        // base-class attach logic runs.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new presenter is built on each view creation. Its fields are reset so that name starts
        // as "" and never null, which onPause relies on when it calls isEmpty. Its repositories
        // are fetched from the app component, which must be a FeatureComponent.
        EditCytaVoPresenter presenter = new EditCytaVoPresenter(this);
        presenter.editedView = null;
        presenter.name = "";
        presenter.initialized = false;
        FeatureComponent component = (FeatureComponent) AppUtils.getAppComponent();
        presenter.userRepository = component.getUserRepositoryProvider().get();
        presenter.repository = (CytaVoRepository) component.getCytaVoRepositoryProvider().get();
        presenter.accountsRepository = component.accountsRepository();
        setPresenter(presenter);
        setLayout(R.layout.settings_personalized_view_edit_fragment);

        final View rootView = getLayoutInflater().inflate(R.layout.settings_personalized_view_edit_fragment, container, false);

        // Every view of the layout must be present; the first missing one is reported below.
        int id = R.id.bt_add_account;
        // Each lookup sets id before it checks its view, so a break leaves id naming the first
        // missing view. For example, if et_name is absent, the lookups of bt_add_account and
        // et_color succeed, id becomes R.id.et_name, and the exception below reports that resource
        // name.
        missingId:
        {
            LargeButton saveButton = (LargeButton) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.et_color;
            EditText colorField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (colorField == null) {
                break missingId;
            }
            id = R.id.et_name;
            EditText nameField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameField == null) {
                break missingId;
            }
            id = R.id.ib_premium_color;
            // These views are only checked for presence; the binding does not keep them.
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ib_premium_name;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_color;
            ImageView colorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (colorImage == null) {
                break missingId;
            }
            id = R.id.iv_warning;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.pb_load;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rl_color_section;
            RelativeLayout colorSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (colorSection == null) {
                break missingId;
            }
            id = R.id.rl_ib_premium_color;
            RelativeLayout premiumColorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (premiumColorLayout == null) {
                break missingId;
            }
            id = R.id.rl_ib_premium_name;
            RelativeLayout premiumNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (premiumNameLayout == null) {
                break missingId;
            }
            id = R.id.rl_iv_color;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rl_warning;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rv_accounts;
            RecyclerView accountsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (accountsList == null) {
                break missingId;
            }
            id = R.id.til_color;
            TextInputLayout colorInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (colorInputLayout == null) {
                break missingId;
            }
            id = R.id.til_name;
            TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }
            id = R.id.tv_header_title;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_no_color;
            TextView noColorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noColorText == null) {
                break missingId;
            }
            id = R.id.tv_warning;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.v_separator;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root of the layout must be a RelativeLayout, or this cast throws. The thirteen
            // views kept are handed to LoginFormHolder in this fixed order.
            RelativeLayout root = (RelativeLayout) rootView;
            binding = new LoginFormHolder(root, saveButton, colorField, nameField, colorImage, progressBar,
                    colorSection, premiumColorLayout, premiumNameLayout, accountsList, colorInputLayout,
                    nameInputLayout, noColorText);
            setRootView(root);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reached only through a break, after a required view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {

        // The theme is re-applied only while the activity exists and is not finishing; during a
        // finish the call is skipped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            AppTheme.apply(getActivity());
        }

        super.onDestroyView();
    }


    @Override
    public final void onPause() {

        if (getActivity() != null && !getActivity().isFinishing()) {
            AppTheme.apply(getActivity());
        }

        // Saves a renamed existing view when leaving the screen.
        EditCytaVoPresenter presenter = this.presenter;
        UserRepository userRepository = presenter.userRepository;
        Feature feature = Feature.AlvoLix;
        // The save runs only for users with the AlvoLix feature; for other users onPause only
        // re-applies the theme and unregisters.
        if (userRepository.hasPermission(feature)) {
            CytaVoEntry holder = presenter.repository.currentView;
            // A save needs a loaded entry and a non-empty typed name that differs from the stored
            // name, which must also be non-null. Example: stored "Bills" with typed "Bills 2"
            // renames; typed "Bills" or "" does nothing.
            if (holder != null && holder.cytaVo != null && !presenter.name.isEmpty()
                    && presenter.repository.currentView.cytaVo.getName() != null
                    && !presenter.repository.currentView.cytaVo.getName().equals(presenter.name)) {
                (presenter.editedView = presenter.repository.currentView.cytaVo).setName(presenter.name);
                // Only a view with an id is sent to the service. A view without an id keeps the
                // new name only on the local object.
                if (presenter.repository.currentView.cytaVo.getId() != null) {
                    CytaVoRepository repository = presenter.repository;
                    CytaVo view = repository.currentView.cytaVo;
                    CytaVoUpdateCallback updateCallback = new CytaVoUpdateCallback(presenter.getViewModel());
                    EditCytaVoAction action = new EditCytaVoAction(view);
                    // The request is enqueued, so onPause does not wait for it; the result goes to
                    // a CytaVoUpdateCallback built from the presenter's view model.
                    repository.service.send(action).enqueue(updateCallback);
                }
            }
        }
        // Pairs with the register call in onResume, so the presenter receives events only while
        // the fragment is resumed.
        EventBus.getDefault().unregister(this.presenter);

        super.onPause();

    }

    @Override
    public final void onResume() {

        super.onResume();
        // The presenter is registered before getData runs, so events posted in reply to that
        // request reach it.
        EventBus.getDefault().register(presenter);
        presenter.getData();
        presenter.showViewDetails();

        // refreshCreationState picks which screen event is tracked: the add screen when true, the
        // edit screen otherwise.
        if (presenter.refreshCreationState()) {
            analytics.track(R.array.AlvoLixAddScreenDisplayed);
        } else {
            analytics.track(R.array.AlvoLixEditScreenDisplayed);
        }
        // Set last, after the data request, so a later successful onDataLoaded can open the colour
        // selection once.
        hasPendingEdit = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding exists here because onCreateView builds it, so these listeners must be attached
        // after super.onViewCreated, not earlier. Each click listener gets its own index from 0 to
        // 6, and the two touch listeners get 0 and 1.
        binding.passwordField.addTextChangedListener(new FilterTextWatcher(this));
        binding.footerLayout.setOnClickListener(new PersonalizedClickListener(this, 0));
        binding.passwordLayout.setOnClickListener(new PersonalizedClickListener(this, 1));
        binding.passwordField.setOnClickListener(new PersonalizedClickListener(this, 2));
        binding.passwordField.setOnTouchListener(new PersonalizedTouchListener(this, 0));
        binding.contentLayout.setOnClickListener(new PersonalizedClickListener(this, 3));
        binding.emailLayout.setOnClickListener(new PersonalizedClickListener(this, 4));
        binding.headerLayout.setOnClickListener(new PersonalizedClickListener(this, 5));
        binding.emailField.setOnTouchListener(new PersonalizedTouchListener(this, 1));
        binding.emailField.setOnFocusChangeListener(new FocusChangeListener(this));
        binding.loginButton.setOnClickListener(new PersonalizedClickListener(this, 6));
    }


}
