/*
 * Inflates and binds a web view screen. inflate creates the layout detached from any parent and
 * calls bind, which finds a retry button, top and bottom LinearLayouts, a RelativeLayout container
 * and the WebView by id. The root LinearLayout is kept private and exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class WebViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final LargeButton btRetry;

  public final LinearLayout topLayout;

  public final LinearLayout bottomLayout;

  public final RelativeLayout container;

  public final WebView webView;

  /**
   * topLayout and bottomLayout share a type with the root, so argument position alone decides
   * which LinearLayout is which.
   */
  public WebViewBinding(LinearLayout linearlayout, LargeButton largebutton,
      LinearLayout topLayout, LinearLayout bottomLayout, RelativeLayout relativelayout,
      WebView webview) {
    this.rootView = linearlayout;
    btRetry = largebutton;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    container = relativelayout;
    webView = webview;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.webview_activity, null, false));
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order with id set first, so the exception names the earliest missing
    // child. If only R.id.container is missing, btRetry, topLayout and bottomLayout are found, the
    // message names container, and webView is never searched.
    missingId: {
      id = R.id.btRetry;
      LargeButton largebutton = ViewBindings.findChildViewById(rootView, id);
      if (largebutton == null) {
        break missingId;
      }
      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.container;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException; it runs only
      // after all five children are found.
      return new WebViewBinding((LinearLayout) rootView, largebutton, topLayout, bottomLayout, relativelayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
