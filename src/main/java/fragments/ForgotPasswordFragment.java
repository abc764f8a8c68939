/*
 * Shows a single tappable text whose HTML label comes from a string resource. Tapping it opens the
 * reset-password page in WebViewActivity. onCreateView binds the layout by hand and registers its
 * root through setRootView before delegating. This lets onViewCreated rely on binding being set.
 */
package fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.HashMap;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;

import app.binding.ForgotPasswordBinding;
import androidx.viewbinding.ViewBindings;

public class ForgotPasswordFragment extends MvpFragment {
  public static final int DEFAULT_VALUE;
  public ForgotPasswordBinding binding;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The fragment's own inflater is used, and the view is not attached to container; MvpFragment
    // receives it through setRootView instead.
    View view = getLayoutInflater().inflate(R.layout.forgot_password_fragment, container, false);
    int viewId = R.id.tv_forgot_password;
    TextView tvForgotPassword = (TextView) ViewBindings.findChildViewById(view, viewId);
    // A missing text view throws with its resource name, before binding is assigned.
    if (tvForgotPassword == null) {
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ScrollView root;
    binding = new ForgotPasswordBinding(root = (ScrollView) view, tvForgotPassword);
    // The root must be registered before super.onCreateView, whose result is returned as the
    // fragment's view.
    setRootView(root);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // FROM_HTML_MODE_LEGACY requires API level 24 or later, so the label's HTML tags are rendered
    // as styled text.
    binding.textView.setText(Html
            .fromHtml(getString(R.string.forgot_password_button), Html.FROM_HTML_MODE_LEGACY));

    // The server's reset-password page, as the app's forgot-password deep link opens it (DeeplinkResolver).
    binding.textView.setOnClickListener(v -> WebViewActivity.start(requireActivity(), new HashMap<>(),
            "https://" + getString(R.string.app_host) + ":443/resetpassword", null));
  }
}
