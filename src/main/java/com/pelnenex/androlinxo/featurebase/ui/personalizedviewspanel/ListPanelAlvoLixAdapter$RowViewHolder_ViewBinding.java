/*
 * Fills the four row views of a ListPanelAlvoLixAdapter row holder by looking up each id in the
 * given item view and casting it to the declared type. A missing view or a wrong type makes the
 * lookup throw.
 */
package com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class ListPanelAlvoLixAdapter$RowViewHolder_ViewBinding implements Unbinder {
    private ListPanelAlvoLixAdapter.RowViewHolder target;

    public ListPanelAlvoLixAdapter$RowViewHolder_ViewBinding(ListPanelAlvoLixAdapter.RowViewHolder target, View source) {
        this.target = target;

        target.ivColor = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.iv_color, "field 'ivColor'", ImageView.class);
        target.tvViewName = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_view_name, "field 'tvViewName'", TextView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.scView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.sc_view, "field 'scView'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        // Only drops the reference to the holder. The holder's view fields stay set, and calling
        // this again does not throw.
        target = null;
    }
}
