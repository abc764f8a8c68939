package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class HeaderInfoBinding {
  /**
   * Fields are declared out of numeric order; the constructor alone fixes which view each holds.
   */
  @NonNull public final TextView eighthText;

  @NonNull public final TextView fifthText;

  @NonNull public final TextView fourthText;

  @NonNull public final TextView firstText;

  @NonNull public final TextView seventhText;

  @NonNull public final TextView sixthText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  /**
   * infosBody becomes firstText, infosTitle becomes secondText, first becomes thirdText, and so on
   * to message as eighthText. The argument named sixth fills seventhText.
   */
  public HeaderInfoBinding(@NonNull TextView infosBody,
      @NonNull TextView infosTitle, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third,
      @NonNull TextView fourth, @NonNull TextView sixth,
      @NonNull TextView message) {
    this.firstText = infosBody;
    this.secondText = infosTitle;
    this.thirdText = first;
    this.fourthText = second;
    this.fifthText = third;
    this.sixthText = fourth;
    this.seventhText = sixth;
    this.eighthText = message;
  }

  @NonNull
  public static HeaderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infosBody;
      TextView infosBody = ViewBindings.findChildViewById(rootView, id);
      if (infosBody == null) {
        break missingId;
      }
      id = R.id.infosTitle;
      TextView infosTitle = ViewBindings.findChildViewById(rootView, id);
      if (infosTitle == null) {
        break missingId;
      }
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      id = R.id.fourth;
      TextView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }
      id = R.id.sixth;
      TextView sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      return new HeaderInfoBinding(infosBody, infosTitle, first, second, third, fourth, sixth, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
