package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonsBinding {

    public final LargeButton firstButton;
    public final LargeButton secondButton;
    public final LargeButton thirdButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * Three LargeButtons and two LinearLayouts share types, so argument order alone decides which
     * field gets which view. The root LinearLayout comes first and is a separate parameter from
     * firstLayout.
     */
    public LargeButtonsBinding(@NonNull LinearLayout rootLayout, @NonNull LargeButton firstButton,
            @NonNull LargeButton secondButton, @NonNull LargeButton thirdButton,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
