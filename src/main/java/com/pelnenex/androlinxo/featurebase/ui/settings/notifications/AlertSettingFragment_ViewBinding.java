/*
 * Connects an AlertSettingFragment to the views of its inflated layout. The constructor looks up
 * each required view by id under the source root, stores typed references in the fragment's
 * fields, and attaches listeners that forward taps and check changes to fragment methods.
 * Seventeen toggle views get two listeners each: a checked-change listener that calls
 * onNotificationSettingChange, and a debounced click listener that calls initValues and then
 * trackLowAmountPhone. Five layout rows each get a debounced click listener that calls one
 * initAlert method. The binding keeps its own reference to every view that received a listener,
 * because unbind needs them to detach those listeners after it clears the fragment's fields.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.notifications;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release every reference made here through
 * a single unbind call.
 */
public class AlertSettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind clears it; null means the
     * bindings have already been released.
     */
    private AlertSettingFragment target;

    /**
     * Each View field below holds a view that got a listener in the constructor and is kept so
     * unbind can remove that listener. Of these, only lowAmountLayout is also assigned to a
     * fragment field here.
     */
    private View lowAmountLayoutView;
    private View firstEmailAlertView;
    private View secondEmailAlertView;
    private View lowAmountEmailView;
    private View lowAmountOtherView;
    private View highAmountEmailView;
    private View highAmountOtherView;
    private View expenseEmailView;
    private View expenseOtherView;
    private View incomeEmailView;
    private View incomeOtherView;
    private View feesEmailView;
    private View feesOtherView;
    private View eighthEmailAlertView;
    private View eighthAlertOtherView;
    private View ninthEmailAlertView;
    private View ninthAlertOtherView;
    /**
     * extraAlert is bound like the toggles above it, but it is left out of emailAlertCheckboxes.
     */
    private View extraAlertView;
    /**
     * Row views for expense, high amount, income and fees. Like lowAmountLayoutView, they carry
     * only a click listener.
     */
    private View expenseLayoutView;
    private View highAmountLayoutView;
    private View incomeLayoutView;
    private View feesLayoutView;

    /**
     * Binds every view from source in a fixed order. A missing id makes ButterKnife's lookup throw
     * an error that quotes the description string, so a layout that drops one of these ids fails
     * here rather than later with a null field. The target parameter is final because the
     * anonymous listeners capture it.
     */
    public AlertSettingFragment_ViewBinding(final AlertSettingFragment target, View source) {
        // Stored so that unbind can later clear this same fragment's fields.
        this.target = target;

        // Scratch variable reused for each view that also needs a listener. Its value is copied
        // into the matching field before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType also casts the found view to the given class. A layout whose view
        // under this id has another type therefore fails at binding time.
        target.rlShowGroup = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rlShowGroup, "field 'rlShowGroup'", RelativeLayout.class);
        target.rlShow = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rlShow, "field 'rlShow'", RelativeLayout.class);
        target.rlGroup = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rlGroup, "field 'rlGroup'", RelativeLayout.class);
        target.tvShow1 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvShow1, "field 'tvShow1'", TextView.class);
        target.tvShow2 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvShow2, "field 'tvShow2'", TextView.class);
        // rlHighAmountContainer and highAmountSeparator are plain field bindings and get no
        // listener, so unbind only nulls them.
        target.rlHighAmountContainer = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rlHighAmountContainer, "field 'rlHighAmountContainer'", RelativeLayout.class);
        // Looked up without a type, so the fragment receives it as a plain View.
        target.highAmountSeparator = Utils.findRequiredView(source, ResourceIds.ViewIds.highAmountSeparator, "field 'highAmountSeparator'");
        target.tvGroup1 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvGroup1, "field 'tvGroup1'", TextView.class);
        target.tvGroup2 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvGroup2, "field 'tvGroup2'", TextView.class);
        target.tvShowGroup1 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvShowGroup1, "field 'tvShowGroup1'", TextView.class);
        target.tvShowGroup2 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvShowGroup2, "field 'tvShowGroup2'", TextView.class);
        // activatePush and checkEmail are cast to AlertSettingActivationLayout, so the layout must
        // use that class for both ids.
        target.activatePush = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.activatePush, "field 'activatePush'", AlertSettingActivationLayout.class);
        target.checkEmail = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.checkEmail, "field 'checkEmail'", AlertSettingActivationLayout.class);
        target.tvLowAmountValue = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvLowAmountValue, "field 'tvLowAmountValue'", TextView.class);
        // The description names both the field and the click method, so a failed lookup reports
        // both bindings that depend on this id.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.lowAmountLayout, "field 'lowAmountLayout' and method 'initAlertLowAmountLayout'");
        target.lowAmountLayout = view;
        // Kept here as well as on the fragment, because unbind nulls the fragment's field before
        // it detaches this listener.
        lowAmountLayoutView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. A click on any debounced view is dropped until the previous debounced click
        // has finished on the main thread, so a double tap calls initAlertLowAmountLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // Calls the fragment captured from the constructor argument, not this.target. The
                // call keeps reaching the fragment until unbind removes this listener.
                target.initAlertLowAmountLayout();
            }
        });
        target.tvExpenseValue = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvExpenseValue, "field 'tvExpenseValue'", TextView.class);
        target.tvIncomeValue = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvIncomeValue, "field 'tvIncomeValue'", TextView.class);
        target.tvHighAmountValue = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvHighAmountValue, "field 'tvHighAmountValue'", TextView.class);
        target.tvFeesValue = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvFeesValue, "field 'tvFeesValue'", TextView.class);
        // The cast that follows needs firstEmailAlert to be a CompoundButton; any other view type
        // fails with ClassCastException at this point.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.firstEmailAlert, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        firstEmailAlertView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                // Runs on every change of checked state, including changes made from code through
                // setChecked. It passes in the button, so one fragment handler serves all
                // seventeen toggles and must tell them apart by that argument.
                target.onNotificationSettingChange(p1, p2);
            }
        });
        // On a tap, CompoundButton toggles itself and fires the checked-change listener above
        // before it delivers the click. So onNotificationSettingChange runs first and this
        // listener second.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // initValues always runs before trackLowAmountPhone. Calling setChecked from code
                // never reaches this listener, so only taps trigger these two calls.
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // Same pair of listeners as firstEmailAlert. Every toggle from here through extraAlert
        // forwards to the same three fragment methods.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.secondEmailAlert, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        secondEmailAlertView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Identical order to the firstEmailAlert click handler: initValues, then
                // trackLowAmountPhone.
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // lowAmountEmail is later fetched again as a CheckBox for emailAlertCheckboxes, so its
        // view must satisfy both the CompoundButton cast here and that cast.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.lowAmountEmail, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        lowAmountEmailView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // lowAmountOther gets the same listeners as lowAmountEmail, but it is not included in
        // emailAlertCheckboxes.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.lowAmountOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        lowAmountOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // The high-amount Email and Other toggles repeat the pattern. As before, only the Email
        // view joins emailAlertCheckboxes.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.highAmountEmail, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        highAmountEmailView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.highAmountOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        highAmountOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // Expense, income and fees each have an Email and an Other toggle wired identically.
        // Changing one handler's behaviour means editing every copy, because they are separate
        // anonymous classes.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.expenseEmail, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        expenseEmailView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.expenseOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        expenseOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.incomeEmail, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        incomeEmailView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.incomeOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        incomeOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.feesEmail, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        feesEmailView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.feesOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        feesOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // The eighth and ninth Email and Other pairs follow the same layout as the earlier pairs;
        // only the Email halves join emailAlertCheckboxes.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.eighthEmailAlert, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        eighthEmailAlertView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.eighthAlertOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        eighthAlertOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.ninthEmailAlert, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        ninthEmailAlertView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.ninthAlertOther, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        ninthAlertOtherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // extraAlert still forwards to trackLowAmountPhone on click, just like every other toggle
        // here.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.extraAlert, "method 'onNotificationSettingChange', method 'initValues', and method 'trackLowAmountPhone'");
        extraAlertView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onNotificationSettingChange(p1, p2);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initValues();
                target.trackLowAmountPhone();
            }
        });
        // The description names only the method, because the fragment receives no field for this
        // row; the view is kept solely so its listener can be detached.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.expenseLayout, "method 'initAlertExpense'");
        expenseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.initAlertExpense();
            }
        });
        // High-amount row: a debounced tap calls initAlertHighAmountLayout.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.highAmountLayout, "method 'initAlertHighAmountLayout'");
        highAmountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.initAlertHighAmountLayout();
            }
        });
        // Income row: a debounced tap calls initAlertIncome.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.incomeLayout, "method 'initAlertIncome'");
        incomeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.initAlertIncome();
            }
        });
        // Fees row, the last listener set up by the constructor.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.feesLayout, "method 'initAlertFees'");
        feesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.initAlertFees();
            }
        });
        // Looks up nine Email toggles a second time, now cast to CheckBox. The result of
        // Utils.Code over them is stored in emailAlertCheckboxes, in this order: firstEmailAlert,
        // secondEmailAlert, lowAmountEmail, highAmountEmail, expenseEmail, incomeEmail, feesEmail,
        // eighthEmailAlert, ninthEmailAlert. Each of these ids must be a CheckBox, not just a
        // CompoundButton.
        target.emailAlertCheckboxes = Utils.Code(new CheckBox[]{Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.firstEmailAlert, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.secondEmailAlert, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.lowAmountEmail, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.highAmountEmail, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.expenseEmail, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.incomeEmail, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.feesEmail, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.eighthEmailAlert, "field 'emailAlertCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.ninthEmailAlert, "field 'emailAlertCheckboxes'", CheckBox.class)});
    }

    /**
     * Releases the fragment's view references and detaches every listener the constructor set.
     * Call it once, when the bound view hierarchy is torn down.
     */
    @Override
    public void unbind() {
        AlertSettingFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException, so callers
        // must never unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding stops holding the fragment while the cleanup below goes on
        // through the local copy.
        this.target = null;

        // Nulls each fragment field the constructor assigned, so the fragment no longer holds its
        // views.
        target.rlShowGroup = null;
        target.rlShow = null;
        target.rlGroup = null;
        target.tvShow1 = null;
        target.tvShow2 = null;
        target.rlHighAmountContainer = null;
        target.highAmountSeparator = null;
        target.tvGroup1 = null;
        target.tvGroup2 = null;
        target.tvShowGroup1 = null;
        target.tvShowGroup2 = null;
        target.activatePush = null;
        target.checkEmail = null;
        target.tvLowAmountValue = null;
        target.lowAmountLayout = null;
        target.tvExpenseValue = null;
        target.tvIncomeValue = null;
        target.tvHighAmountValue = null;
        target.tvFeesValue = null;
        // Drops the value stored from Utils.Code. The same checkboxes are detached below through
        // this binding's own fields.
        target.emailAlertCheckboxes = null;

        // Removing listeners stops views that are still referenced elsewhere from calling the
        // fragment through the captured reference. Each field is then nulled, so this binding
        // holds no view either.
        lowAmountLayoutView.setOnClickListener(null);
        lowAmountLayoutView = null;
        ((CompoundButton) firstEmailAlertView).setOnCheckedChangeListener(null);
        firstEmailAlertView.setOnClickListener(null);
        // For toggles, both listeners must be removed. Clearing only the click listener would
        // leave the checked-change listener forwarding to the fragment.
        firstEmailAlertView = null;
        ((CompoundButton) secondEmailAlertView).setOnCheckedChangeListener(null);
        secondEmailAlertView.setOnClickListener(null);
        secondEmailAlertView = null;
        ((CompoundButton) lowAmountEmailView).setOnCheckedChangeListener(null);
        lowAmountEmailView.setOnClickListener(null);
        lowAmountEmailView = null;
        ((CompoundButton) lowAmountOtherView).setOnCheckedChangeListener(null);
        lowAmountOtherView.setOnClickListener(null);
        lowAmountOtherView = null;
        ((CompoundButton) highAmountEmailView).setOnCheckedChangeListener(null);
        highAmountEmailView.setOnClickListener(null);
        highAmountEmailView = null;
        ((CompoundButton) highAmountOtherView).setOnCheckedChangeListener(null);
        highAmountOtherView.setOnClickListener(null);
        highAmountOtherView = null;
        ((CompoundButton) expenseEmailView).setOnCheckedChangeListener(null);
        expenseEmailView.setOnClickListener(null);
        expenseEmailView = null;
        ((CompoundButton) expenseOtherView).setOnCheckedChangeListener(null);
        expenseOtherView.setOnClickListener(null);
        expenseOtherView = null;
        ((CompoundButton) incomeEmailView).setOnCheckedChangeListener(null);
        incomeEmailView.setOnClickListener(null);
        incomeEmailView = null;
        ((CompoundButton) incomeOtherView).setOnCheckedChangeListener(null);
        incomeOtherView.setOnClickListener(null);
        incomeOtherView = null;
        ((CompoundButton) feesEmailView).setOnCheckedChangeListener(null);
        feesEmailView.setOnClickListener(null);
        feesEmailView = null;
        ((CompoundButton) feesOtherView).setOnCheckedChangeListener(null);
        feesOtherView.setOnClickListener(null);
        feesOtherView = null;
        ((CompoundButton) eighthEmailAlertView).setOnCheckedChangeListener(null);
        eighthEmailAlertView.setOnClickListener(null);
        eighthEmailAlertView = null;
        ((CompoundButton) eighthAlertOtherView).setOnCheckedChangeListener(null);
        eighthAlertOtherView.setOnClickListener(null);
        eighthAlertOtherView = null;
        ((CompoundButton) ninthEmailAlertView).setOnCheckedChangeListener(null);
        ninthEmailAlertView.setOnClickListener(null);
        ninthEmailAlertView = null;
        ((CompoundButton) ninthAlertOtherView).setOnCheckedChangeListener(null);
        ninthAlertOtherView.setOnClickListener(null);
        ninthAlertOtherView = null;
        ((CompoundButton) extraAlertView).setOnCheckedChangeListener(null);
        extraAlertView.setOnClickListener(null);
        extraAlertView = null;
        // The five layout rows have only a click listener, so only that one is cleared.
        expenseLayoutView.setOnClickListener(null);
        expenseLayoutView = null;
        highAmountLayoutView.setOnClickListener(null);
        highAmountLayoutView = null;
        incomeLayoutView.setOnClickListener(null);
        incomeLayoutView = null;
        // The last listener removed. After this the binding holds no view and no fragment.
        feesLayoutView.setOnClickListener(null);
        feesLayoutView = null;
    }
}
