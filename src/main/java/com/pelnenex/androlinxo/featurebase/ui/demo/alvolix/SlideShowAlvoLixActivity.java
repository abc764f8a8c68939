package com.pelnenex.androlinxo.featurebase.ui.demo.alvolix;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ColorResources;
import com.pelnenex.androlinxo.featurebase.ResourceIds.EventIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.MenuRes;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity;
import com.viewpagerindicator.CirclePageIndicator;

import app.tracking3.TrackerManager;
import tracking.Tracker2;

/**
 * Slideshow presenting personalized views before creating or listing them.
 */
public final class SlideShowAlvoLixActivity extends BaseSlidingPanelActivity {
  //region ATTRIBUTES

  private boolean creationView = false;

  //endregion

  //region Views

  ViewPager _vpAlvoLix;

  CirclePageIndicator _cpiIndicator;

  //endregion

  //region LIFECYCLE MANAGEMENT

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Passes the layout to the base class, and the bound views are used just below, so this call
    // must come first.
    super.onCreate(LayoutIds.activity_slideshow_personalized_views, savedInstanceState);
    _vpAlvoLix = findViewById(ViewIds.vp_personalized_views);
    _cpiIndicator = findViewById(ViewIds.cpi_indicator);

    // Without the extra, creationView stays false and Next opens the list screen.
    if (getIntent().hasExtra("extraCreationView")) {
      this.creationView = getIntent().getBooleanExtra("extraCreationView", false);
    }

    // The adapter must be set before setViewPager, because the indicator rejects a pager that has
    // no adapter.
    _vpAlvoLix.setAdapter(new SlideShowPagerAdapter(getSupportFragmentManager()));

    // Indicator is a ViewpagerIndicator widget
    _cpiIndicator.setStrokeColor(ContextCompat.getColor(AppContext.getContext(), ColorResources.indicator_stroke));
    _cpiIndicator.setFillColor(ContextCompat.getColor(AppContext.getContext(), ColorResources.indicator_fill));
    _cpiIndicator.setViewPager(_vpAlvoLix);
  }


  @Override
  public final void onResume() {
    super.onResume();
    // This base finds its toolbar on resume, so the title and the Next action are set up here.
    this.initToolBar(getString(StringIds.personalized_views_slideshow_title), null, false);
    // Tracked on every resume, including returns from the background, not only on first display.
    ((TrackerManager) ((Tracker2) ((ObjectHolder) getRootPresenter()).tracker)).track(EventIds.personalized_views_slideshow);
  }

  //endregion

  //region MANAGE MENU

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(MenuRes.menu_personalized_views_slideshow, menu);

    return true;
  }


  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == ViewIds.action_next) {
      //go to the next step
      if (creationView) {
        // In creation mode, Next goes straight to the edit screen; otherwise it goes to the list
        // of personalized views.
        startActivityForResult(new Intent(this, EditCytaVoActivity.class), getRequestCode());
      } else {
        startActivityForResult(new Intent(this, ListAlvoLixActivity.class), getRequestCode());
      }

      // Finishing removes the slideshow, so Back from the next screen does not return here.
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  //endregion

  //region PagerAdapter

  final class SlideShowPagerAdapter extends FragmentStatePagerAdapter {
    //region LIFECYCLE

    public SlideShowPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    //endregion

    //region Adapter Methods

    @Override
    public final Fragment getItem(final int position) {
      SlideShowAlvoLixFragment frag = new SlideShowAlvoLixFragment();
      // The page index 0..2 selects which slide the fragment shows. It goes in the arguments, which
      // a fragment that the pager restores from saved state keeps.
      Bundle args = new Bundle();
      args.putInt("position", position);
      frag.setArguments(args);
      return frag;
    }


    @Override
    public final int getCount() {
      // Three pages, matching the cases 0, 1 and default in the fragment's switch.
      return 3;
    }

    //endregion
  }

  //endregion
}
