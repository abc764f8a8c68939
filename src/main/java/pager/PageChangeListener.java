package pager;

import androidx.viewpager.widget.ViewPager;

import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity;

/**
 * Follows the pages of the guided tour; code 0 tracks each page the user reaches.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final SlideShowActivity activity;
    private final int code;

    public PageChangeListener(SlideShowActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showGuidedTourPage(position);
    }
}
