/*
 * Lets the user choose a month range for a search. Preset ranges are listed in a RecyclerView, and
 * start and end months can be picked in month dialogs. onCreateView builds a DatePickerPresenter,
 * fills its dependencies from the app component and binds four required views. onViewCreated then
 * either loads the trends manager or applies initialRange at once. Both picker dialogs read the
 * presenter's outOfRange flag after calling updateOutOfRange, and a pick that is out of range
 * opens a premium dialog instead of being applied. A chosen range leaves through
 * returnSelectedRange, which sets result code 6005 on the hosting activity and finishes it.
 */
package app.daterange2;

import app.tracking.EventCategory;
import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.data.shared.client.PelnenexDate;

import java.util.ArrayList;

import app.binding.ButtonListBinding2;
import app.daterange.DateRanges;
import app.injection.AppComponent;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import app.premium.PremiumDialog;
import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;
import app.transactions3.DatesRange;
import app.ui.MonthPickerListener;
import user.UserRepository;
import sentinels.PremiumDialogType;

public class DateRangeFragment extends MvpFragment<DateRangePresenter> implements DateRangeViewContract {
	/**
	 * Range to start from. onCreateView and onViewCreated both read it, so it must be assigned
	 * before the view is created; a null value is passed on as the presenter's selected range.
	 */
	public DatesRange initialRange;
	/**
	 * Set in onCreateView once every required view is found, and null before then;
	 * loadDateRangePresets reads its list from here.
	 */
	public ButtonListBinding2 binding;
	
	/**
	 * Opens the end-month dialog under the tag MONTH_END, seeded from the presenter's
	 * endMonthIndex, endYear and minDateMillis.
	 */
	public void showEndDatePicker() {
		MonthPickerDialog.newInstance(((DatePickerPresenter) presenter).endMonthIndex,
				((DatePickerPresenter) presenter).endYear, ((DatePickerPresenter) presenter).minDateMillis, new MonthPickerListener() {
					@Override
					public void onMonthDisplayed(int month, int year, MonthPickerDialog dialog) {
						((DatePickerPresenter) presenter).updateOutOfRange(month + 1, year);
						// Shows the dialog's loading indicator while the displayed month is out of
						// range and hides it otherwise.
						if (((DatePickerPresenter) presenter).outOfRange) {
							dialog.setLoadingVisible(true);
						}
						else {
							dialog.setLoadingVisible(false);
						}
					}
	
					@Override
					public void onMonthPicked(int month, int year, MonthPickerDialog dialog) {
						((DatePickerPresenter) presenter).updateOutOfRange(month + 1, year);
						// An in-range month is applied and selectable is cleared. An out-of-range
						// month applies nothing and opens the premium dialog. The month dialog is
						// dismissed in both cases.
						if (!((DatePickerPresenter) presenter).outOfRange) {
							((DatePickerPresenter) presenter).showEndMonth(month + 1, year);
							((DatePickerPresenter) presenter).selectable = false;
						}
						else {
							showSearch();
						}
						dialog.dismiss();
					}
					
				}).show(getChildFragmentManager(), "MONTH_END");
	}
	
	/**
	 * Runs when the submit button is tapped.
	 */
	public void refreshPresenter() {
		((DatePickerPresenter) presenter).updateSelectionView();
	}
	
	/**
	 * Follows the same flow as showEndDatePicker, but applies the pick with showStartMonth and
	 * uses the tag MONTH_START.
	 */
	public void showStartDatePicker() {
		MonthPickerDialog.newInstance(((DatePickerPresenter) presenter).endMonth,
				((DatePickerPresenter) presenter).startYear, ((DatePickerPresenter) presenter).minDateMillis, new MonthPickerListener() {
					@Override
					public void onMonthDisplayed(int month, int year, MonthPickerDialog dialog) {
						((DatePickerPresenter) presenter).updateOutOfRange(month + 1, year);
						if (((DatePickerPresenter) presenter).outOfRange) {
							dialog.setLoadingVisible(true);
						}
						else {
							dialog.setLoadingVisible(false);
						}
					}
					
					@Override
					public void onMonthPicked(int month, int year, MonthPickerDialog dialog) {
						((DatePickerPresenter) presenter).updateOutOfRange(month + 1, year);
						if (!((DatePickerPresenter) presenter).outOfRange) {
							((DatePickerPresenter) presenter).showStartMonth(month + 1, year);
							((DatePickerPresenter) presenter).selectable = false;
						}
						else {
							showSearch();
						}
						dialog.dismiss();
					}
					
				}).show(getChildFragmentManager(), "MONTH_START");
	}
	
	/**
	 * Builds five preset rows: this month, last month, and the 3, 6 and 12 months back from a
	 * reference date. It attaches them to the list with an adapter that receives the presenter.
	 */
	public final void loadDateRangePresets() {
		DatePickerPresenter presenter = (DatePickerPresenter) this.presenter;
		ArrayList<DatesRange> currentList = null;
		PelnenexDate datedata;
		// The reference date is the trends manager's start data when its initial info is loaded,
		// and the presenter's currentDate otherwise.
		if (presenter.syncManager.getInitialInfo() != null) {
			datedata = presenter.syncManager.getInitialInfo().getStartData();
		}
		else {
			datedata = presenter.currentDate;
		}
		if (datedata != null) {
			ArrayList<DatesRange> predefinedDateRanges = new ArrayList<>();
			predefinedDateRanges.add(DateRanges.thisMonth());
			predefinedDateRanges.add(DateRanges.lastMonth());
			predefinedDateRanges.add(DateRanges.monthsBackRange(datedata, true, 3,
					R.string.date_range_last_three_months));
			predefinedDateRanges.add(DateRanges.monthsBackRange(datedata, true, 6,
					R.string.date_range_last_six_months));
			predefinedDateRanges.add(DateRanges.monthsBackRange(datedata, true, 12,
					R.string.date_range_last_twelve_months));
			currentList = predefinedDateRanges;
		}
		
		// With no reference date the list gets no adapter, but the selected label and the title
		// below are still refreshed.
		if (currentList != null) {
			RecyclerView rl = binding.list;
			getActivity();
			LinearLayoutManager layout = new LinearLayoutManager(getActivity());
			rl.setLayoutManager(layout);
			DateRowAdapter adapter = new DateRowAdapter(currentList, presenter);
			rl.setAdapter(adapter);
		}
		((DatePickerPresenter) presenter).refreshSelectedLabel();
		((DatePickerPresenter) presenter).refreshTitle();
	}
	
	/**
	 * A null range shows a long error snackbar, but only if the fragment is still attached; the
	 * result of CustomSnackbar.make is null-checked before it is shown.
	 */
	public final void returnSelectedRange(DatesRange datesRange, boolean preset) {
		if (datesRange == null) {
			if (getActivity() != null) {
				BaseTransientBottomBar snackbar = CustomSnackbar.make(getActivity(), getString(R.string.error_unknown),
						SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG);
				if (snackbar != null) {
					snackbar.show();
				}
			}
		}
		else {
			// The range travels as a Serializable extra under PARAM_DATES_RANGE, with the preset
			// flag under PARAM_DATES_PRESET, alongside result code 6005.
			Bundle args = new Bundle();
			args.putSerializable("PARAM_DATES_RANGE", datesRange);
			args.putBoolean("PARAM_DATES_PRESET", preset);
			Intent intent = new Intent();
			intent.putExtras(args);
			getActivity().setResult(6005, intent);
			getActivity().finish();
		}
	}
	
	public final void showSearch() {
		// Opens the transaction-search premium dialog; both pickers call this when a picked month
		// is out of range.
		new PremiumDialog(requireActivity(), PremiumDialogType.TRANSACTION_SEARCH, EventCategory.DEFAULT).show();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new presenter is made each time the view is created. Its picker state is reset, and
		// its trends manager and user repository come from the app component, which is cast to
		// FeatureComponent to reach the trends provider.
		DatePickerPresenter presenter = new DatePickerPresenter(this);
		presenter.startYear = null;
		presenter.endYear = null;
		presenter.endMonth = null;
		presenter.endMonthIndex = null;
		presenter.outOfRange = false;
		presenter.selectable = true;
		AppComponent appComponent = (AppComponent) AppUtils.getAppComponent();
		presenter.syncManager = (TrendsManager) ((FeatureComponent) appComponent).getTrendsManagerProvider().get();
		presenter.featureRepository = (UserRepository) appComponent.getUserRepositoryProvider().get();
		presenter.selectedRange = initialRange;
		this.setPresenter(presenter);
		int layout = R.layout.search_date_fragment;
		this.setLayout(layout);
		View v = inflater.inflate(layout, container, false);
		// missingId always holds the last id looked up, so the exception below names the first
		// required view that is missing.
		int missingId;
		missingId = R.id.dateEndButton;
		SmallButton endDateButton = (SmallButton) ViewBindings.findChildViewById(v, missingId);
		if (endDateButton != null) {
			missingId = R.id.dateStartButton;
			SmallButton startDateButton = (SmallButton) ViewBindings.findChildViewById(v, missingId);
			if (startDateButton != null) {
				missingId = R.id.rv_dates;
				RecyclerView datesList = (RecyclerView) ViewBindings.findChildViewById(v, missingId);
				if (datesList != null) {
					missingId = R.id.submitButton;
					LargeButton submitButton = (LargeButton) ViewBindings.findChildViewById(v, missingId);
					if (submitButton != null) {
						// Reached only when all four views exist; if any lookup fails, control
						// falls through to the exception below.
						this.binding = new ButtonListBinding2((LinearLayout) v, endDateButton, startDateButton, datesList, submitButton);
						this.setRootView(v);
						// button2 opens the start picker, button1 opens the end picker, and
						// largeButton refreshes the selection view.
						this.binding.button2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								showStartDatePicker();
							}
						});
						this.binding.button1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								showEndDatePicker();
							}
						});
						this.binding.largeButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								refreshPresenter();
							}
						});
						return super.onCreateView(inflater, container, savedInstanceState);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
	}
	
	@Override
	public final void onTrendsDateUpdated() {
		DatePickerPresenter presenter = (DatePickerPresenter) this.presenter;
		// Assumes the trends manager's initial info is loaded. The new range runs from its
		// start-enabled date to today, with null as the third argument.
		presenter.selectedRange = new DatesRange(presenter.syncManager.getInitialInfo().getStartEnabled(), PelnenexDate.today(), null);
		presenter.setInitialRange(presenter.selectedRange);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		DatePickerPresenter datePresenter = (DatePickerPresenter) this.presenter;
		// Without initial info, the manager is loaded first and the range is applied later; with
		// it, initialRange is applied at once.
		if (datePresenter.syncManager.getInitialInfo() == null) {
			datePresenter.syncManager.load();
		}
		else {
			datePresenter.setInitialRange(initialRange);
		}
	}
}
