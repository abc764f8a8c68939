package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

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

}
