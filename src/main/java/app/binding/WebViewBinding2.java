/*
 * Keeps a web view, a featurebase ProgressBar and two small buttons in final fields filled by the
 * constructor.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class WebViewBinding2 {
  @NonNull
  public final SmallButton firstButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmallButton secondButton;

  @NonNull
  public final WebView webView;

  /**
   * Arguments match their fields by name except simpleWebView, which becomes webView. The order is
   * web view, container, progress bar, first button, second button.
   */
  public WebViewBinding2(@NonNull WebView simpleWebView, @NonNull RelativeLayout container,
      @NonNull ProgressBar progressBar, @NonNull SmallButton firstButton,
      @NonNull SmallButton secondButton) {
    this.progressBar = progressBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.webView = simpleWebView;
  }

}
