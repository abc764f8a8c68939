/*
 * Builds the color list screen: onCreateView wires a ColorPresenter to this view and to the
 * AlvoLixViewModel from the app component, inflates the layout, and checks four child views before
 * keeping the progress bar and list in a LoadingRecyclerHolder. The presenter listens on the
 * default EventBus only between onResume and onPause, and each resume asks it for data again.
 * populateColors fills the list when given at least one color, and onLoad shows or hides the
 * progress bar on the main thread.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.calc.MiscUtils;
import app.color.ColorAdapter;
import app.color.ColorPresenter;
import app.color.ColorSelectionView;
import app.injection.FeatureComponent;
import app.binding.LoadingRecyclerHolder;
import app.launch.AppUtils;
import app.lorsadex.AlvoLixViewModel;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectColorCytaVoFragment extends MvpFragment<ColorPresenter> implements ColorSelectionView {
	public LoadingRecyclerHolder binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The presenter holds this fragment as its view; cytaVo is cleared and the view model set
		// before setPresenter hands the presenter to the base.
		ColorPresenter presenter = new ColorPresenter(this);
		presenter.cytaVo = null;
		presenter.viewModel = (AlvoLixViewModel) ((FeatureComponent) AppUtils.getAppComponent()).getAlvoLixViewModelProvider().get();
		setPresenter(presenter);

		View view = getLayoutInflater().inflate(R.layout.settings_personalized_view_select_color_fragment, container, false);
		int id = R.id.pb_load;

		// Each lookup sets id first, so the exception below names the view that was missing; a
		// missing rv_colors, for example, leaves id at R.id.rv_colors.
		ProgressBar pb_load = (ProgressBar) MiscUtils.findViewByIdInChildren(id, view);
		if (pb_load != null) {
			id = R.id.rv_colors;
			RecyclerView rv_colors = (RecyclerView) MiscUtils.findViewByIdInChildren(id, view);
			if (rv_colors != null) {
				id = R.id.tv_header_title;
				// The header title and help text views are only checked for presence and are not
				// kept.
				if ((TextView) MiscUtils.findViewByIdInChildren(id, view) != null) {
					id = R.id.tv_text_help;
					if ((TextView) MiscUtils.findViewByIdInChildren(id, view) != null) {
						// The cast requires the layout's root to be a RelativeLayout; any other
						// root throws ClassCastException.
						RelativeLayout relativeLayout = (RelativeLayout) view;
						binding = new LoadingRecyclerHolder(relativeLayout, pb_load, rv_colors);
						setRootView(relativeLayout);
						return super.onCreateView(inflater, container, savedInstanceState);
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Registering before getData lets events raised by the load reach the presenter; paired
		// with unregister in onPause, it is registered at most once while visible.
		EventBus.getDefault().register(this.presenter);
		this.presenter.getData();
	}

	@Override
	public final void onPause() {
		EventBus.getDefault().unregister(this.presenter);
		super.onPause();
	}

	@Override
	public final void onError(int displayCodeResId) {
		super.onError(displayCodeResId);
	}

	/**
	 * A null or empty list leaves the current adapter in place. For a list of three colors, a new
	 * linear layout manager and a ColorAdapter sharing the presenter replace any earlier ones.
	 */
	public static void populateColors(SelectColorCytaVoFragment fragment, List colorLists) {
		if (colorLists != null && colorLists.size() > 0) {
			fragment.getActivity();
			ExtendedLinearLayoutManager linearLayoutManager = new ExtendedLinearLayoutManager();
			fragment.binding.recyclerView.setLayoutManager(linearLayoutManager);
			ColorAdapter adapter = new ColorAdapter(colorLists, fragment.presenter);
			fragment.binding.recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public final void onLoad(boolean show) {
		// Posting to the main looper lets onLoad be called from any thread; GONE hides the
		// progress bar without it taking space.
		new Handler(Looper.getMainLooper())
				.post(() -> binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE));
	}
}
