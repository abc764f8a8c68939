/*
 * Holds a settings screen's views: title, subtitle and footer texts, four editable label rows, an
 * action card, four switch rows, a LinearLayout container and a featurebase ProgressBar. All
 * fields are final and set once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout;
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsLabelWithEditableLayout;
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsSwitchLayout;

public final class SettingsBinding {
  public final TextView titleText;

  public final SettingsLabelWithEditableLayout labelOne;

  public final SettingsLabelWithEditableLayout labelTwo;

  public final SettingsLabelWithEditableLayout labelThree;

  public final SettingsLabelWithEditableLayout labelFour;

  public final ActionCardLayout actionCard;

  public final TextView subtitleText;

  public final SettingsSwitchLayout switchOne;

  public final SettingsSwitchLayout switchTwo;

  public final SettingsSwitchLayout switchThree;

  public final LinearLayout container;

  public final TextView footerText;

  public final ProgressBar progressBar;

  public final SettingsSwitchLayout switchFour;

  /**
   * Arguments map by position. The four SettingsLabelWithEditableLayout arguments fill labelOne
   * through labelFour in order, and the first three SettingsSwitchLayout arguments fill switchOne
   * to switchThree. The fourth switch comes last, after the container, footer text and progress
   * bar, and fills switchFour. Like-typed arguments can be swapped without a compile error, so a
   * caller that reorders them binds the wrong rows.
   */
  public SettingsBinding(RelativeLayout relativelayout, TextView titleText,
      SettingsLabelWithEditableLayout settingslabelwitheditablelayout, SettingsLabelWithEditableLayout settingslabelwitheditablelayout1,
      SettingsLabelWithEditableLayout settingslabelwitheditablelayout2, SettingsLabelWithEditableLayout settingslabelwitheditablelayout3,
      ActionCardLayout actioncardlayout, TextView subtitleText, SettingsSwitchLayout settingsswitchlayout,
      SettingsSwitchLayout settingsswitchlayout1, SettingsSwitchLayout settingsswitchlayout2, LinearLayout linearlayout,
      TextView footerText, ProgressBar progressbar, SettingsSwitchLayout settingsswitchlayout3) {
    this.titleText = titleText;
    labelOne = settingslabelwitheditablelayout;
    labelTwo = settingslabelwitheditablelayout1;
    labelThree = settingslabelwitheditablelayout2;
    labelFour = settingslabelwitheditablelayout3;
    actionCard = actioncardlayout;
    this.subtitleText = subtitleText;
    switchOne = settingsswitchlayout;
    switchTwo = settingsswitchlayout1;
    switchThree = settingsswitchlayout2;
    container = linearlayout;
    this.footerText = footerText;
    progressBar = progressbar;
    switchFour = settingsswitchlayout3;
  }
}
