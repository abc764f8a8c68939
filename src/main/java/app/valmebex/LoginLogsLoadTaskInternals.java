package app.valmebex;

import app.accountselect.AccountSelectFragment;
import app.accountselect.LowercaseMapper;
import app.accountselect.SelectAccountsContract;
import app.accountselect.SelectAccountsFragment;
import app.callbacks.SwitchRunnable;
import editpersonalizedview.EditCytaVoMVPView;
import app.cytavo.EditCytaVoPresenter;
import grouping.GroupingSource;
import grouping.GroupingStep;
import app.iterator.AttemptSource;
import app.launch.AttemptMapper;
import app.launch.ConnectionMapper;
import app.launch.NavigatorHelper;
import app.receiver.MultiRequestHolder;
import steps.FilterStep;
import steps.SortStep;
import app.support.ValueComparator;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;

/*
 * Out of the build (README): the branches of LoginLogsLoadTask for kinds 2 (personalized view
 * editing, EditCytaVoPresenter) and 3 (account selection, AccountSelectFragment), which R8 had merged
 * into that task; nothing creates those kinds and the classes they stand on are not held by any
 * file. Kept verbatim.
 */
final class LoginLogsLoadTaskInternals {
/*
    public LoginLogsLoadTask(EditCytaVoPresenter presenter)
    {
        this(presenter, 2);
    }


    public LoginLogsLoadTask(AccountSelectFragment accountSelectFragment)
    {
        this(accountSelectFragment, 3);
    }


*/

/*
            case 2:
                EditCytaVoPresenter presenterEPV = (EditCytaVoPresenter) owner;
                btAccounts = presenterEPV.btmStateHolder.getAccountsList();
                bankConnections = presenterEPV.stateHolder.getConnections();

                // items is the same list as presenterEPV.accounts, so the result and the presenter
                // state are one instance. Each run starts from a fresh empty list.
                presenterEPV.accounts = new ArrayList<>();
                items = presenterEPV.accounts;

                // Adds each connection as a header followed by its accounts. With connections A
                // and B and one account on A, the result is [A, a1]; B is removed because nothing
                // matched it.
                if (bankConnections != null)
                    for (int i = 0; i < bankConnections.size(); i++)
                    {
                        BankConnection b = bankConnections.get(i);
                        connectionItem = new ListItem(b, null);
                        items.add(connectionItem);
                        connexionWasUsed = false;
                        for (int j = 0; j < btAccounts.size(); j++)
                        {
                            BankAccount bankAccount = btAccounts.get(j);
                            // Accounts with an empty bankConnectionId never match a connection and
                            // are left out.
                            if (!bankAccount.getBankConnectionId().isEmpty() && bankAccount.getBankConnectionId().equals(b.getId()))
                            {
                                items.add(new ListItem(null, bankAccount));
                                connexionWasUsed = true;
                            }

                        }
                        // remove(Object) drops the first element equal to this connection's
                        // header.
                        if (!connexionWasUsed)
                            items.remove(connectionItem);
                    }
                return items;
            default:
                // Type 3 and any unknown type land here, so owner must be an
                // AccountSelectFragment.
                AccountSelectFragment fragment = (AccountSelectFragment) owner;
                List selectedAccounts = fragment.selection.getSelectedAccounts();
                List selectionBankConnexions = null;

                // Both lists go through the same pipeline, differing only in the LowercaseMapper
                // argument. A null or empty input leaves its result null.
                if(selectedAccounts!=null && selectedAccounts.size()!=0)
                {
                      selectionBankConnexions = (List) new FilterStep(new GroupingStep(new SortStep(new ValueComparator(new LowercaseMapper(0), 2)), new GroupingSource(new AttemptSource(selectedAccounts), new NavigatorHelper(9))))
                                .execute(new MultiRequestHolder(new AttemptMapper(), new ConnectionMapper()));
                }

                List wsAccounts = fragment.loader.loadAccounts();
                List categories = null;
                if(wsAccounts!=null && wsAccounts.size()!=0)
                {
                      categories = (List) new FilterStep(new GroupingStep(new SortStep(new ValueComparator(new LowercaseMapper(1), 2)), new GroupingSource(new AttemptSource(wsAccounts), new NavigatorHelper(9))))
                                .execute(new MultiRequestHolder(new AttemptMapper(), new ConnectionMapper()));
                }

                // As in the editing branch, items is fragment.accounts itself.
                fragment.accounts = new ArrayList<>();
                items = fragment.accounts;

                // If either pipeline result is null, the list stays empty. Elements of categories
                // act as connections, and selection elements are nested under the connection with
                // the same id.
                if (categories != null && selectionBankConnexions != null)
                    for (int i = 0; i < categories.size(); i++)
                    {
                        BankConnection b = (BankConnection) categories.get(i);
                        connectionItem = new ListItem(b, null);
                        items.add(connectionItem);
                        connexionWasUsed = false;
                        for (int j = 0; j < selectionBankConnexions.size(); j++)
                        {
                            BankAccount bankAccount = (BankAccount) selectionBankConnexions.get(j);
                            if (bankAccount.getBankConnectionId().equals(b.getId()))
                            {
                                items.add(new ListItem(null, bankAccount));
                                connexionWasUsed = true;
                            }

                        }
                        if (!connexionWasUsed)
                            items.remove(connectionItem);
                    }
                return items;
*/

/*
            case 2:
                EditCytaVoPresenter presenterEPV = (EditCytaVoPresenter) owner;
                EditCytaVoFragment vEPV = (EditCytaVoFragment) EditCytaVoPresenter.getResultView(presenterEPV);
                new Handler(Looper.getMainLooper()).post(new SwitchRunnable(24, vEPV, result));
                EditCytaVoMVPView viewEPV = (EditCytaVoMVPView) EditCytaVoPresenter.getLoadingView(presenterEPV);
                viewEPV.onLoad(false);
                break;
            default:
                AccountSelectFragment fragment = (AccountSelectFragment) owner;
                SelectAccountsFragment viewAS = (SelectAccountsFragment) AccountSelectFragment.getConfirmView(fragment);
                // Reads the selectedAccounts field, whereas buildItems used getSelectedAccounts().
                // Confirm is enabled only for a non-null, non-empty selection.
                ArrayList selectedAccounts = fragment.selection.selectedAccounts;
                viewAS.binding.confirmButton.setEnabled(selectedAccounts != null && !selectedAccounts.isEmpty());
                SelectAccountsFragment viewAS1 = (SelectAccountsFragment) AccountSelectFragment.getResultView(fragment);
                new Handler(Looper.getMainLooper()).post(new SwitchRunnable(25, viewAS1, result));
                SelectAccountsContract viewAS2 = (SelectAccountsContract) AccountSelectFragment.getLoadingView(fragment);
                viewAS2.onLoad(false);
                break;
*/
}
