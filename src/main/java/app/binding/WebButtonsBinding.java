/*
 * Holds a web view, a progress bar from the featurebase components package and two small buttons,
 * all assigned once in the constructor.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class WebButtonsBinding {
  @NonNull
  public final SmallButton negativeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmallButton secondButton;

  @NonNull
  public final WebView webView;

  /**
   * firstButton is stored as negativeButton and simpleWebView as webView; the other arguments keep
   * their names.
   */
  public WebButtonsBinding(@NonNull WebView simpleWebView, @NonNull RelativeLayout container,
      @NonNull ProgressBar progressBar, @NonNull SmallButton firstButton,
      @NonNull SmallButton secondButton) {
    this.progressBar = progressBar;
    this.negativeButton = firstButton;
    this.secondButton = secondButton;
    this.webView = simpleWebView;
  }

}
