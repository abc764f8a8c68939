/*
 * Builds list rows in the background for one of two presenters, chosen by the type field, and
 * binds them to that presenter's view when the task completes. Kind 0 reads the authorized-devices
 * presenter's attempts and devices lists, groups the attempts into day sections, and installs an
 * adapter with a sticky-header layout manager on the logs fragment. Kind 1 sorts the other
 * presenter's list, copies it, and posts the copy to that presenter's list fragment through the
 * main-thread handler. Any other kind yields an empty list that deliverResult ignores. The owner
 * must belong to the presenter class that matches type, or the casts throw ClassCastException.
 */
package app.valmebex;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.account.model.BankAccount;
import app.account.model.BankConnection;
import app.listitem.ListItem;
import alvolix.presenter.RowItem;
import alvolix.presenter.AlvoLixPresenter;
import tagged.DateTaggedItem;
import tagged.IntTaggedItem;
import tagged.AccountStatus2;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.sticky_header.StickyLayoutManager;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment;
import com.pelnenex.data.shared.client.auth.LoginChannel;
import com.pelnenex.gwt.rpc.client.dto.device.DeviceAuthInfo;
import com.pelnenex.gwt.rpc.client.dto.user.LoginAttempt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tâche de chargement des éléments depuis le presenter.
 * Reconstruit le rendu vers le view appelant mais ne peut fonctionner
 * sur tout type de view.
 */
public final class LoginLogsLoadTask extends AsyncTask<Void, Void, List>
{

    /**
     * Selects the branch in all three methods: 0 builds login log rows, 1 builds the sorted list,
     * and any other value builds nothing.
     */
    public int type;
    public final BasePresenter owner;


    /**
     * Accepts any presenter with any kind without checking them; the two typed constructors below
     * pair each presenter with its matching kind.
     */
    public LoginLogsLoadTask(BasePresenter owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }


    public LoginLogsLoadTask(AlvoLixPresenter presenter)
    {
        this(presenter, 1);
    }


    public LoginLogsLoadTask(AuthorizedDevicesPresenter presenter)
    {
        this(presenter, 0);
    }


    @Override
    public final List doInBackground(Void... params)
    {
        List result = null;
        switch (type)
        {
            case 0:
            {
                // Regroupe les tentatives par jour : en-tête de date, nombre de tentatives, puis les tentatives du jour
                ArrayList items = new ArrayList<>();
                // The open section is a header date, a count row and that day's rows. All three
                // are flushed into items together when a new day starts and once more after the
                // loop, so an empty attempts list still yields a header with a null date and a
                // count of 0.
                DateTaggedItem dayHeader = new DateTaggedItem();
                IntTaggedItem dayCount = new IntTaggedItem();
                ArrayList dayAttempts = new ArrayList<>();
                AuthorizedDevicesPresenter presenter = (AuthorizedDevicesPresenter) owner;
                // Days are compared only between neighbouring attempts, so the attempts must
                // arrive grouped by day. For example, 10:00 and 18:00 on one day followed by 09:00
                // the next give header, count 2, two rows, header, count 1, one row. A day
                // interrupted by another day gets two sections.
                for (LoginAttempt attempt : (ArrayList<LoginAttempt>) presenter.attempts)
                {
                    // A null header date, either at the start or after an attempt with no
                    // timestamp, is filled by the next attempt without a flush, so an attempt with
                    // no timestamp joins the following day's section.
                    if (dayHeader.date == null)
                    {
                        dayHeader.date = attempt.getTimestamp();
                    }
                    else
                    {
                        Date timestamp = attempt.getTimestamp();
                        Date date = dayHeader.date;
                        boolean sameDay = false;
                        if (timestamp != null && date != null)
                        {
                            // Both calendars use the default time zone, so the day boundary falls
                            // at midnight in the device's zone.
                            Locale locale = Locale.FRENCH;
                            Calendar attemptCalendar = Calendar.getInstance(locale);
                            Calendar headerCalendar = Calendar.getInstance(locale);
                            attemptCalendar.setTime(timestamp);
                            headerCalendar.setTime(date);
                            sameDay = attemptCalendar.get(Calendar.YEAR) == headerCalendar.get(Calendar.YEAR)
                                    && attemptCalendar.get(Calendar.MONTH) == headerCalendar.get(Calendar.MONTH)
                                    && attemptCalendar.get(Calendar.DAY_OF_MONTH) == headerCalendar.get(Calendar.DAY_OF_MONTH);
                        }
                        if (!sameDay)
                        {
                            // The count covers only the rows kept below, not every attempt of the
                            // day, so a day whose attempts are all filtered out still gets a
                            // header with a count of 0.
                            dayCount.count = dayAttempts.size();
                            items.add(dayHeader);
                            items.add(dayCount);
                            items.addAll(dayAttempts);
                            dayHeader = new DateTaggedItem();
                            dayCount = new IntTaggedItem();
                            dayHeader.date = attempt.getTimestamp();
                            dayAttempts = new ArrayList<>();
                        }
                    }
                    // Reset-password and admin web attempts produce no row, but their timestamps
                    // have already moved the day boundary above.
                    if (attempt.getLoginChannel() != LoginChannel.ResetPassword
                            && attempt.getLoginChannel() != LoginChannel.AdminAuthenticateWeb)
                    {
                        AccountStatus2 attemptItem = new AccountStatus2();
                        // A null success flag is shown as a failure.
                        if (attempt.getSuccess() != null)
                            attemptItem.success = attempt.getSuccess();
                        else
                            attemptItem.success = false;
                        attemptItem.timestamp = attempt.getTimestamp();
                        attemptItem.ipAddress = attempt.getIPAddress();
                        // Only non-web attempts carry a blocked reason and device details; web
                        // attempts leave those fields unset.
                        if (attempt.getLoginChannel() != LoginChannel.AuthenticateWeb)
                        {
                            attemptItem.fromWeb = false;
                            attemptItem.blockedReason = attempt.getBlockedReason();
                            attemptItem.unknownDevice = true;
                            // Linear search for each attempt: the first device whose id equals the
                            // attempt's login identifier wins, and a device with a null id never
                            // matches. devices must be non-null whenever such an attempt exists.
                            for (DeviceAuthInfo info : (ArrayList<DeviceAuthInfo>) presenter.devices)
                            {
                                if (info.getDeviceId() != null
                                        && info.getDeviceId().equals(attempt.getLoginIdentifier()))
                                {
                                    attemptItem.unknownDevice = false;
                                    attemptItem.deviceFamily = info.getDeviceFamily();
                                    attemptItem.deviceName = info.getDeviceName();
                                    break;
                                }
                            }
                            // The defaults also apply when a matched device has a null name or
                            // family, so unknownDevice, not these strings, tells matched attempts
                            // from unmatched ones.
                            if (attemptItem.deviceName == null)
                                attemptItem.deviceName = "Inconnu";
                            if (attemptItem.deviceFamily == null)
                                attemptItem.deviceFamily = "Inconnu";
                        }
                        else
                        {
                            attemptItem.fromWeb = true;
                        }
                        dayAttempts.add(attemptItem);
                    }
                }
                // Closes the last open section, which the loop never flushes itself.
                dayCount.count = dayAttempts.size();
                items.add(dayHeader);
                items.add(dayCount);
                items.addAll(dayAttempts);
                result = items;
                break;
            }
            case 1:
                result = buildItems();
                break;
            // Kinds 2, 3 and any other value reach the default branch of buildItems and get an
            // empty list.
            case 2:
                result = buildItems();
                break;
            case 3:
                result = buildItems();
                break;
            default:
                result = buildItems();
                break;

        }

        return result;
    }

    /**
     * Runs on the main thread after doInBackground. Kind 0 binds its rows here directly, and the
     * other kinds go through deliverResult.
     */
    @Override
    public final void onPostExecute(List result)
    {
        switch (type)
        {
            case 0:
                ArrayList logItems = (ArrayList) result;
                AuthorizedDevicesPresenter presenter = (AuthorizedDevicesPresenter) owner;
                // getFragmentView and getLogsView return the same view object, so that object must
                // be both a ConnexionLogsFragment and a ConnexionLogsView.
                ConnexionLogsFragment v = (ConnexionLogsFragment) AuthorizedDevicesPresenter.getFragmentView(presenter);
                ConnexionLogsAdapter adapter = new ConnexionLogsAdapter(logItems);
                v.getActivity();
                StickyLayoutManager layoutManager = new StickyLayoutManager(adapter, null);
                // The sticky date header takes this background colour (its elevation stays 0).
                layoutManager.setStickyOffset(R.color.tertiarySystem);
                // The loading state below is cleared only after the adapter and the layout manager
                // are in place.
                v.binding.recyclerView.setAdapter(adapter);
                v.binding.recyclerView.setLayoutManager(layoutManager);
                ConnexionLogsView view = (ConnexionLogsView) AuthorizedDevicesPresenter.getLogsView(presenter);
                view.onLoad(false);
                break;

            case 1:
                deliverResult(result);

                break;
            case 2:
                // deliverResult acts only for kind 1, so nothing is displayed for kinds 2, 3 or
                // any other value.
                deliverResult(result);
                break;
            case 3:
                deliverResult(result);
                break;
            default:
                deliverResult(result);
                break;

        }

    }

    /**
     * Construire une xref entre les comptes et les connexions bancaires.
     */
    public final List buildItems()
    {
        List<ListItem> items;
        List<BankAccount> btAccounts;
        List<BankConnection> bankConnections;
        ListItem connectionItem;
        boolean connexionWasUsed;
        // Called from doInBackground, so for kind 1 the sort below runs on the background thread.
        switch (type)
        {
            // Sorts presenter.alvoLix in place, so the presenter's list ends up in the
            // same order as the returned copy. Its elements must be mutually Comparable.
            case 1:
                List allViewItems = new ArrayList<>();

                AlvoLixPresenter presenter = (AlvoLixPresenter) owner;
                List views = presenter.alvoLix;
                Collections.sort(views);
                presenter.alvoLix = views;
                // The returned list is a new ArrayList holding the same element objects.
                // Reordering presenter.alvoLix later does not change the delivered list, but edits
                // to the elements show in both.
                allViewItems.addAll(views);
                return allViewItems;
            // Kinds 2 (personalized view editing) and 3 (account selection) stand in
            // LoginLogsLoadTaskInternals.java, out of the build: nothing creates them.
            default:
                // Any kind other than 1 gets a fresh empty list.
                return new ArrayList<>();


        }


    }


    /**
     * Délivrer le résultat vers la vue du owner.
     * Le rendu est lancé sur le handler du thread principal.
     */
    public final void deliverResult(List result)
    {
        switch (type)
        {
            case 1:
                AlvoLixPresenter presenter = (AlvoLixPresenter) owner;
                RowItem v = (RowItem) AlvoLixPresenter.getResultView(presenter);
                // Editability is read now, when the task finishes, and captured for the posted
                // update.
                boolean isEditable = presenter.viewsManager.isEditable();
                ListAlvoLixFragment listFragment = (ListAlvoLixFragment) v;
                // post defers updateViews to a later main-thread message even though onPostExecute
                // already runs on that thread. As a result, onLoad(false) below runs before the
                // rows are replaced.
                new Handler(Looper.getMainLooper()).post(() -> ListAlvoLixFragment.updateViews(listFragment, result, isEditable));
                RowItem view = (RowItem) AlvoLixPresenter.getLoadingView(presenter);
                view.onLoad(false);
                break;
        }

    }

}
