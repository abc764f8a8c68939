/*
 * Holds a featurebase ProgressBar, a RecyclerView and a TextView as final fields set once by the
 * constructor.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ProgressListBinding2 {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView textView;

  /**
   * The arguments after the RelativeLayout map in order to progressBar, recyclerView and textView.
   */
  public ProgressListBinding2(RelativeLayout relativelayout, ProgressBar progressbar,
      RecyclerView recyclerview, TextView textview) {
    progressBar = progressbar;
    recyclerView = recyclerview;
    this.textView = textview;
  }
}
