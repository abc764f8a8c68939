/*
 * Holds a featurebase ProgressBar and a RecyclerView as final fields, pairing a progress indicator
 * with a list.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ProgressRecyclerBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public ProgressRecyclerBinding(RelativeLayout relativelayout, ProgressBar progressbar,
      RecyclerView recyclerview) {
    progressBar = progressbar;
    recyclerView = recyclerview;
  }
}
