package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin;

/**
 * Toolbar, tab bar and view pager for a tabbed screen. All four stored views are required, and
 * contentBinding holds a SecureMessageHolder view.
 */
public final class TabBarBinding {

    public final ZaldeLin zaldeLin;
    public final ViewPager viewPager;
    public final SecureMessageHolder contentBinding;
    public final Toolbar toolbar;

    public TabBarBinding(@NonNull LinearLayout rootLayout, @NonNull ZaldeLin tabBar,
            @NonNull ViewPager viewPager, @NonNull SecureMessageHolder contentBinding,
            @NonNull Toolbar toolbar) {
        this.zaldeLin = tabBar;
        this.viewPager = viewPager;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
    }
}
