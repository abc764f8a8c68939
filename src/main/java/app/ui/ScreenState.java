package app.ui;

/**
 * What the settings e-mail screen shows (SettingsEmailModel.state): one of the app.options states
 * OptionBeta, OptionDelta, OptionEpsilon, OptionEta or OptionNone.
 */
public abstract class ScreenState {
}
