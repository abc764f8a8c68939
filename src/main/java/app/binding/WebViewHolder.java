package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

/**
 * Holds a LargeButton, two LinearLayouts and a WebView; firstLayout and secondLayout follow
 * argument order.
 */
public final class WebViewHolder {
  @NonNull
  public final LargeButton button;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final WebView webView;

  public WebViewHolder(@NonNull LinearLayout rootLayout, @NonNull LargeButton button,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull WebView webView) {
    this.button = button;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.webView = webView;
  }
}
