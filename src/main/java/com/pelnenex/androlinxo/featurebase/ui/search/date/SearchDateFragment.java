/*
 * Lets the user pick a date range for a search, either from a list of preset ranges or by choosing
 * start and end months. Clicks and dialog callbacks are forwarded to a SearchDatePresenter, which
 * calls back into the view methods here to fill the list, label the buttons and deliver the
 * result. initialRange must be set before the view is created, since it seeds the presenter in
 * onCreateView and is passed again in onViewCreated. A month pick may be refused when the
 * presenter reports premium is required, and a premium dialog is shown instead.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.date;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnenex.androlinxo.domain.search.model.DateRange;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.components.search.SearchComponents;
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper;
import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.transaction.PremiumDialog;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.premium.features.CytaVoActions;
import com.pelnenex.data.shared.client.PelnenexDate;

import java.util.ArrayList;
import java.util.List;

public class SearchDateFragment extends BaseFragment<SearchDateContract.Presenter> implements SearchDateContract.View {

    /**
     * Must be assigned before the view is created, because both view-creation callbacks read it.
     */
    public DateRange initialRange;

    @BindView(ResourceIds.ViewIds.rv_dates)
    RecyclerView rvDates;
    @BindView(ResourceIds.ViewIds.date_start_button)
    SmallButton dateStartButton;
    @BindView(ResourceIds.ViewIds.date_end_button)
    SmallButton dateEndButton;
    @BindView(ResourceIds.ViewIds.submit_button)
    Button submitButton;


    @SuppressWarnings("unused")
    @OnClick
    public void clickOnDateStart() {

        // Opens a month picker on the presenter's current start month and year, bounded by its
        // limit date. Each callback first reports the month to the presenter with one added, so a
        // dialog month of 0 reaches it as 1, and then asks whether premium is required.
        MonthPickerDialog.newInstance(presenter.getStartMonth(), presenter.getStartYear(), presenter.getLimitDate(), new MonthPickerDialog.Listener() {
            @Override
            public void onMonthPicked(int month, int year,
                                      MonthPickerDialog dialog) {
                presenter.onMonthChanged(month + 1, year);
                if (!presenter.isPremiumRequired()) {
                    presenter.setStartDate(month + 1, year);
                    presenter.refreshDates();
                } else {
                    showPremiumDialog();
                }
                // The dialog is dismissed whether the pick was applied or refused.
                dialog.dismiss();
            }

            @Override
            public void onMonthDisplayed(int month, int year,
                                         MonthPickerDialog dialog) {
                presenter.onMonthChanged(month + 1, year);
                if (presenter.isPremiumRequired()) {
                    // The dialog's pick state follows the presenter's premium answer for each
                    // displayed month.
                    dialog.setPickEnabled(true);
                } else {
                    dialog.setPickEnabled(false);
                }
            }
        }).show(this.getChildFragmentManager(), "MONTH_START");
    }

    @SuppressWarnings("unused")
    @OnClick
    public void clickOnDateEnd() {
        // Same flow as the start picker, but reads and sets the end month and year under its own
        // fragment tag.
        MonthPickerDialog.newInstance(presenter.getEndMonth(), presenter.getEndYear(), presenter.getLimitDate(), new MonthPickerDialog.Listener() {
            @Override
            public void onMonthPicked(int month, int year,
                                      MonthPickerDialog dialog) {
                presenter.onMonthChanged(month + 1, year);
                if (!presenter.isPremiumRequired()) {
                    presenter.setEndDate(month + 1, year);
                    presenter.refreshDates();
                } else {
                    showPremiumDialog();
                }
                dialog.dismiss();
            }

            @Override
            public void onMonthDisplayed(int month, int year, MonthPickerDialog dialog) {
                presenter.onMonthChanged(month + 1, year);
                if (presenter.isPremiumRequired()) {
                    dialog.setPickEnabled(true);
                } else {
                    dialog.setPickEnabled(false);
                }
            }
        }).show(this.getChildFragmentManager(), "MONTH_END");

    }

    @SuppressWarnings("unused")
    @OnClick
    public void clickOnSubmit() {
        presenter.submit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is created each time the view is created, seeded with whatever
        // initialRange holds at that moment.
        setPresenter(new SearchDatePresenter(this, initialRange));
        setLayout(ResourceIds.LayoutIds.fragment_search_date);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.setInitialRange(initialRange);
    }

    @Override
    public void showDateRanges() {
        PelnenexDate referenceDate = presenter.getReferenceDate();
        List<DateRange> dateRanges;
        // Without a reference date no list is built and the RecyclerView keeps whatever adapter it
        // had, but the buttons are still refreshed below.
        if (referenceDate == null) {
            dateRanges = null;
        } else {
            dateRanges = new ArrayList<>();

            // Five rows in this order: today and yesterday, then week, month and year ranges built
            // from the reference date.
            dateRanges.add(SearchComponents.today());
            dateRanges.add(SearchComponents.yesterday());

            dateRanges.add(SearchComponents.thisWeek(referenceDate));
            dateRanges.add(SearchComponents.thisMonth(referenceDate));
            dateRanges.add(SearchComponents.thisYear(referenceDate));

        }
        if (dateRanges != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvDates.setLayoutManager(layoutManager);
            // The presenter doubles as the adapter's listener, answering selection and preset
            // questions and receiving row clicks.
            SearchDateAdapter dateAdapter = new SearchDateAdapter(dateRanges, presenter);
            rvDates.setAdapter(dateAdapter);
        }
        presenter.refreshButtons();
        presenter.notifyDataChanged();
    }

    @Override
    public void showPremiumDialog() {
        (new PremiumDialog(getActivity(), CytaVoActions.Search)).show();
    }

    @Override
    public void onRangeChosen(DateRange dateRange, boolean isPreset) {
        // A null range means there is no usable choice. An error snackbar is shown only while an
        // activity is attached and only if the helper could be made, and the screen stays open.
        if (dateRange == null) {
            if (getActivity() != null) {
                SnackbarHelper snackbarHelper = SnackbarHelper.make(getActivity(),
                        getString(ResourceIds.StringIds.error_date_range),
                        SnackbarHelper.SnackbarType.ERROR,
                        0);
                if (snackbarHelper != null) {
                    snackbarHelper.show();
                }
            }
        } else {

            // A real range is returned serialized under PARAM_DATES_RANGE along with its preset
            // flag, with result code 6005, and then the activity finishes.
            Bundle b = new Bundle();
            b.putSerializable("PARAM_DATES_RANGE", dateRange);
            b.putBoolean("PARAM_DATES_PRESET", isPreset);

            Intent returnIntent = new Intent();
            returnIntent.putExtras(b);
            getActivity().setResult(6005, returnIntent);
            getActivity().finish();
        }
    }

    @Override
    public void setStartDateText(String text) {
        dateStartButton.setText(text);
    }

    @Override
    public void setEndDateText(String text) {
        dateEndButton.setText(text);
    }

    @Override
    public void onTrendsDateUpdated() {

        presenter.refreshTrends();
    }
}
