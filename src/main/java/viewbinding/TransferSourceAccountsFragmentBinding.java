package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

/**
 * Binding of transfer_source_accounts_fragment: the source-account step of a payment order
 * (loader, empty state, account list, the reminder of the amount).
 */
public final class TransferSourceAccountsFragmentBinding {
  @NonNull private final View rootView;
  @NonNull public final View loaderProgressBar;
  @NonNull public final EmptyStateView emptyStateView;
  @NonNull public final RecyclerView accountsRecyclerView;
  @NonNull public final TextView amountTextView;

  private TransferSourceAccountsFragmentBinding(@NonNull View rootView, @NonNull View loaderProgressBar,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView accountsRecyclerView,
      @NonNull TextView amountTextView) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
    this.emptyStateView = emptyStateView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.amountTextView = amountTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSourceAccountsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_source_accounts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSourceAccountsFragmentBinding bind(@NonNull View rootView) {
    return new TransferSourceAccountsFragmentBinding(rootView, require(rootView, R.id.loaderProgressBar),
        require(rootView, R.id.emptyStateView), require(rootView, R.id.accountsRecyclerView),
        require(rootView, R.id.amountTextView));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
