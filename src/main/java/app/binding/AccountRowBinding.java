/*
 * Holds the six views of one account row, root first, as final fields set once by the constructor.
 * AdditionalDetailsBinding.bind builds one from the views under its item row.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class AccountRowBinding {

    public final ConstraintLayout root;
    public final TextView balanceText;
    public final TextView nameText;
    public final TextView connectionNameText;
    public final ProgressBar loadingIndicator;
    public final IconView warningIcon;

    /**
     * Arguments land by position, not by their names: the second argument becomes balanceText and
     * the fourth becomes connectionNameText.
     */
    public AccountRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView amountText, @NonNull ProgressBar progressBar,
            @NonNull IconView statusIcon) {
        this.root = rootLayout;
        this.balanceText = titleText;
        this.nameText = subtitleText;
        this.connectionNameText = amountText;
        this.loadingIndicator = progressBar;
        this.warningIcon = statusIcon;
    }
}
