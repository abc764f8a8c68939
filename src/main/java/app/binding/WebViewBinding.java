package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class WebViewBinding {
  public final LargeButton button;

  public final LinearLayout topLayout;

  public final LinearLayout bottomLayout;

  public final RelativeLayout container;

  public final WebView webView;

  /**
   * topLayout takes the second LinearLayout argument and bottomLayout the third. Being the same
   * type, they swap silently if reordered.
   */
  public WebViewBinding(LinearLayout linearlayout, LargeButton largebutton,
      LinearLayout linearlayout1, LinearLayout linearlayout2, RelativeLayout relativelayout,
      WebView webview) {
    button = largebutton;
    topLayout = linearlayout1;
    bottomLayout = linearlayout2;
    container = relativelayout;
    webView = webview;
  }
}
