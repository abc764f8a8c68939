/*
 * Holds a search screen's scroll view, a button, a search input and four filter item layouts. The
 * ScrollView is the first argument, and all views come from the constructor with no lookups.
 */
package app.binding;

import android.widget.ScrollView;

import com.pelnenex.androlinxo.featurebase.ui.search.SearchFilterItemLayout;
import com.pelnenex.androlinxo.featurebase.ui.search.SearchInputView;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class SearchBinding2 {
    public final ScrollView scrollView;
    public final LargeButton button;
    public final SearchInputView searchInput;
    public final SearchFilterItemLayout filter1;
    public final SearchFilterItemLayout filter2;
    public final SearchFilterItemLayout filter3;
    public final SearchFilterItemLayout filter4;

    /**
     * filter1 to filter4 share one type and are matched only by position, so reordering them still
     * compiles.
     */
    public SearchBinding2(ScrollView scrollView, LargeButton button, SearchInputView searchInput, SearchFilterItemLayout filter1, SearchFilterItemLayout filter2, SearchFilterItemLayout filter3, SearchFilterItemLayout filter4) {
        this.scrollView = scrollView;
        this.button = button;
        this.searchInput = searchInput;
        this.filter1 = filter1;
        this.filter2 = filter2;
        this.filter3 = filter3;
        this.filter4 = filter4;
    }
}
