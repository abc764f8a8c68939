package app.binding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivationLayout;

/**
 * Views of the alert settings screen inside a ScrollView: two activation layouts, eleven
 * TextViews, eight RelativeLayouts and seventeen CheckBoxes, all final and set only in the
 * constructor.
 */
public final class AlertSettingsBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * firstActivationLayout and secondActivationLayout share a type, so only position tells them
   * apart.
   */
  @NonNull
  public final AlertSettingActivationLayout firstActivationLayout;

  @NonNull
  public final AlertSettingActivationLayout secondActivationLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  /**
   * Views are numbered within their own type, not by position. firstCheckBox follows fourthLayout,
   * and seventhText sits between secondCheckBox and fifthLayout.
   */
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final RelativeLayout fifthLayout;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final RelativeLayout sixthLayout;

  @NonNull
  public final CheckBox sixthCheckBox;

  @NonNull
  public final CheckBox seventhCheckBox;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final RelativeLayout seventhLayout;

  @NonNull
  public final CheckBox eighthCheckBox;

  @NonNull
  public final CheckBox ninthCheckBox;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final RelativeLayout eighthLayout;

  @NonNull
  public final CheckBox tenthCheckBox;

  @NonNull
  public final CheckBox eleventhCheckBox;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final CheckBox twelfthCheckBox;

  @NonNull
  public final CheckBox thirteenthCheckBox;

  @NonNull
  public final CheckBox fourteenthCheckBox;

  @NonNull
  public final CheckBox fifteenthCheckBox;

  @NonNull
  public final CheckBox sixteenthCheckBox;

  @NonNull
  public final CheckBox seventeenthCheckBox;

  /**
   * Parameters follow the field declaration order exactly, with texts, layouts and check boxes
   * interleaved. A new view must go in at the same position in the fields, the parameters, the
   * assignments and every call. Because many parameters share a type, a misplaced argument still
   * compiles.
   */
  public AlertSettingsBinding(@NonNull ScrollView rootView,
      @NonNull AlertSettingActivationLayout firstActivationLayout,
      @NonNull AlertSettingActivationLayout secondActivationLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull RelativeLayout firstLayout, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull RelativeLayout fourthLayout, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull TextView seventhText,
      @NonNull RelativeLayout fifthLayout, @NonNull CheckBox thirdCheckBox,
      @NonNull CheckBox fourthCheckBox, @NonNull TextView eighthText,
      @NonNull CheckBox fifthCheckBox, @NonNull RelativeLayout sixthLayout,
      @NonNull CheckBox sixthCheckBox, @NonNull CheckBox seventhCheckBox,
      @NonNull TextView ninthText, @NonNull RelativeLayout seventhLayout,
      @NonNull CheckBox eighthCheckBox, @NonNull CheckBox ninthCheckBox,
      @NonNull TextView tenthText, @NonNull RelativeLayout eighthLayout,
      @NonNull CheckBox tenthCheckBox, @NonNull CheckBox eleventhCheckBox,
      @NonNull TextView eleventhText, @NonNull CheckBox twelfthCheckBox,
      @NonNull CheckBox thirteenthCheckBox, @NonNull CheckBox fourteenthCheckBox,
      @NonNull CheckBox fifteenthCheckBox, @NonNull CheckBox sixteenthCheckBox,
      @NonNull CheckBox seventeenthCheckBox) {
    this.rootView = rootView;
    this.firstActivationLayout = firstActivationLayout;
    this.secondActivationLayout = secondActivationLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstLayout = firstLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.seventhText = seventhText;
    this.fifthLayout = fifthLayout;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.eighthText = eighthText;
    this.fifthCheckBox = fifthCheckBox;
    this.sixthLayout = sixthLayout;
    this.sixthCheckBox = sixthCheckBox;
    this.seventhCheckBox = seventhCheckBox;
    this.ninthText = ninthText;
    this.seventhLayout = seventhLayout;
    this.eighthCheckBox = eighthCheckBox;
    this.ninthCheckBox = ninthCheckBox;
    this.tenthText = tenthText;
    this.eighthLayout = eighthLayout;
    this.tenthCheckBox = tenthCheckBox;
    this.eleventhCheckBox = eleventhCheckBox;
    this.eleventhText = eleventhText;
    this.twelfthCheckBox = twelfthCheckBox;
    this.thirteenthCheckBox = thirteenthCheckBox;
    this.fourteenthCheckBox = fourteenthCheckBox;
    this.fifteenthCheckBox = fifteenthCheckBox;
    this.sixteenthCheckBox = sixteenthCheckBox;
    this.seventeenthCheckBox = seventeenthCheckBox;
  }
}
