/*
 * Inflates the budget settings layout and binds its settings list and toolbar, throwing if either
 * is absent. inflate never attaches the result to parent; with attach set to false the parent only
 * supplies layout parameters for the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.pelnenex.androlinxo.featurebase.R;

public final class BudgetSettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final Toolbar toolbar;

  public BudgetSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.settingsList = settingsList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BudgetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.v2_budget_settings_layout, parent, false);

    // Lookups run settings first, then toolbar. id holds the last id tried, so on failure the
    // message names whichever of the two was missing.
    int id = R.id.settings;
    RecyclerView settingsList = (RecyclerView) ViewBindings.findChildViewById(root, id);
    if (settingsList != null) {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar != null) {
        // The inflated root is cast to ConstraintLayout, so the layout's top element must be one.
        return new BudgetSettingsBinding((ConstraintLayout) root, settingsList, toolbar);
      }
    }

    RuntimeException missingViewException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    throw missingViewException;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
