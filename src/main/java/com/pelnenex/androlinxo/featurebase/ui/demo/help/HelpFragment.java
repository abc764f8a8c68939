/*
 * Presents a help menu with three kinds of click handler. Some open another help fragment through
 * an AccountSelectionListener, some open a web page in WebViewActivity, and the rest hand off to
 * ActivityNavigator. The listener comes from newInstance or, failing that, from the parent
 * fragment or host context in onAttach. HelpFragment_ViewBinding fills the view fields and click
 * handlers, and the app entry is hidden each time the view is created.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.demo.help.contact.ContactFragment;
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;

import java.util.HashMap;

public class HelpFragment extends BaseFragment {
  /**
   * Set by newInstance, and taken again from the parent fragment or activity after recreation.
   */
  private AccountActions.AccountSelectionListener listener;

  public static HelpFragment newInstance(AccountActions.AccountSelectionListener accountSelectionListener) {
    HelpFragment helpFragment = new HelpFragment();
    helpFragment.listener = accountSelectionListener;
    return helpFragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The listener is filled only when newInstance did not set it. The parent fragment is tried
    // before the context, so a nested instance reports to its parent; if neither implements the
    // interface, it stays null.
    if (listener == null) {
      if (getParentFragment() instanceof AccountActions.AccountSelectionListener) {
        listener = (AccountActions.AccountSelectionListener) getParentFragment();
      } else if (context instanceof AccountActions.AccountSelectionListener) {
        listener = (AccountActions.AccountSelectionListener) context;
      }
    }
  }

  @BindView(ViewIds.help_app)
  LinearLayout llApp;

  @BindView(ViewIds.help_legals_view)
  View vLegals;

  @BindView(ViewIds.help_legals)
  TextView tvLegals;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Set before super.onCreateView so the base class has the layout id when it builds the view.
    setLayout(LayoutIds.fragment_help);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The app entry starts hidden each time the view is built, although its click binding is still
    // attached.
    llApp.setVisibility(View.GONE);
  }

  //bindings

  @OnClick
  protected void forgotPassword() {
    // With no listener found, the click does nothing; the same guard applies in contactForm.
    if (listener != null) {
      listener.showFragment(ForgotPasswordFragment.newInstance());
    }
  }

  @OnClick
  protected void consultFaq() {
    // Every web and navigator handler is skipped when getActivity() is null, which happens after
    // the fragment is detached.
    if (getActivity() != null) {
      WebViewActivity.open(getActivity(), new HashMap<>(), "https://help.app.example", null);
    }
  }

  @OnClick
  protected void contactForm() {
    if (listener != null) {
      listener.showFragment(ContactFragment.newInstance());
    }
  }

  @OnClick
  protected void becomeCustomer() {
    if (getActivity() != null) {
      ActivityNavigator.instance.navigateTo(getActivity(), "");
    }
  }

  @OnClick
  protected void cgu() {
    if (getActivity() != null) {
      WebViewActivity.open(getActivity(), new HashMap<>(), "https://www.app.example/termsAndPrivacy.jsp", null);
    }
  }

  @OnClick
  protected void legals() {
    if (getActivity() != null) {
      WebViewActivity.open(getActivity(), new HashMap<>(), "https://www.app.example/legal.jsp?header=false", null);
    }
  }

  @OnClick
  protected void app() {
    if (getActivity() != null) {
      // The target string is read through the application context, not the fragment's own.
      ActivityNavigator.instance.openApp(getActivity(), AppContext.getContext().getString(StringIds.help_app_target));
    }
  }
}
