/*
 * Inflates or binds the redirect web view layout: a LinearLayout root with a retry button, two
 * LinearLayout panels named llInvalidUrl and llNoConnection, and a WebView. inflate passes a
 * parentless tree to bind, which looks up the four children in order and then casts the root. The
 * root stays private and is returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class WebViewHolder {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargeButton btRetry;

  @NonNull
  public final LinearLayout llInvalidUrl;

  @NonNull
  public final LinearLayout llNoConnection;

  @NonNull
  public final WebView webView;

  public WebViewHolder(@NonNull LinearLayout rootLayout, @NonNull LargeButton button,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull WebView webView) {
    this.rootView = rootLayout;
    this.btRetry = button;
    this.llInvalidUrl = firstLayout;
    this.llNoConnection = secondLayout;
    this.webView = webView;
  }

  @NonNull
  public static WebViewHolder inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and nothing is attached; callers
    // must place getRoot() themselves.
    return bind(inflater.inflate(R.layout.redirect_webview_activity, null, false));
  }

  @NonNull
  public static WebViewHolder bind(@NonNull View rootView) {
    int id;
    // Lookups run btRetry, llInvalidUrl, llNoConnection, webView; if the first two resolve and
    // llNoConnection is absent, id still holds R.id.llNoConnection when the break jumps out, so
    // the message names it.
    missingId: {
      id = R.id.btRetry;
      LargeButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.llInvalidUrl;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.llNoConnection;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      return new WebViewHolder((LinearLayout) rootView, button, firstLayout, secondLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
