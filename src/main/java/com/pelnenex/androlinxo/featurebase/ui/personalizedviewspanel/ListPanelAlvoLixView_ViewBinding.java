/*
 * Connects a ListPanelAlvoLixView to its layout. The constructor finds each required view by id,
 * stores it in the target's fields, and attaches debounced click listeners: the slider content
 * area calls close, and the create button calls onClick with the tapped view. The two clicked
 * views are also kept here so that unbind can remove their listeners. unbind may run once: it
 * clears the target's five view fields and both listeners, and a later call throws
 * IllegalStateException.
 */
package com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class ListPanelAlvoLixView_ViewBinding implements Unbinder {
    private ListPanelAlvoLixView target;

    private View viewSliderContent;

    private View viewSliderCreate;

    public ListPanelAlvoLixView_ViewBinding(final ListPanelAlvoLixView target, View source) {
        this.target = target;

        // Looked up as a View and then cast, because the same view is stored in a field and also
        // given the close handler.
        View view = Utils.findRequiredView(source, ResourceIds.ViewIds.rl_slider_content, "field 'rlSliderContent' and method 'close'");
        target.rlSliderContent = Utils.castView(view, ResourceIds.ViewIds.rl_slider_content, "field 'rlSliderContent'", RelativeLayout.class);
        viewSliderContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.tvSliderTextHelp = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_slider_text_help, "field 'tvSliderTextHelp'", TextView.class);
        target.rvSliderViews = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rv_slider_views, "field 'rvSliderViews'", RecyclerView.class);
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_slider_create_view, "field 'btSliderCreateView'");
        target.btSliderCreateView = Utils.castView(view, ResourceIds.ViewIds.bt_slider_create_view, "field 'btSliderCreateView'", TextView.class);
        viewSliderCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view itself to the target's onClick.
                target.onClick(v);
            }
        });
        target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pb_load, "field 'pbLoad'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ListPanelAlvoLixView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first means a repeated unbind fails the check above.
        this.target = null;

        target.rlSliderContent = null;
        target.tvSliderTextHelp = null;
        target.rvSliderViews = null;
        target.btSliderCreateView = null;
        target.pbLoad = null;

        // The anonymous listeners capture the target, so removing them drops the views' references
        // to it.
        viewSliderContent.setOnClickListener(null);
        viewSliderContent = null;
        viewSliderCreate.setOnClickListener(null);
        viewSliderCreate = null;
    }
}
