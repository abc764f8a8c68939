/*
 * Holds the views of a screen with a bottom navigation menu, a frame container and a divider, plus
 * a nested SecureMessageHolder binding exposed as content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.components.ui.menu.PelnenexBottomNavigationMenuLayout;

public final class BottomNavBinding {
  public final PelnenexBottomNavigationMenuLayout bottomNavigationMenu;

  public final FrameLayout frameLayout;

  public final ConstraintLayout rootLayout;

  /**
   * This is the same SecureMessageHolder type that ToolbarRecyclerBinding exposes as content.
   */
  public final SecureMessageHolder content;

  public final View divider;

  /**
   * Arguments are stored by position: rootLayout takes the fourth argument, a ConstraintLayout,
   * and divider takes the last, a plain View.
   */
  public BottomNavBinding(ConstraintLayout parentlayout,
      PelnenexBottomNavigationMenuLayout linxobottomnavigationmenulayout, FrameLayout framelayout,
      ConstraintLayout rootlayout,
      SecureMessageHolder navigationbarlayout, View view) {
    bottomNavigationMenu = linxobottomnavigationmenulayout;
    frameLayout = framelayout;
    rootLayout = rootlayout;
    content = navigationbarlayout;
    divider = view;
  }
}
