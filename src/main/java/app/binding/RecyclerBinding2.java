/*
 * Wraps one RecyclerView in a final field, set once from the constructor's RecyclerView argument.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 {
  public final RecyclerView recyclerView;

  public RecyclerBinding2(LinearLayout linearlayout, RecyclerView recyclerview) {
    recyclerView = recyclerview;
  }
}
