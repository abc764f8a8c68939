/*
 * Binds a card that holds an additional-details view, a credit-card layout and a nested account
 * row. bind looks each view up by ID below the given root and throws NullPointerException with the
 * resource name of the first one it cannot find. It then wraps the row's five child views in an
 * AccountRowBinding. The root card is stored twice, as rootView and cardContainerView, and getRoot
 * returns it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account.AccountCreditCardLayout;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.view.AdditionalDetailsView;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;


public final class AdditionalDetailsBinding {

    public final CardContainerView rootView;
    public final AdditionalDetailsView detailsView;
    public final CardContainerView cardContainerView;
    public final AccountCreditCardLayout creditCardLayout;
    /**
     * itemBinding is built from views found under the item row, not directly under the card root.
     */
    public final AccountRowBinding itemBinding;

    public AdditionalDetailsBinding(@NonNull CardContainerView rootView,
            @NonNull AdditionalDetailsView detailsView, @NonNull CardContainerView cardContainer,
            @NonNull AccountCreditCardLayout creditCardLayout, @NonNull AccountRowBinding itemBinding) {
        this.rootView = rootView;
        this.detailsView = detailsView;
        this.cardContainerView = cardContainer;
        this.creditCardLayout = creditCardLayout;
        this.itemBinding = itemBinding;
    }

    @NonNull
    public static AdditionalDetailsBinding bind(@NonNull View rootView) {
        // Each lookup reuses id, so the error message can name the exact view that was missing.
        int id = R.id.additionalDetailsView;
        AdditionalDetailsView additionalDetailsView = (AdditionalDetailsView) ViewBindings.findChildViewById(rootView, id);
        if (additionalDetailsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // This cast throws ClassCastException unless the root passed in is a CardContainerView,
        // and it runs only after the details view was found.
        CardContainerView cardContainer = (CardContainerView) rootView;
        id = R.id.contentView;
        // bind fails here when contentView is absent, so the layout must keep a view with this ID.
        ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.creditCardLayout;
        AccountCreditCardLayout creditCardLayout = (AccountCreditCardLayout) ViewBindings.findChildViewById(rootView, id);
        if (creditCardLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.item;
        // item is kept as a plain View because it is the search root for the row's own children
        // below.
        View item = ViewBindings.findChildViewById(rootView, id);
        if (item == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.accountBalance;
        // From here on, lookups start at item, so an ID that exists elsewhere in the card but not
        // inside the row still fails.
        TextView accountBalance = (TextView) ViewBindings.findChildViewById(item, id);
        if (accountBalance == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(id)));
        }
        // The row root must be a ConstraintLayout, since AccountRowBinding stores it as one.
        ConstraintLayout itemLayout = (ConstraintLayout) item;
        id = R.id.accountName;
        TextView accountName = (TextView) ViewBindings.findChildViewById(item, id);
        if (accountName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(id)));
        }
        id = R.id.connectionName;
        TextView connectionName = (TextView) ViewBindings.findChildViewById(item, id);
        if (connectionName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(item, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(id)));
        }
        id = R.id.warningIconView;
        IconView warningIconView = (IconView) ViewBindings.findChildViewById(item, id);
        if (warningIconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(id)));
        }
        // Argument order matters: accountBalance becomes balanceText, accountName becomes nameText
        // and connectionName becomes connectionNameText.
        AccountRowBinding accountRowBinding = new AccountRowBinding(itemLayout, accountBalance, accountName, connectionName, progressBar, warningIconView);
        return new AdditionalDetailsBinding(cardContainer, additionalDetailsView, cardContainer, creditCardLayout, accountRowBinding);
    }

    @NonNull
    public CardContainerView getRoot() {
        return rootView;
    }
}
