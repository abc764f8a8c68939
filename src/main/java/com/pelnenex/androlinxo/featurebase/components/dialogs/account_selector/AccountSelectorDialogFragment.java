/*
 * Shows the account selection dialog as a list that a presenter fills and refreshes through the
 * view methods here. Creating the view binds the widgets and drops the title bar. It then asks the
 * presenter to load accounts, passes it the filter type read from the arguments, and starts it.
 * Destroying the view stops the presenter, and the validate button hands off to it.
 */
package com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.model.CytaVoRow;

import java.util.List;

public class AccountSelectorDialogFragment extends DialogFragment implements AccountSelectorActions.View {

  /**
   * The presenter is built with this fragment as its view when the fragment object is created,
   * before any view exists.
   */
  private AccountSelectorActions.AccountSelectionListener listener = new AccountSelectorPresenter(this);
  private AccountSelectorAdapter adapter;

  @BindView(ResourceIds.ViewIds.rv_accounts)
  RecyclerView rvAccounts;
  @BindView(ResourceIds.ViewIds.pb_load)
  ProgressBar pbLoad;
  @BindView(ResourceIds.ViewIds.validate_button)
  Button validateButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(ResourceIds.LayoutIds.dialog_account_selector, container, false);
    ButterKnife.bind(this, rootView);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().getWindow().getAttributes().windowAnimations = ResourceIds.StyleIds.dialog_animation;
    }
    listener.loadAccounts();
    // With no arguments, or no accountFilterType entry, the filter type is 0.
    final int filterType = getArguments()!=null ? getArguments().getInt("accountFilterType", 0) : 0;
    listener.setAccountFilterType(filterType);
    listener.start();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Stops the presenter before the superclass handles the view's removal.
    listener.stop();
    super.onDestroyView();
  }

  @OnClick
  public void onClick() {
    listener.onValidate();
  }

  @Override
  public void showLoading(boolean loading) {
    if (loading) {
      rvAccounts.setVisibility(View.GONE);
      pbLoad.setVisibility(View.VISIBLE);
    } else {
      rvAccounts.setVisibility(View.VISIBLE);
      pbLoad.setVisibility(View.GONE);
    }

  }

  @Override
  public void showAccounts(List<CytaVoRow> accountList) {
    // A null or empty list leaves any earlier adapter in place. refreshAllAccounts and refreshList
    // need an adapter installed here first.
    if (accountList != null && accountList.size() != 0) {
      // the activity is fetched but not passed to the layout manager
      getActivity();
      RecyclerView.LayoutManager llm = new ExtendedLinearLayoutManager((byte) 0);
      rvAccounts.setLayoutManager(llm);
      adapter = new AccountSelectorAdapter(accountList, listener);
      rvAccounts.setAdapter(adapter);
    }
  }


  @Override
  public void refreshAllAccounts() {
    // Redraws only the row at position 0.
    adapter.notifyItemChanged(0);
  }

  @Override
  public void refreshList() {
    adapter.notifyDataSetChanged();
  }


  @Override
  public void close() {
    dismiss();
  }
}
