/*
 * Builds the rows of a forecast list and handles its row actions. loadForecast starts a load of
 * the account's upcoming transactions unless a search is already running, and ForecastLoadCallback
 * reports the result back. getData turns the presenter's fields (forecast, occurrences,
 * groupByDate and showBalance) into one list of row items and gives that list to the fragment's
 * adapter. The list holds an optional balance row, then occurrence rows, either grouped by day
 * with date and amount rows or flat and sorted, and it ends with a message row or a flags row.
 * openTransaction and deleteTransaction handle taps on rows. The view is cast to
 * ForecastListFragment2 throughout, so the presenter works only with that fragment.
 */
package app.forecast5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.AccountFinder;

import app.account.model.BankAccount;
import app.categories.CategoriesRepository;
import app.category.CategoryPresenter;
import app.dialog.DateFormatter;
import budgetmodel.LoadState;
import app.forecast4.OccurrenceComparator;
import app.forecast4.UpcomingTransactionManager;
import app.braze.UpcomingTransactionUtils;
import app.callbacks3.ActionCallback;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import app.forecast6.AmountItem;
import app.forecast6.DateItem;
import app.forecast6.FlagsItem;
import app.forecast6.ForecastItem;
import app.forecast6.UpcomingOccurrenceItem;
import app.items.UpcomingMessageItem;
import user.UserRepository;
import app.user.settings.UserSession;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.domain.investments.Balance;
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

public final class ForecastPresenter extends BasePresenter {
    /**
     * The account forecast. Its balances give the per-day amount rows and its account id picks the
     * account; when it is null, the balance row, the amounts and the pinned flag are all skipped.
     */
    public BankAccountForecast forecast;
    public CategoriesRepository categoryLookup;
    public AccountFinder balanceRepo;

    /**
     * When true, rows are grouped by day from each OccurrenceComparator's occurrences list; when
     * false, there is one flat row for each comparator's single occurrence.
     */
    public boolean groupByDate;
    /**
     * Adds a balance row at the top of the list when buildBalanceItem returns one.
     */
    public boolean showBalance;

    public UserRepository userRepository;

    /**
     * Loaded entries, cast to OccurrenceComparator. When this is null or empty, the list ends with
     * message item 3 instead of the flags row.
     */
    public List occurrences;

    public UpcomingTransactionManager upcomingLoader;

    public int pageSize;

    public ForecastPresenter(BaseView forecastView) {
        super(forecastView);
    }

    // Give the load callback access to the presenter's view.
    public static BaseView viewForEmptyResult(ForecastPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForProgress(ForecastPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForLoaded(ForecastPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForError(ForecastPresenter presenter) {
        return presenter.view;
    }

    /**
     * Rebuilds the whole list from the current fields on each call; nothing from an earlier call
     * is kept, and the adapter's items are replaced rather than merged.
     */
    @Override
    public final void getData() {
        ((ForecastView) this.view).onLoad(true);

        ArrayList items = new ArrayList<>();

        if (showBalance) {
            ForecastItem balanceItem = buildBalanceItem();
            if (balanceItem != null) {
                items.add(balanceItem);
            }
        }

        if (groupByDate) {
            ArrayList upcomingItems = new ArrayList<>();
            BankAccountForecast bankAccountForecast = forecast;

            // A copy of the forecast's balances without its first entry, so index 0 here is the
            // original index 1. For example, the original [100, 90, 80] becomes [90, 80], and a
            // date one day after today reads 80.
            ArrayList<Double> balances = new ArrayList<>();
            if (bankAccountForecast != null && bankAccountForecast.getBalances() != null) {
                balances.addAll(this.forecast.getBalances());
                if (balances.size() > 0) {
                    balances.remove(0);
                }
            }


            // dateItem, withamountItems and amountItem describe the day being collected. They are
            // flushed into upcomingItems when the date changes, and once more after the loop.
            DateItem dateItem = new DateItem();

            ArrayList withamountItems = new ArrayList<>();

            AmountItem amountItem = new AmountItem();

            ArrayList<UpcomingTransactionOccurrence> occurrences = new ArrayList<>();
            if (this.occurrences != null) {
                // The occurrences of every comparator are merged into one list, so each day groups
                // occurrences from all comparators; null comparators and null lists are skipped.
                for (OccurrenceComparator o: (List<OccurrenceComparator>) this.occurrences) {
                    if (o != null && o.occurrences != null ) {
                        occurrences.addAll(o.occurrences);
                    }
                }

                if (occurrences.size() > 0) {
                    // Grouping relies on this order putting occurrences of one day next to each
                    // other: a day is closed as soon as an occurrence with another day arrives,
                    // and a day seen again later would open a second date row.
                    Collections.sort(occurrences);
                    // For example, occurrences on a Monday, the same Monday and the Tuesday after
                    // give: Date(Mon), occurrence, occurrence, Amount(Mon) if a balance matches,
                    // Date(Tue), occurrence, Amount(Tue).
                    for (UpcomingTransactionOccurrence occurrence: occurrences) {
                        // The first occurrence only opens the first day. An occurrence with a null
                        // display date never closes a day, so it joins the day before it.
                        if (dateItem.date == null) {
                            dateItem.date = occurrence.getDisplayDate();
                        } else if (occurrence.getDisplayDate() != null) {
                            // Days are compared by their day, month and year fields only, so
                            // different times on one day never split a group.
                            if (occurrence.getDisplayDate().getDay() != dateItem.date.getDay() ||
                                    occurrence.getDisplayDate().getMonth() != dateItem.date.getMonth() ||
                                    occurrence.getDisplayDate().getYear() != dateItem.date.getYear()) {
                                upcomingItems.add(dateItem);
                                upcomingItems.addAll(withamountItems);
                                // The day offset from today indexes balances (daysBetween gives
                                // its absolute value); a day before today or beyond the list's
                                // end gets no amount row.
                                int day = (int) DateFormatter.INSTANCE.daysBetween(PelnenexDate.today(), dateItem.date);
                                if (day >= 0 && dateItem.date.compareTo(PelnenexDate.today()) >= 0 && balances.size() > day) {
                                    amountItem.amount = balances.get(day);
                                    upcomingItems.add(amountItem);
                                }
                                // New objects are needed because the previous ones are now in
                                // upcomingItems, and reusing them would change rows that were
                                // already added.
                                dateItem = new DateItem();
                                dateItem.date = occurrence.getDisplayDate();

                                withamountItems = new ArrayList<>();
                                amountItem = new AmountItem();
                            }
                        }
                        UpcomingOccurrenceItem upcomingOccurrenceItem = new UpcomingOccurrenceItem();
                        upcomingOccurrenceItem.occurrence = occurrence;
                        upcomingOccurrenceItem.category = categoryLookup.findCategory(occurrence.getCategoryId());
                        withamountItems.add(upcomingOccurrenceItem);
                    }
                    // The last day is flushed after the loop. Unlike the days closed inside the
                    // loop, its amount row is added even when no balance matches, and its amount
                    // is then left unset.
                    upcomingItems.add(dateItem);
                    upcomingItems.addAll(withamountItems);
                    int day = (int) DateFormatter.INSTANCE.daysBetween(PelnenexDate.today(), dateItem.date);
                    if (day >= 0 && dateItem.date.compareTo(PelnenexDate.today()) >= 0 && balances.size() > day) {
                        amountItem.amount = balances.get(day);
                    }
                    upcomingItems.add(amountItem);
                    items.addAll(upcomingItems);
                }
            }
        } else {
            // Flat list: each comparator gives one row from its single occurrence, in the
            // comparators' own sort order.
            ArrayList upcomingItems = new ArrayList<>();
            ArrayList<OccurrenceComparator> occurrences = new ArrayList<>();
            List loaded = this.occurrences;
            if (loaded != null) {
                occurrences.addAll(loaded);
            }

            Collections.sort(occurrences);
            for (OccurrenceComparator occurrenceComparator: occurrences) {
                UpcomingOccurrenceItem upcomingOccurrenceItem = new UpcomingOccurrenceItem();
                upcomingOccurrenceItem.occurrence = occurrenceComparator.occurrence;
                upcomingOccurrenceItem.category = categoryLookup.findCategory(occurrenceComparator.occurrence.getCategoryId());
                upcomingItems.add(upcomingOccurrenceItem);
            }
            items.addAll(upcomingItems);
        }

        Object item = null;
        // The last row is message item 3 when nothing was loaded, and the flags row otherwise.
        if (this.occurrences == null || this.occurrences.size() == 0) {
            item = new UpcomingMessageItem(3);
        } else {
            FlagsItem flagsItem = new FlagsItem();
            item = flagsItem;
            // This branch has occurrences, so starred (empty) is always false and hidden always true here.
            flagsItem.starred = this.occurrences == null || this.occurrences.size() == 0;
            flagsItem.hidden = this.occurrences != null;
            BankAccountForecast bankAccountForecast = this.forecast;
            // pinned is set only when there is a forecast; it is true when the loader reports no
            // user-created transaction for this account.
            if (bankAccountForecast != null) {
                flagsItem.pinned = !this.upcomingLoader.hasUserCreatedTransaction(bankAccountForecast.getBankAccountId());
            }
        }
        items.add(item);

        // The view must be a ForecastListFragment2. items always holds at least the closing row,
        // so the list is hidden only while the fragment has no adapter yet.
        ForecastListFragment2 forecastView = (ForecastListFragment2) this.view;
        forecastView.onLoad(false);
        if (items.size() > 0 && forecastView.adapter != null) {
            forecastView.binding.recyclerView.setVisibility(View.VISIBLE);
            ForecastListAdapter forecastListAdapter = forecastView.adapter;
            forecastListAdapter.items = items;
            forecastListAdapter.notifyDataSetChanged();
            return;
        }
        forecastView.binding.recyclerView.setVisibility(View.GONE);
    }


    /**
     * Returns null, and getData then adds no balance row, when there is no forecast, no account
     * id, no matching account or no balance.
     */
    public final ForecastItem buildBalanceItem() {
        BankAccountForecast forecastLocal = forecast;
        if (forecastLocal == null || forecastLocal.getBankAccountId() == null) {
            return null;
        }

        BankAccount bankAccount = this.balanceRepo.findAccount(forecast.getBankAccountId());
        if (bankAccount == null) {
            return null;
        }

        Balance balance = bankAccount.getBalance();
        if (balance == null) {
            return null;
        }

        // The row's balance value is the user's low-balance threshold; the account's balance only
        // has to exist for the row to be built.
        double lowBalance = ((UserSession) userRepository).getLowBalanceThreshold();

        UserSession userSession = (UserSession) this.userRepository;
        Double lowBalanceOverdraft = userSession.properties.getDouble("alerts.overdraft.threshold.long");
        if (lowBalanceOverdraft != null) {
            lowBalanceOverdraft.doubleValue();
        }

        DateUtils.getPelnenexDate(balance.getDate());
        ForecastItem forecastItem = new ForecastItem();
        forecastItem.balance = lowBalance;
        forecastItem.forecast = forecast;
        return forecastItem;
    }

    public final void loadForecast() {
        ((ForecastView) this.view).onLoad(true);

        ((ForecastListFragment2) this.view).binding.progressBar.setVisibility(View.VISIBLE);

        // The loader's state is read under its lock. While a search is under way (Finding), the
        // call returns with the loading state and the progress bar still on.
        UpcomingTransactionManager upcomingLoader = this.upcomingLoader;
        LoadState state;
        synchronized (upcomingLoader) {
            state = upcomingLoader.getState();
        }

        boolean forecastLoading = state.equals(LoadState.Finding);

        if (forecastLoading) {
            return;
        }

        String accountId = null;

        UpcomingTransactionManager upcomingLoader2 = this.upcomingLoader;
        // An account id is taken from the forecast only when the loader answers true here;
        // forecast must then be non-null, because it is read without a check.
        if (upcomingLoader2.hasUserCreatedTransaction(null)) {
            accountId = this.forecast.getBankAccountId();
        }

        // Without an account id no load starts: error 1 is shown and the list is rebuilt from the
        // current data.
        if (accountId == null) {
            ((ForecastView) this.view).onError(1);
            getData();
            return;
        }

        // ForecastLoadCallback finishes the load and hides the progress bar when a result arrives.
        this.upcomingLoader.findUpcomingTransactionsForAccount(accountId, new ForecastLoadCallback(this));
    }

    /**
     * A tap on an occurrence row opens it: in the list grouped by date a recurring transaction
     * opens the single occurrence, otherwise the whole upcoming transaction.
     */
    public final void openTransaction(UpcomingTransaction upcomingTransaction, UpcomingTransactionOccurrence occurrence) {
        Activity activity = ((Fragment) this.view).getActivity();
        // A view that is no longer attached to an activity opens nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UpcomingTransactionActivity.class);
        // When neither case applies, the activity still starts, with no extra.
        if (UpcomingTransactionUtils.INSTANCE.isRecurring(upcomingTransaction) && this.groupByDate && occurrence != null) {
            intent.putExtra("PARAM_OCCURRENCE", occurrence);
        } else if (upcomingTransaction != null) {
            intent.putExtra("PARAM_UPCOMING_TRANSACTION", upcomingTransaction);
        }
        activity.startActivity(intent);
    }

    /**
     * The swipe-delete button of an occurrence row deletes its upcoming transaction; the list is
     * rebuilt once the server agreed, and error 2 is shown otherwise.
     */
    public final void deleteTransaction(UpcomingOccurrenceItem item) {
        // Rows without an occurrence, a transaction or a transaction id are ignored, and no delete
        // request is made.
        UpcomingTransaction transaction = item.occurrence == null ? null : item.occurrence.getUpcomingTransaction();
        if (transaction == null || transaction.getId() == null) {
            return;
        }
        this.upcomingLoader.deleteUpcomingTransaction(new ActionCallback() {
            @Override
            public void onError() {
                view.onError(2);
            }

            @Override
            public void onSuccess() {
                // getData rebuilds the list from the occurrences field as it stands; no new load
                // is started here.
                getData();
            }
        }, transaction.getId());
    }
}
