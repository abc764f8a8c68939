/*
 * Builds the type list screen with a TypePresenter that has this fragment as its view.
 * onCreateView inflates the layout, checks that the list, header title and help text exist, and
 * keeps only the root and list in a RecyclerOnlyHolder. Data is requested once in onViewCreated,
 * while the presenter is registered on the default EventBus only between onResume and onPause.
 * populateTypes fills the list with a TypeAdapter when given at least one type, and onLoad does
 * nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.calc.MiscUtils;
import app.binding.RecyclerOnlyHolder;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import app.lorsadex.AlvoLixViewModel;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;

import viewtype.TypeAdapter;
import viewtype.TypePresenter;
import viewtype.TypeSelectionView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectTypeCytaVoFragment extends MvpFragment<TypePresenter> implements TypeSelectionView {
	public RecyclerOnlyHolder binding;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TypePresenter presenter = new TypePresenter(this);
		AlvoLixViewModel viewModel = (AlvoLixViewModel) ((FeatureComponent) AppUtils.getAppComponent()).getAlvoLixViewModelProvider().get();
		setPresenter(presenter);
		
		int layout = R.layout.settings_personalized_view_select_type_fragment;
		View v = getLayoutInflater().inflate(layout, container, false /*attachToRoot*/);
		
		// id tracks the lookup in progress, so the exception names the first missing view; if
		// rv_types is absent, id is still R.id.rv_types when the throw runs.
		int id = R.id.rv_types;
		View view = MiscUtils.findViewByIdInChildren(id, v);
		
		if (view != null) {
			RecyclerView recyclerView = (RecyclerView) view;
			
			id = R.id.tv_header_title;
			view = MiscUtils.findViewByIdInChildren(id, v);
			
			if (view != null) {
				// The header title and help text are only checked for presence and are not stored
				// in the binding.
				TextView headerTitle = (TextView) view;
				
				id = R.id.tv_text_help;
				view = MiscUtils.findViewByIdInChildren(id, v);
				
				if (view != null) {
					TextView helpText = (TextView) view;
					// The cast requires the inflated root to be a RelativeLayout; any other root
					// throws ClassCastException.
					RelativeLayout rootContainer = (RelativeLayout) v;
					binding = new  RecyclerOnlyHolder(rootContainer, recyclerView);
					setRootView(rootContainer);
					return super.onCreateView(inflater, container, savedInstanceState);
				}
			}
		}
		
		// Reached only when one of the three lookups returned null.
		String missingId = v.getResources()
												.getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
																			 .concat(missingId));
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getData runs here, before onResume registers the presenter on EventBus, and returning
		// from another screen does not load again.
		presenter.getData();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Paired with unregister in onPause, so registration is not doubled across resumes.
		EventBus.getDefault().register(this.presenter);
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
	
	@Override
	public final void onLoad(boolean show) {
	}
	
	/**
	 * A null or empty list leaves the list unchanged; otherwise a new layout manager and
	 * TypeAdapter replace any earlier ones. Unlike the color list, the adapter is built without
	 * the presenter.
	 */
	public static void populateTypes(SelectTypeCytaVoFragment fragment, ArrayList types) {
		if (types != null && types.size() > 0) {
			fragment.getActivity();
			ExtendedLinearLayoutManager recyclerViewLayoutManager = new ExtendedLinearLayoutManager();
			fragment.binding.recyclerView.setLayoutManager(recyclerViewLayoutManager);
			TypeAdapter adapter = new TypeAdapter(types);
			fragment.binding.recyclerView.setAdapter(adapter);
		}
	}
}
