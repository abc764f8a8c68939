/*
 * Binds a LinearLayout whose child with id tv_date becomes titleText, throwing a
 * NullPointerException naming that id when it is missing; getRoot returns the layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class ContainerTextBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * The second argument is stored as titleText, whatever its parameter name.
   */
  public ContainerTextBinding(@NonNull LinearLayout container, @NonNull TextView stackInfo) {
    this.container = container;
    this.titleText = stackInfo;
  }

  @NonNull
  public static ContainerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView stackInfo = ViewBindings.findChildViewById(rootView, id);
      if (stackInfo == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, since it is cast and kept as container.
      return new ContainerTextBinding((LinearLayout) rootView, stackInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return container;
  }
}
