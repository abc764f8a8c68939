/*
 * Finds the search screen's input view, four filter rows and submit button under a LinearLayout
 * root and exposes them as fields. inflate builds the layout and hands its root to bind. bind
 * looks up each id in a fixed order and casts the found views by position into the constructor, so
 * the id array and the cast indexes must stay in step. A missing view stops binding with an
 * exception that names the id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.search.SearchFilterItemLayout;
import com.pelnenex.androlinxo.featurebase.ui.search.SearchInputView;

/**
 * View binding of search_fragment: the keywords input, the four filter rows and the submit button.
 */
public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final SearchInputView etMainSearchInputView;

  public final SearchFilterItemLayout rlHistory;

  public final SearchFilterItemLayout rlCategory;

  public final SearchFilterItemLayout rlAmount;

  public final SearchFilterItemLayout rlAccount;

  public final Button btSubmit;

  private SearchFragmentBinding(LinearLayout rootView, SearchInputView etMainSearchInputView,
      SearchFilterItemLayout rlHistory, SearchFilterItemLayout rlCategory,
      SearchFilterItemLayout rlAmount, SearchFilterItemLayout rlAccount, Button btSubmit) {
    this.rootView = rootView;
    this.etMainSearchInputView = etMainSearchInputView;
    this.rlHistory = rlHistory;
    this.rlCategory = rlCategory;
    this.rlAmount = rlAmount;
    this.rlAccount = rlAccount;
    this.btSubmit = btSubmit;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached root; attachToParent true then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The order here sets the index each view is cast from below: index 0 is the input view and
    // index 5 is the button.
    int[] ids = {R.id.etMainSearchInputView, R.id.rlHistory, R.id.rlCategory, R.id.rlAmount,
        R.id.rlAccount, R.id.btSubmit};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the int id into its readable name, in the form package:id/name,
        // for the message.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root cast assumes the layout's top view is a LinearLayout; any other type throws
    // ClassCastException here.
    return new SearchFragmentBinding((LinearLayout) rootView, (SearchInputView) views[0],
        (SearchFilterItemLayout) views[1], (SearchFilterItemLayout) views[2],
        (SearchFilterItemLayout) views[3], (SearchFilterItemLayout) views[4], (Button) views[5]);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
