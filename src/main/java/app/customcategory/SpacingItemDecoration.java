package app.customcategory;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every grid cell spacing on its left, right and bottom, and top spacing only to positions
 * below spanCount. With spanCount 6, positions 0 to 5 get a top inset and position 6 gets none.
 * NO_POSITION (-1) is below any spanCount, so such a view also gets the top inset.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public int spanCount;
  public int spacing;

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    outRect.left = spacing;
    outRect.right = spacing;
    outRect.bottom = spacing;
    // Only the first row gets top spacing
    if (position < spanCount) {
      outRect.top = spacing;
    } else {
      outRect.top = 0;
    }
  }
}
