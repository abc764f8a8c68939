/*
 * Binds the analysis empty-space layout: inflate builds it from
 * R.layout.analysis_empty_space_layout and hands its root to bind, which looks up five child views
 * by id and passes them to the constructor. Lookup stops at the first missing view and raises a
 * NullPointerException naming that id, so a layout edit that drops or renames one of these ids
 * fails at bind time rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class AnalysisEmptySpaceBinding {
  @NonNull public final AppCompatTextView titleTextView;

  @NonNull public final AppCompatTextView descriptionTextView;

  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final IconView actionIconView;

  @NonNull public final ImageView iconImageView;

  public AnalysisEmptySpaceBinding(@NonNull IconView view,
      @NonNull AppCompatTextView analysisEmptySpaceContent,
      @NonNull ImageView analysisEmptySpaceContentSecondBox,
      @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout containerAnalysisForm) {
    this.actionIconView = view;
    this.descriptionTextView = analysisEmptySpaceContent;
    this.iconImageView = analysisEmptySpaceContentSecondBox;
    this.titleTextView = title;
    this.constraintLayout = containerAnalysisForm;
  }

  @NonNull
  public static AnalysisEmptySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. Any attaching
    // happens on the next lines, and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.analysis_empty_space_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalysisEmptySpaceBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup tried, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.actionIconView;
      IconView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.descriptionTextView;
      AppCompatTextView analysisEmptySpaceContent = ViewBindings.findChildViewById(rootView, id);
      if (analysisEmptySpaceContent == null) {
        break missingId;
      }
      id = R.id.iconImageView;
      ImageView analysisEmptySpaceContentSecondBox = ViewBindings.findChildViewById(rootView, id);
      if (analysisEmptySpaceContentSecondBox == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.containerAnalysisForm;
      ConstraintLayout containerAnalysisForm = ViewBindings.findChildViewById(rootView, id);
      if (containerAnalysisForm == null) {
        break missingId;
      }
      return new AnalysisEmptySpaceBinding(view, analysisEmptySpaceContent, analysisEmptySpaceContentSecondBox, title, containerAnalysisForm);
    }
    // Example: if iconImageView is absent, the first two lookups succeed, id is R.id.iconImageView
    // at the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
