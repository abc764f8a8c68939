/*
 * Supplies a ViewPager with two pages, each a new empty RelativeLayout built from context. Page
 * titles are debit for index 0 and credit for any other index.
 */
package app.upcoming.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnenex.androlinxo.featurebase.R;

public final class TransactionPagerAdapter extends PagerAdapter {

    /**
     * Must be assigned before the pager asks for titles or pages; both read it, and a null value
     * fails there.
     */
    public Context context;

    @Override
    public void destroyItem(final ViewGroup container, final int index, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE tells the pager every page is gone after a data change, so both pages are
        // rebuilt.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(final int index) {
        final Context activity = context;
        final String str;
        if (index == 0) {
            str = activity.getResources().getString(R.string.ut_pager_item_debit);
        } else {
            str = activity.getResources().getString(R.string.ut_pager_item_credit);
        }
        return str;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int index) {
        return new RelativeLayout(this.context);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The page object is the view itself, so identity comparison is enough.
        return (object == view);
    }
}
