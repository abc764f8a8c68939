/*
 * Shows one slide of the three-step slideshow: an image, a title and a subtitle chosen by the
 * "position" argument that the pager adapter puts in the fragment's arguments. onCreateView
 * inflates the page layout and binds the three views, and onViewCreated then reads the argument
 * and fills them. The order matters, because the switch writes into fields that exist only after
 * binding.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.alvolix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.R;
import butterknife.ButterKnife;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds.Drawable2;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import androidx.fragment.app.Fragment;

/**
 * One page of the personalized views slideshow.
 */

public class SlideShowAlvoLixFragment extends Fragment {

    //region BindView

    @BindView(R.id.iv_step_slideshow)
    ImageView ivStepSlideshow;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    //endregion

    //region ATTRIBUTES

    public int position = 0;

    //endregion

    //region LIFECYCLE MANAGEMENT

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_slideshow_personalized_views, container, false);
        // Binding has to happen here, before onViewCreated, because the switch there sets the
        // image and texts through these three fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no arguments Bundle was set, and getInt returns 0 when the
        // key is absent, so a page built without "position" shows step 1.
        position = requireArguments().getInt("position");
        // For example, position 1 shows the step 2 image and strings and 2 shows step 3, while 0
        // or any other value, such as 5, falls to default and shows step 1.
        switch (position) {
            case 1:
                ivStepSlideshow.setImageResource(Drawable2.slideshow_step_2);
                tvTitle.setText(AppContext.getContext().getString(StringIds.slideshow_step_2_title));
                tvSubtitle.setText(AppContext.getContext().getString(StringIds.slideshow_step_2_subtitle));
                break;
            case 2:
                ivStepSlideshow.setImageResource(Drawable2.slideshow_step_3);
                tvTitle.setText(AppContext.getContext().getString(StringIds.slideshow_step_3_title));
                tvSubtitle.setText(AppContext.getContext().getString(StringIds.slideshow_step_3_subtitle));
                break;
            default:
                ivStepSlideshow.setImageResource(Drawable2.slideshow_step_1);
                tvTitle.setText(AppContext.getContext().getString(StringIds.slideshow_step_1_title));
                tvSubtitle.setText(AppContext.getContext().getString(StringIds.slideshow_step_1_subtitle));
                break;
        }
    }

    //endregion

}
