/*
 * Binds a RowViewHolder's three row views from its item view with ButterKnife. It also wires the
 * main layout's click to the holder's selectCytaVo through a debouncing listener. The constructor
 * does all the lookups, and unbind undoes them once by clearing the holder's fields and the click
 * listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.account.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectCytaVoAccountAdapter$RowViewHolder_ViewBinding implements Unbinder {
    private SelectCytaVoAccountAdapter.RowViewHolder target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View rowView;

    public SelectCytaVoAccountAdapter$RowViewHolder_ViewBinding(SelectCytaVoAccountAdapter.RowViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivColor = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.IV_COLOR, "field 'ivColor'", ImageView.class);
        target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.TV_NAME, "field 'tvName'", TextView.class);
        // Looked up untyped first because this one view serves both the rlMain field and the click
        // handler.
        view = butterknife.internal.Utils.findRequiredView(source, ResourceIds.ViewIds.RL_MAIN, "field 'rlMain' and method 'selectCytaVo'");
        target.rlMain = butterknife.internal.Utils.castView(view, ResourceIds.ViewIds.RL_MAIN, "field 'rlMain'", RelativeLayout.class);
        rowView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // selectCytaVo only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectCytaVo(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCytaVoAccountAdapter.RowViewHolder target = this.target;
        // A second unbind fails here, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivColor = null;
        target.tvName = null;
        target.rlMain = null;

        rowView.setOnClickListener(null);
        rowView = null;

    }
}
