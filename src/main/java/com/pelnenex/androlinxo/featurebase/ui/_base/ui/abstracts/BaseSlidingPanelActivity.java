/*
 * Supplies a base activity whose toolbar title row opens and closes a sliding panel of views, and
 * shows a colored bullet for each expanded view with their names as the subtitle. onResume looks
 * up the toolbar and panel views. When a sliding layout exists, it ties the panel state object and
 * a new PanelViewsPresenter to the EventBus, and onPause undoes both. The presenter calls
 * refreshActionBar on each view-filter event. initToolBar must run after onResume has found the
 * toolbar.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView;
import com.pelnenex.data.shared.client.permissions.Feature;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import androidx.appcompat.app.ActionBar;
import app.tracking.data.BaseEncoder;
import app.text.CommonUtils;
import app.model2.ItemList;
import logging.AppLogger;
import app.account.view.CytaVoEntry;
import app.lorsadex.AlvoLixViewModel;
import app.account.label.ToolbarIconTinter;
import tracking.Tracker2;
import user.UserRepository;

/**
 * Base activity handling the sliding views panel and the forced rotation after onResume.
 */
public abstract class BaseSlidingPanelActivity extends AbstractBaseActivity implements PanelController {
	/**
	 * Placed between view names when refreshActionBar builds the subtitle.
	 */
	private static final String SEPARATOR_VIEWS_NAME = " - ";
	protected Toolbar tbMain;
	LinearLayout llBullet, llTitle;
	ImageView ivPremium;
	/**
	 * Set by initToolBar and read by updateHeaderPremium; it is false until initToolBar runs, so
	 * the premium icon stays hidden before then.
	 */
	private boolean displayPremiumIcon;
	protected TextView tvTitle;
	TextView tvSubtitle;
	ImageView ivDisplayViews;
	ListPanelAlvoLixView rlPanelViews;
	/**
	 * Set on every resume that finds the sliding layout and read through isForceRotationPending.
	 */
	private boolean forceRotationAfterOnResume = false;
	protected SlidingUpPanelLayout splMain;
	/**
	 * Created anew on each resume that has a sliding layout and unregistered in onPause;
	 * refreshActionBar casts it to PanelViewsPresenter to read its items and settings.
	 */
	private Callback2 presenter;

	/**
	 * COLLAPSED or HIDDEN panels are tracked as a selector display and expanded, and EXPANDED or
	 * ANCHORED panels collapse. Any other state, such as DRAGGING, is left alone, and a missing
	 * sliding layout makes this a no-op.
	 */
	public static void togglePanel(BaseSlidingPanelActivity activity) {
		if (activity.splMain != null) {
			if (activity.splMain.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ||
							activity.splMain.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
				((Tracker2) ((ObjectHolder) activity.getRootPresenter()).tracker).track(R.array.AlvoLixSelectorDisplayed);
				activity.splMain.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			} else if (activity.splMain.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
							activity.splMain.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
				activity.splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
		}
	}

	public static boolean isForceRotationPending(BaseSlidingPanelActivity activity) {
		return activity.forceRotationAfterOnResume;
	}

	/**
	 * The only place the flag goes back to false; the next resume with a sliding layout sets it
	 * again.
	 */
	public static void clearForceRotation(BaseSlidingPanelActivity activity) {
		activity.forceRotationAfterOnResume = false;
	}

	@Override
	public void closePanel() {
		// Needs both the layout and the arrow icon, and resets the arrow to point down before
		// collapsing, the same steps onBackPressed takes.
		if (splMain != null && ivDisplayViews != null) {
			ivDisplayViews.setImageResource(R.drawable.ic_arrow_down);
			splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		}
	}

	/**
	 * Unlike most methods here it does not null-check ivDisplayViews, llBullet or llTitle, so all
	 * three must exist. A hidden selector also disables the title row, so its click cannot toggle
	 * the panel.
	 */
	public void displaySelector(boolean displayPanel) {
		if (displayPanel) {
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
	 * Builds a 10dp square with 6dp top and right margins; color 0 gives the blank bullet, and any
	 * other value gives a white bullet tinted with that color.
	 */
	public final ImageView createBulletView(int color) {
		ImageView ivBullet = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dpToPx(10), CommonUtils.dpToPx(10));
		lp.setMargins(0, CommonUtils.dpToPx(6), CommonUtils.dpToPx(6), 0);
		ivBullet.setLayoutParams(lp);
		if (color == 0) {
			ivBullet.setImageResource(R.drawable.bullet_blank);
		} else {
			ivBullet.setImageResource(R.drawable.bullet_white);
			ivBullet.setColorFilter(color);
		}
		return ivBullet;
	}

	public void initToolBar(String title, String subtitle, boolean displayPremiumIcon) {
		initToolBar(title, subtitle, displayPremiumIcon, true);
	}

	/**
	 * Counts only EXPANDED as open, so an ANCHORED panel falls through to normal back handling.
	 */
	public boolean isPanelViewsIsOpened() {
		return splMain != null && ivDisplayViews != null && splMain.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
	}

	@Override
	public void onBackPressed() {
		// Back first collapses an expanded panel and consumes the press; only otherwise does the
		// activity handle it as usual.
		if (isPanelViewsIsOpened()) {
			ivDisplayViews.setImageResource(R.drawable.ic_arrow_down);
			splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Undoes onResume's registrations: the panel state leaves the EventBus and drops its
		// back-reference, the panel collapses, then the presenter is unregistered. Skipping this
		// would leave a stale presenter subscribed next to the new one onResume makes.
		if (splMain != null) {
			if (rlPanelViews != null) {
				EventBus.getDefault().unregister(rlPanelViews.panelState);
				rlPanelViews.panelState.baseScreen = null;
			}
			closePanel();
			// The presenter's stop: it registered itself with the EventBus only (R8 left a 'throw null'
			// here for a preference listener that nothing registers).
			EventBus.getDefault().unregister(presenter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Views are looked up again on every resume and may be null when the layout lacks that id,
		// which is why most later uses check them.
		tbMain = findViewById(R.id.tb_main);
		llBullet = findViewById(R.id.ll_bullet);
		llTitle = findViewById(R.id.ll_title);
		tvTitle = findViewById(R.id.tv_title);
		tvSubtitle = findViewById(R.id.tv_subtitle);
		ivPremium = findViewById(R.id.iv_premium);
		ivDisplayViews = findViewById(R.id.iv_display_views);
		splMain = findViewById(R.id.spl_main);
		rlPanelViews = findViewById(R.id.rl_list_views_panel);


		if (llTitle != null) {
			llTitle.setOnClickListener(view -> BaseSlidingPanelActivity.togglePanel(BaseSlidingPanelActivity.this));
		}

		// With a sliding layout the presenter drives the header later through refreshActionBar;
		// without one, only the premium icon is refreshed here.
		if (splMain != null) {
			forceRotationAfterOnResume = true;
			if (rlPanelViews != null) {
				// The back-reference is set before registration and cleared in onPause after
				// unregistration, so it is non-null whenever the panel state is registered.
				rlPanelViews.panelState.baseScreen = this;
				EventBus.getDefault().register(rlPanelViews.panelState);
			}
			// The presenter registers itself with the EventBus in its constructor; its item list
			// and settings come from the root presenter's holder.
			presenter = new PanelViewsPresenter(this, (ItemList) ((ObjectHolder) getRootPresenter()).itemList, (AlvoLixViewModel) ((ObjectHolder) getRootPresenter()).userPreferences);
		} else {
			updateHeaderPremium();
		}
	}

	@Override
	public void refreshActionBar(List<CytaVoEntry> views, boolean viewFilterEnabled) {
		// An empty item list hides the whole selector; otherwise the bullets are rebuilt from
		// scratch on each call.
		if (((PanelViewsPresenter) presenter).items.items.size() > 0) {
			displaySelector(true);
			if (llBullet != null) {
				llBullet.removeAllViews();
				// With filtering on and two or more views, one bullet in the selected view's color
				// stands for the filter and the subtitle is cleared. Filtering on with a single
				// view takes the per-view branch instead.
				if (viewFilterEnabled && views.size() >= 2) {
					llBullet.addView(createBulletView(BaseEncoder.parseHexColor(((PanelViewsPresenter) presenter).settings.selectedView.cytaVo.getColor().getCode())));
					if (displaySelectedViewsName) {
						setActionBarSubtitle(null);
					}
				} else {
					// Example: views A (expanded), B (not expanded) and C (expanded) give two
					// bullets colored from A and C and the subtitle "A - C".
					List<String> names = new ArrayList<>();
					for (CytaVoEntry view : views) {
						if (view.expanded) {
							llBullet.addView(createBulletView(BaseEncoder.parseHexColor(view.cytaVo.getColor().getCode())));
							names.add(view.cytaVo.getName());
						}
					}
					// The expanded views' names, e.g. "A - B"; with none expanded the subtitle is hidden.
					if (displaySelectedViewsName) {
						setActionBarSubtitle(TextUtils.join(SEPARATOR_VIEWS_NAME, names));
					}
				}
			}
		} else {
			displaySelector(false);
		}
	}

	public void setActionBarSubtitle(String text) {
		// Null or empty text hides the subtitle instead of showing a blank line.
		if (tvSubtitle == null) {
			return;
		}
		if (text != null && !text.isEmpty()) {
			tvSubtitle.setVisibility(View.VISIBLE);
			tvSubtitle.setText(text);
		} else {
			tvSubtitle.setVisibility(View.GONE);
		}
	}

	public void setActionBarTitle(String text) {
		// Null or empty text hides the whole title row, not just its text.
		if (llTitle == null) {
			return;
		}
		if (text != null && !text.isEmpty()) {
			llTitle.setVisibility(View.VISIBLE);
			if (tvTitle != null) {
				tvTitle.setText(text);
			}
		} else {
			llTitle.setVisibility(View.GONE);
		}
	}

	public void tintToolbar() {
		if (tbMain != null) {
			ToolbarIconTinter.tintToolbar(tbMain, this);
		}
	}

	@Override
	public void updateHeaderPremium() {
		if (ivPremium != null) {
			// The icon needs both the UpcomingTransactions permission and the flag from
			// initToolBar; either one missing hides it.
			if (((UserRepository) ((ObjectHolder) getRootPresenter()).userSessionHolder).hasPermission(Feature.UpcomingTransactions) && displayPremiumIcon) {
				ivPremium.setVisibility(View.VISIBLE);
			} else {
				ivPremium.setVisibility(View.GONE);
			}
		}
	}

	public void initToolBar(String title, String subtitle, boolean displayPremiumIcon, boolean backgroundVisible) {
		// tbMain is found in onResume, so calling this earlier returns without setting anything
		// up.
		if (tbMain == null) {
			return;
		}

		// Must come before getSupportActionBar, which returns the action bar backed by this
		// toolbar.
		setSupportActionBar(tbMain);

		this.displayPremiumIcon = displayPremiumIcon;

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The title and subtitle show in the toolbar's own views (tv_title, tv_subtitle); the
			// last argument shows the back arrow (true for the three-argument form).
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(backgroundVisible);
			tintToolbar();
			setActionBarTitle(title);
			setActionBarSubtitle(subtitle);
			updateHeaderPremium();

			// With the full panel present, the selector starts hidden until refreshActionBar finds
			// items, and a slide listener is attached; without it, only the arrow is hidden.
			if (splMain != null && rlPanelViews != null && ivDisplayViews != null) {
				displaySelector(false);
				splMain.addPanelSlideListener(new SlidingPanelListener(this));
			} else if (ivDisplayViews != null) {
				ivDisplayViews.setVisibility(View.GONE);
			}
		} else {
			// Without an action bar nothing past this point is configured, neither the title nor
			// the panel.
			AppLogger.logger.error("getSupportActionBar() error", new Object[0]);
		}
	}
}
