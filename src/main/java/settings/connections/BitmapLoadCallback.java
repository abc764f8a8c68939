/*
 * Picasso Target that places a loaded image or a fallback image in the icon view of the given
 * holder's binding. A loaded bitmap is wrapped in a BitmapDrawable built with the view context's
 * resources. On failure, the drawable Picasso supplies is set directly, and onPrepareLoad does
 * nothing.
 */
package settings.connections;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class BitmapLoadCallback implements Target {

    public final SettingsConnectionViewHolder holder;

    public BitmapLoadCallback(final SettingsConnectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
        // A null bitmap leaves the current icon unchanged.
        if (bitmap != null) {
            holder.getBinding().iconImage.setImageDrawable(new BitmapDrawable(holder.getBinding().iconImage.getContext().getResources(), bitmap));
        }
    }

    @Override
    public void onBitmapFailed(final Exception exc, final Drawable drawable) {
        this.holder.getBinding().iconImage.setImageDrawable(drawable);
    }

    @Override
    public void onPrepareLoad(final Drawable drawable) {
    }
}
