/*
 * Screen for choosing a target to move to. It creates its presenter with viewId, subscribes and
 * requests data on resume, unsubscribes on pause, and shows what the presenter sends back. The
 * presenter reports loading, rows and closing through the Screen callbacks. onLoad and setViews
 * post their work to the main thread, where the progress bar and the list swap visibility and a
 * fresh adapter is built.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;
import com.pelnenex.androlinxo.model.CytaVoRow;

import util.log.Logger;

import java.util.List;

public class SelectCytaVoToMoveFragment extends BaseFragment<SelectCytaVoToMoveContract.Presenter> implements SelectCytaVoToMoveContract.Screen {
   @BindView(ResourceIds.ViewIds.rvViews)
   RecyclerView rvViews;
   @BindView(ResourceIds.ViewIds.pbLoad)
   ProgressBar pbLoad;
   /**
    * This must be set before onCreateView, because that is the only place it is passed to the
    * presenter.
    */
   public String viewId;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      setPresenter(new SelectCytaVoToMovePresenter(this, viewId));
      setLayout(ResourceIds.LayoutIds.fragmentSelectViewToMove);
      return super.onCreateView(inflater, container, bundle);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public void onResume() {
      super.onResume();
      // getData runs on every resume, so returning to the screen reloads the rows.
      presenter.subscribe();
      presenter.getData();
   }

   @Override
   public void onPause() {
      presenter.unsubscribe();
      super.onPause();
   }

   @Override
   public void onLoad(final boolean isLoading) {
      // view updates must run on the main thread
      new Handler(Looper.getMainLooper()).post(() -> showLoading(isLoading));
   }

   private void showLoading(boolean isLoading) {
      if (isLoading) {
         rvViews.setVisibility(View.GONE);
         pbLoad.setVisibility(View.VISIBLE);
      } else {
         rvViews.setVisibility(View.VISIBLE);
         pbLoad.setVisibility(View.GONE);
      }

   }

   @Override
   public void onError(int code) {
      super.onError(code);
   }

   @Override
   public final void setViews(final List<CytaVoRow> data) {
      new Handler(Looper.getMainLooper()).post(() -> showViews(data));
   }

   private void showViews(List data) {
      // Null or empty data leaves the previous adapter and rows on screen.
      if (data != null && data.size() != 0) {
         getActivity();
         ExtendedLinearLayoutManager layoutManager = new ExtendedLinearLayoutManager();
         rvViews.setLayoutManager(layoutManager);
         SelectCytaVoToMoveContract.Presenter listener = presenter;
         // Every non-empty update creates a new layout manager and adapter, replacing the old list
         // instead of changing it in place.
         SelectCytaVoToMoveAdapter adapter = new SelectCytaVoToMoveAdapter(data, listener);
         rvViews.setAdapter(adapter);
      }

   }

   @Override
   public final void close() {
      getActivity().onBackPressed();
   }

   /**
    * Server errors are only logged, and the screen stays as it was.
    */
   @Override
   public final void onError(int codeServer, String message) {
      Logger.error("Code : " + codeServer + " - Message : " + message);
   }
}
