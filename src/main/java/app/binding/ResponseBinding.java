/*
 * Holds a response screen's root, frame container, nested BreadCrumbBinding, left and right icons,
 * message text, status layout and ResponseView, all assigned once in the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.response.ResponseView;

public final class ResponseBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BreadCrumbBinding innerBinding;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final ResponseView responseView;

  @NonNull
  public final ImageView rightIcon;

  /**
   * The root argument is kept as root, and responseLayout is stored as statusLayout. The nested
   * binding must be built by the caller first.
   */
  public ResponseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull BreadCrumbBinding innerBinding, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RelativeLayout responseLayout,
      @NonNull TextView messageText, @NonNull ResponseView responseView) {
    this.root = rootView;
    this.container = container;
    this.innerBinding = innerBinding;
    this.leftIcon = leftIcon;
    this.messageText = messageText;
    this.statusLayout = responseLayout;
    this.responseView = responseView;
    this.rightIcon = rightIcon;
  }

}
