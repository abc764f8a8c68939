package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.TextButton;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateListBinding {
  public final RecyclerView recyclerView;

  public final LargeButton button;

  public final TextView titleText;

  public final EmptyStateView emptyState;

  public final RecyclerView listView;

  public final View overlay;

  public final ConstraintLayout rootLayout;

  public final Button actionButton;

  public final TextView messageText;

  public final View footer;

  public final Button secondaryButton;

  public final ProgressBar progressBar;

  public final TextButton textButton;

  /**
   * Arguments are stored by position. The first RecyclerView becomes recyclerView and the second
   * listView. The Views fill overlay then footer, and the Buttons fill actionButton then
   * secondaryButton. rootLayout takes the second ConstraintLayout argument.
   */
  public EmptyStateListBinding(ConstraintLayout rootlayout,
      RecyclerView recyclerview, LargeButton largebutton, TextView textview,
      EmptyStateView emptystateview, RecyclerView recyclerview1, View view,
      ConstraintLayout constraintlayout, Button button, TextView textview1,
      View view1, Button button1, ProgressBar progressbar,
      TextButton textbutton) {
    recyclerView = recyclerview;
    // this.button is needed because the parameter named button is the plain Button, which goes to
    // actionButton, not this LargeButton.
    this.button = largebutton;
    titleText = textview;
    emptyState = emptystateview;
    listView = recyclerview1;
    overlay = view;
    rootLayout = constraintlayout;
    actionButton = button;
    messageText = textview1;
    footer = view1;
    secondaryButton = button1;
    progressBar = progressbar;
    textButton = textbutton;
  }
}
