package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one RecyclerView. The field is final and set once in the constructor.
 */
public final class RecyclerBinding3 {
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

}
