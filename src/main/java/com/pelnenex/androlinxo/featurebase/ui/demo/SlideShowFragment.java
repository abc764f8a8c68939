/*
 * Shows one page of a slide show, taking its title, HTML message, image and image alignment from
 * parallel resource arrays by page index. newInstance sets the index and the close and back flags
 * on a new instance. Only the index is written to saved state and read back in onCreateView.
 * Butter Knife binds the views during onCreateView, and the optional quarter images and close
 * button are checked for null before use. The close handler sets an activity result and then
 * defers to the activity's back handling.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ColorResources;
import com.pelnenex.androlinxo.featurebase.ResourceIds.EventIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

/**
 * One page of the demo slide show: a title, a message and an image, with an optional close button.
 */
public class SlideShowFragment extends Fragment {
  @BindView(ViewIds.slide_title)
  TextView tvTitleUp;
  @BindView(ViewIds.slide_message)
  TextView tvMessageUp;
  @BindView(ViewIds.slide_image)
  ImageView imageView;
  @BindView(ViewIds.slide_close_button)
  ImageView closeButton;

  /**
   * Looked up as optional by the binding class, so this and rightQuarter may be null; onCreateView
   * tints and toggles them only when both exist.
   */
  @BindView(ViewIds.slide_left_quarter)
  ImageView leftQuarter;

  @BindView(ViewIds.slide_right_quarter)
  ImageView rightQuarter;

  /**
   * Shared index into slide_titles, slide_messages, slide_images and slide_image_alignments, so it
   * must be in range for every one of those arrays.
   */
  private int position = 0;

  /**
   * Either this flag or hasBackAction shows the close button; close() behaves the same whichever
   * one is set.
   */
  private boolean hasCloseAction = false;
  private boolean hasBackAction = false;

  /**
   * Factory method for this fragment class. Constructs a new fragment for the given page number.
   */
  public static SlideShowFragment newInstance(int position, boolean closeAction, boolean isBack) {
    SlideShowFragment fragment = new SlideShowFragment();
    fragment.position = position;
    fragment.hasCloseAction = closeAction;
    fragment.hasBackAction = isBack;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // After recreation the fragment starts with the default index 0, so the saved index is
    // restored here and wins over it.
    if (savedInstanceState != null && savedInstanceState.containsKey("SlideShowFragment:Content")) {
      position = savedInstanceState.getInt("SlideShowFragment:Content");
    }

    // Inflate the layout resource that'll be returned
    View rootView = inflater.inflate(LayoutIds.fragment_slide_show, null);
    // Every bound field used below is null until this call fills it from rootView.
    ButterKnife.bind(this, rootView);

    // Set the title and message of this page.
    tvTitleUp.setText(getResources().getStringArray(EventIds.slide_titles)[position]);
    // Legacy mode renders the message's HTML markup into styled text.
    tvMessageUp.setText(androidx.core.text.HtmlCompat.fromHtml(getResources().getStringArray(EventIds.slide_messages)[position], androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));

    if (null != leftQuarter && rightQuarter != null) {
      leftQuarter.setColorFilter(ContextCompat.getColor(AppContext.getContext(), ColorResources.slide_quarter_tint),
          PorterDuff.Mode.SRC_ATOP);
      rightQuarter.setColorFilter(ContextCompat.getColor(AppContext.getContext(), ColorResources.slide_quarter_tint),
          PorterDuff.Mode.SRC_ATOP);

      // Even pages show only the left quarter and odd pages only the right: position 2 shows left,
      // and position 3 shows right.
      if (position % 2 == 0) {
        leftQuarter.setVisibility(View.VISIBLE);
        rightQuarter.setVisibility(View.GONE);
      } else {
        leftQuarter.setVisibility(View.GONE);
        rightQuarter.setVisibility(View.VISIBLE);
      }
    }

    // The resource id is read before recycle() hands the TypedArray back; an entry that is not a
    // resource gives the default 0.
    TypedArray ta = getResources().obtainTypedArray(EventIds.slide_images);
    int drawableResId = ta.getResourceId(position, 0);
    imageView.setImageResource(drawableResId);
    ta.recycle();

    // A value of 1 aligns the image to the end and -1 aligns it to the start; any other value
    // keeps the layout's scale type.
    int id = getResources().getIntArray(EventIds.slide_image_alignments)[position];
    if (id == 1) {
      imageView.setScaleType(ImageView.ScaleType.FIT_END);
    } else if (id == -1) {
      imageView.setScaleType(ImageView.ScaleType.FIT_START);
    }

    if (closeButton != null) {
      if (hasCloseAction || hasBackAction) {
        closeButton.setVisibility(View.VISIBLE);
      } else {
        closeButton.setVisibility(View.GONE);
      }
    }

    return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("SlideShowFragment:Content", position);
  }

  @Optional
  @OnClick(ViewIds.slide_close_button)
  public void close() {
    // The result is set before onBackPressed, so it is already in place if back handling finishes
    // the activity.
    getActivity().setResult(6010);
    getActivity().onBackPressed();
  }
}
