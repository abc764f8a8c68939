package slideshow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowFragment;

/**
 * The pages of the guided tour, one per slide title; the last page offers to close the tour.
 */
public final class SlideShowAdapter extends FragmentStatePagerAdapter {

    public SlideShowAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return SlideShowFragment.newInstance(position, position == getCount() - 1, false);
    }

    @Override
    public int getCount() {
        return AppContext.getContext().getResources().getStringArray(R.array.slide_titles).length;
    }
}
