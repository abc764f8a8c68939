package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

/**
 * One account row with title, subtitle, amount, progress and status icon.
 * AdditionalDetailsBinding.bind also builds one from views found under its item view.
 */
public final class AccountRowBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final ProgressBar progressBar;
    public final IconView statusIcon;

    public AccountRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView amountText, @NonNull ProgressBar progressBar,
            @NonNull IconView statusIcon) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
    }
}
