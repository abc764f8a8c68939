/*
 * Holds two small buttons, a RecyclerView and a large button, all supplied through the constructor
 * with no lookups.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class ButtonListBinding2 {
    public final SmallButton button1;
    public final SmallButton button2;
    public final RecyclerView list;
    public final LargeButton largeButton;

    /**
     * button1 and button2 share a type, so only argument order tells them apart; a swapped call
     * still compiles.
     */
    public ButtonListBinding2(LinearLayout root, SmallButton button1, SmallButton button2, RecyclerView list, LargeButton largeButton) {
        this.button1 = button1;
        this.button2 = button2;
        this.list = list;
        this.largeButton = largeButton;
    }
}
