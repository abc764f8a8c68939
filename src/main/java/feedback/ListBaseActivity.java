/*
 * Activity base that creates its ListView lazily inside a ViewFlipper and keeps the adapter it was
 * given. ensureListView builds the views only while listView is null: it sets the flipper as
 * content, attaches itemClickListener and posts showListRunnable to the handler. getListView,
 * setListAdapter and onRestoreInstanceState each call it first, so whichever runs earliest creates
 * the views. Both ensureListView and setListAdapter are synchronized on the activity.
 */
package feedback;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import app.receiver.DispatchRunnable;

import com.uservoice.uservoicesdk.R;

import base.BaseActivity;
import feedbackui.ItemClickListener;

public abstract class ListBaseActivity extends BaseActivity {
    public ListAdapter listAdapter;
    public ListView listView;
    public final Handler handler = new Handler();
    public boolean listShown = false;
    public final DispatchRunnable showListRunnable = new DispatchRunnable(this, 16);
    public final ItemClickListener itemClickListener = new ItemClickListener(this, 2);

    public final synchronized void ensureListView() {
        if (this.listView != null) {
            return;
        }
        ListView listView = new ListView(this);
        this.listView = listView;
        listView.setId(android.R.id.list);
        ViewFlipper viewFlipper = new ViewFlipper(this);
        viewFlipper.setId(R.id.uv_view_flipper);
        viewFlipper.addView(this.listView);
        setContentView(viewFlipper);
        this.listView.setOnItemClickListener(this.itemClickListener);
        if (this.listShown) {
            // This nested setListAdapter call enters ensureListView again, which returns at once
            // because listView is already set; synchronized locks are reentrant, so there is no
            // deadlock.
            setListAdapter(this.listAdapter);
        }
        // The runnable runs later on the handler's thread, after the content view has been set.
        this.handler.post(this.showListRunnable);
        this.listShown = true;
    }

    public ListView getListView() {
        ensureListView();
        return this.listView;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        ensureListView();
        super.onRestoreInstanceState(savedInstanceState);
    }

    public final synchronized void setListAdapter(ListAdapter listAdapter) {
        ensureListView();
        this.listAdapter = listAdapter;
        this.listView.setAdapter(listAdapter);
    }
}
