/*
 * Holds a floating action button and an HtmlTextView from a CoordinatorLayout-rooted layout.
 */
package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FabHtmlBinding {
  public final FloatingActionButton fabCgu;

  public final HtmlTextView htmlText;

  /**
   * The FloatingActionButton argument is stored as fabCgu and the HtmlTextView as htmlText.
   */
  public FabHtmlBinding(CoordinatorLayout coordinatorlayout, FloatingActionButton fab,
      HtmlTextView htmltextview) {
    this.fabCgu = fab;
    htmlText = htmltextview;
  }
}
