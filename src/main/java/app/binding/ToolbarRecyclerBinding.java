package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarRecyclerBinding {
  public final RecyclerView recyclerView;

  public final NavigationBarLayout content;

  public final Toolbar toolbar;

  /**
   * Arguments map by position. The content field takes the NavigationBarLayout argument and
   * toolbar takes the Toolbar.
   */
  public ToolbarRecyclerBinding(LinearLayout linearlayout, RecyclerView recyclerview,
      NavigationBarLayout navigationbarlayout, Toolbar toolbar) {
    recyclerView = recyclerview;
    content = navigationbarlayout;
    this.toolbar = toolbar;
  }
}
