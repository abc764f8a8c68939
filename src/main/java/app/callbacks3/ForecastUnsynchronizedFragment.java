/*
 * Fragment that inflates the unsynchronized-account forecast layout and checks that its four
 * required child views exist. It keeps the root, message and icon in an ImageViewHolder for the
 * later steps. onAttach injects dependencies before the superclass attach runs. onCreateView sets
 * the holder and onViewCreated reads it, so the two must run in that order. onViewCreated also
 * puts a click handler on the root and tints the icon with primarySystem.
 */
package app.callbacks3;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account4.FragmentInjector;
import app.binding.ImageViewHolder;
import compat.ColorResolver;
import app.daterange2.ViewClickHandler;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BroadcastAwareFragment;

public class ForecastUnsynchronizedFragment extends BroadcastAwareFragment {
    public static final int NO_POSITION = 0;

    /**
     * Set in onCreateView and null before it; onViewCreated dereferences it, so a view callback
     * before onCreateView would throw.
     */
    public ImageViewHolder binding;

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are in place before any
        // superclass attach logic uses them.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // parent; passing true would add it twice.
        View root = inflater.inflate(R.layout.forecast_unsynchronized_account_fragment, parent, false);
        TextView message = (TextView) ViewBindings.findChildViewById(root, R.id.forecast_unsynchronized_account_message);
        // Each lookup fails fast with a NullPointerException naming the missing view's resource
        // name, so a layout without the view fails here instead of at some later use.
        if (message == null) {
            int id = R.id.forecast_unsynchronized_account_message;
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.forecast_unsynchronized_account_unavailable_icon);
        if (icon == null) {
            int id = R.id.forecast_unsynchronized_account_unavailable_icon;
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The unavailable layout and its message are only checked for presence; they are not
        // stored in the holder.
        LinearLayout unavailableLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.forecast_unsynchronized_account_unavailable_layout);
        if (unavailableLayout == null) {
            int id = R.id.forecast_unsynchronized_account_unavailable_layout;
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView unavailableMessage = (TextView) ViewBindings.findChildViewById(root, R.id.forecast_unsynchronized_account_unavailable_message);
        if (unavailableMessage == null) {
            int id = R.id.forecast_unsynchronized_account_unavailable_message;
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root element to be a RelativeLayout; any other root type
        // throws ClassCastException.
        RelativeLayout binding = (RelativeLayout) root;
        this.binding = new ImageViewHolder(binding, message, icon);
        return binding;
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Clicks anywhere on the root go to a ViewClickHandler built with this fragment and the
        // constant 13.
        root.setOnClickListener(new ViewClickHandler(this, 13));

        ImageView icon = this.binding.imageView;
        // Cleared first, so that when no context is available the icon ends with no tint rather
        // than an earlier one.
        icon.clearColorFilter();
        // getContext() is null when the fragment is not attached to a host; the tint is then
        // skipped.
        if (getContext() != null) {
            int color = ColorResolver.getColor(getContext(), R.color.primarySystem);
            this.binding.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        isAdded();
    }
}
