/*
 * Shows a help page whose single link text comes from an HTML string resource, and hands a click
 * on that link to the activity navigator. The layout id is given to BaseFragment before its
 * onCreateView runs. The bound link view is used only after super.onViewCreated.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;

public class ForgotPasswordFragment extends BaseFragment {
  public static ForgotPasswordFragment newInstance() {
    return new ForgotPasswordFragment();
  }

  @BindView(ViewIds.forgot_password_link)
  TextView tvForgotPassword;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Set before super.onCreateView so the base class has the layout id when it builds the view.
    setLayout(LayoutIds.fragment_forgot_password);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Legacy mode turns the HTML string resource into styled link text.
    tvForgotPassword.setText(androidx.core.text.HtmlCompat.fromHtml(getString(StringIds.forgot_password_text), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
  }

  //bindings

  @OnClick
  protected void forgotPassword() {
    // getActivity() returns null once the fragment is detached; a click is then ignored.
    if (getActivity() != null) {
      ActivityNavigator.instance.navigateTo(getActivity(), "");
    }
  }
}
