/*
 * Base activity that sets up a toolbar title, subtitle and premium badge and, when the layout
 * holds a sliding panel, a selector of personalized views shown as colored bullets beside the
 * title. Every view binding is optional, so each method checks the views it touches, and layouts
 * without the panel skip the selector. onResume creates and starts a fresh presenter, which
 * refreshActionBar reads, and onPause unbinds the panel list, collapses the panel and stops that
 * presenter. The arrow icon's rotation follows the panel slide.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.pelnenex.androlinxo.domain.alvolix.model.CytaVo;
import com.pelnenex.androlinxo.featurebase.Dimens;
import com.pelnenex.androlinxo.featurebase.ResourceIds.Drawable2;
import com.pelnenex.androlinxo.featurebase.ResourceIds.EventIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.helper.ColorHelper;
import com.pelnenex.androlinxo.featurebase.helper.ui.ToolbarHelper;
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView;
import com.pelnenex.data.shared.client.permissions.Feature;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import util.logging.Logger;

/**
 * Activity with a toolbar and an optional personalized views selector
 */
public abstract class AbstractActionbarPelnenexActivity extends AbstractPelnenexActivity
    implements ActionBarContracts.ActionBarView {
  /**
   * A layout that lacks any of these views leaves the field null, which is why the methods below
   * guard before using them.
   */
  @Nullable
  @BindView(ViewIds.tbMain)
  protected Toolbar tbMain;
  @Nullable
  @BindView(ViewIds.tvSubtitle)
  TextView tvSubtitle;
  @Nullable
  @BindView(ViewIds.tvTitle)
  public TextView tvTitle;
  @Nullable
  @BindView(ViewIds.llTitle)
  LinearLayout llTitle;
  @Nullable
  @BindView(ViewIds.llBullet)
  LinearLayout llBullet;
  @Nullable
  @BindView(ViewIds.ivPremium)
  ImageView ivPremium;
  @Nullable
  @BindView(ViewIds.ivDisplayViews)
  ImageView ivDisplayViews;
  @Nullable
  @BindView(ViewIds.splMain)
  protected SlidingUpPanelLayout splMain;
  @Nullable
  @BindView(ViewIds.rlPanelViews)
  ListPanelAlvoLixView rlPanelViews;
  /**
   * This is set by initToolBar, and the premium badge shows only when it is true and the feature
   * check passes.
   */
  private boolean displayPremiumIcon;

  /**
   * This is raised in onResume so that the next slide callback snaps the arrow back to 0 degrees
   * instead of following the offset.
   */
  private boolean forceRotationAfterOnResume = false;
  private static final String SEPARATOR_VIEWS_NAME = " - ";
  /**
   * The presenter is recreated on every resume that has a panel and is stopped on pause.
   */
  private ActionBarContracts.ActionBarPresenter presenter;

  /**
   * Initialize the presenter if this activity provides the view selector
   */
  @Override
  public void onResume() {
    super.onResume();

    if (splMain != null) {
      forceRotationAfterOnResume = true;

      if (rlPanelViews != null) {
        rlPanelViews.bind(this);
      }

      // It is built anew on each resume from getAlvoLix() and getSelectedViews() of the root
      // presenter.
      presenter = new ActionBarPresenterImpl(this, getRootPresenter().getAlvoLix(), getRootPresenter().getSelectedViews());
      presenter.start();
    }

    updateHeaderPremium();
  }

  /**
   * Unbind the views panel
   * Release the presenter
   */
  @Override
  public void onPause() {
    super.onPause();

    if (splMain != null) {
      if (rlPanelViews != null) {
        rlPanelViews.unbind();
      }

      closePanel();

      presenter.stop();
    }
  }

  /**
   * Close panel if opened
   */
  @Override
  public void onBackPressed() {
    // Back collapses an expanded panel first, and only when the panel is not expanded does the
    // activity handle back as usual.
    if (isPanelViewsIsOpened()) {
      ivDisplayViews.setImageResource(Drawable2.displayViewsArrow);
      splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Open or close the panel depending of its state
   */
  @Optional
  @OnClick(ViewIds.llTitle)
  public void displayViewSelector() {
    // A collapsed or hidden panel is expanded and the open event is logged, an expanded or
    // anchored one is collapsed, and any other state, such as dragging, is ignored.
    if (splMain != null && (splMain.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED
        || splMain.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN)) {
      getRootPresenter().getAnalytics().track(EventIds.openViewSelector);
      splMain.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

    } else if (splMain != null && (splMain.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
        || splMain.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
      splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
  }

  /**
   * Add a bullet for each selected view, or a single bullet with the selected color
   */
  @Override
  public void refreshActionBar(List<CytaVo> views, boolean isNeutralViewSelected) {
    if (presenter.isSelectionEnabled()) {
      displaySelector(true);
      if (llBullet != null) {
        llBullet.removeAllViews();
        // Bullets are drawn per view unless a neutral view is selected among two or more views:
        // for example, neutral with 3 views gives one bullet in the presenter's color and no
        // subtitle, while neutral with 1 view, or any non-neutral case, gives one bullet per
        // selected view.
        if (!isNeutralViewSelected || views.size() < 2) {
          List<String> names = new ArrayList<>();
          for (CytaVo view : views) {
            if (view.selected) {
              llBullet.addView(getColoredBullet(ColorHelper.parseColor(view.color.getColor().getCode())));
              names.add(view.getName());
            }
          }

          // The selected views' names, e.g. "A - B"; with none selected the subtitle is hidden.
          if (displaySelectedViewsName) {
            this.setActionBarSubtitle(TextUtils.join(SEPARATOR_VIEWS_NAME, names));
          }
        } else {
          llBullet.addView(getColoredBullet(ColorHelper.parseColor(presenter.getSelectedColor().getCode())));

          if (displaySelectedViewsName) {
            this.setActionBarSubtitle(null);
            return;
          }
        }
      }
    } else {
      displaySelector(false);
    }
  }

  /**
   * This shortcut always passes true as displayBackArrow.
   */
  public void initToolBar(String title, String subTitle, boolean displayPremiumIcon) {
    initToolBar(title, subTitle, displayPremiumIcon, true);
  }

  protected void initToolBar(String title, String subTitle, boolean displayPremiumIcon, boolean displayBackArrow) {
    // A layout without a toolbar gets no action bar setup at all, including no premium badge and
    // no selector.
    if (this.tbMain == null) {
      return;
    }

    setSupportActionBar(tbMain);
    this.displayPremiumIcon = displayPremiumIcon;
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.S();
      ab.V();
      ab.Code(displayBackArrow);
      ab.Code();

      tintToolbar();

      ab.I();
      setActionBarTitle(title);
      setActionBarSubtitle(subTitle);

    } else {
      // Without an action bar the method stops here, so the premium badge and the views selector
      // are not set up.
      Logger.error("getSupportActionBar() error");
      return;
    }

    updateHeaderPremium();

    // The selector needs both the panel and its list; otherwise only the arrow icon, if bound, is
    // hidden.
    if (splMain != null && rlPanelViews != null) {
      initViewsSelector();
    } else if (ivDisplayViews != null) {
      ivDisplayViews.setVisibility(View.GONE);
    }
  }

  @Override
  protected void updateHeaderPremium() {
    if (ivPremium != null) {
      // The badge is visible only when the UpcomingTransactions feature is enabled and initToolBar
      // asked for the icon, and both are rechecked on each call.
      if (getRootPresenter().getFeatures().isEnabled(Feature.UpcomingTransactions) && displayPremiumIcon) {
        ivPremium.setVisibility(View.VISIBLE);
      } else {
        this.ivPremium.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Display or hide bullets and the button to open the panel
   *
   * @param displaySelector True : Display, False : Hide
   */
  protected void displaySelector(boolean displaySelector) {
    // Callers must make sure ivDisplayViews, llBullet and llTitle are bound, since they are used
    // here without null checks; disabling llTitle keeps taps on the title from reaching the
    // selector.
    if (displaySelector) {
      ivDisplayViews.setVisibility(View.VISIBLE);
      llBullet.setVisibility(View.VISIBLE);
      llTitle.setEnabled(true);
    } else {
      ivDisplayViews.setVisibility(View.GONE);
      llBullet.setVisibility(View.GONE);
      llTitle.setEnabled(false);
    }
  }

  /**
   * @return True if panel is open, False if not
   */
  protected boolean isPanelViewsIsOpened() {
    // Only EXPANDED counts as open, so an anchored or dragging panel does not.
    return splMain != null && ivDisplayViews != null
        && splMain.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
  }

  public void setActionBarTitle(String title) {
    if (llTitle == null) {
      return;
    }

    // A null or empty title hides the whole title row, which is also the click target that opens
    // the selector.
    if (title == null || title.isEmpty()) {
      llTitle.setVisibility(View.GONE);
    } else {
      llTitle.setVisibility(View.VISIBLE);
      if (tvTitle != null) {
        tvTitle.setText(title);
      }
    }
  }

  public void setActionBarSubtitle(String subtitle) {
    if (tvSubtitle == null) {
      return;
    }

    if (subtitle == null || subtitle.isEmpty()) {
      tvSubtitle.setVisibility(View.GONE);
    } else {
      tvSubtitle.setVisibility(View.VISIBLE);
      tvSubtitle.setText(subtitle);
    }
  }

  public void tintToolbar() {
    if (tbMain != null) {
      ToolbarHelper.applyTheme(tbMain, this);
    }
  }

  /**
   * Dispatch the rotation of the button to open the panel.
   * Force the rotation to 0 after the onResume
   */
  private void initViewsSelector() {
    // All three panel views are needed, and the selector starts hidden until refreshActionBar
    // shows it.
    if (splMain == null || rlPanelViews == null || ivDisplayViews == null) {
      return;
    }

    displaySelector(false);
    splMain.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      @Override
      public void onPanelSlide(View view, float v) {
        if (forceRotationAfterOnResume) {
          forceRotationAfterOnResume = false;
          ivDisplayViews.setRotation(0f);
        } else {
          // The slide offset runs from 0 when collapsed to 1 when expanded, so the arrow turns
          // from 0 to -180 degrees; halfway, at 0.5, it is at -90.
          ivDisplayViews.setRotation(v * -180f);
        }
      }

      @Override
      public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState1) {
        // The third argument is the new state, so the list is shown only when fully expanded and
        // hidden when collapsed.
        if (panelState1 == SlidingUpPanelLayout.PanelState.COLLAPSED) {
          rlPanelViews.setVisibility(View.GONE);
        } else if (panelState1 == SlidingUpPanelLayout.PanelState.EXPANDED) {
          rlPanelViews.setVisibility(View.VISIBLE);
        } else if (panelState1 == SlidingUpPanelLayout.PanelState.ANCHORED) {
          // If anchored, close panel
          splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
      }
    });
  }

  /**
   * Reset the selector icon and close the panel
   */
  @Override
  public void closePanel() {
    // Nothing happens unless both the panel and the arrow icon are bound.
    if (splMain != null && ivDisplayViews != null) {
      ivDisplayViews.setImageResource(Drawable2.displayViewsArrow);
      splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
  }

  private ImageView getColoredBullet(int color) {
    ImageView imageView = new ImageView(this);
    // Each bullet is a 10dp square with 6dp top and right margins, so the bullets in the row sit
    // apart.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimens.dp(10), Dimens.dp(10));
    params.setMargins(0, Dimens.dp(6), Dimens.dp(6), 0);
    imageView.setLayoutParams(params);
    // A color of 0 uses the uncolored drawable, and any other value tints the colored drawable by
    // multiplying.
    if (color == 0) {
      imageView.setImageResource(Drawable2.bulletNoColor);
    } else {
      imageView.setImageResource(Drawable2.bulletColored);
      imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    return imageView;
  }
}
