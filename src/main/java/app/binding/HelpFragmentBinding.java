/*
 * Holds a body LinearLayout and six TextViews of a ScrollView-rooted help screen in final fields
 * set by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HelpFragmentBinding {
  @NonNull public final LinearLayout linearLayout;

  @NonNull public final TextView fifthText;

  @NonNull public final TextView fourthText;

  @NonNull public final TextView firstText;

  @NonNull public final TextView sixthText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  /**
   * Text fields are filled one step behind their parameter names: infosSecond becomes firstText,
   * and so on up to infosSeventh, which becomes sixthText.
   */
  public HelpFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bodyLayout, @NonNull TextView infosSecond,
      @NonNull TextView infosThird, @NonNull TextView infosFourth,
      @NonNull TextView infosFifth, @NonNull TextView infosSixth,
      @NonNull TextView infosSeventh) {
    this.linearLayout = bodyLayout;
    this.firstText = infosSecond;
    this.secondText = infosThird;
    this.thirdText = infosFourth;
    this.fourthText = infosFifth;
    this.fifthText = infosSixth;
    this.sixthText = infosSeventh;
  }

}
