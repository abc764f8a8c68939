package app.ui;

/**
 * What the settings e-mail screen shows (SettingsEmailModel.state): one of the app.options states
 * EmailVerified, NoEmail, NewEmailUnverified, NoUserProfile or CurrentEmailUnverified.
 */
public abstract class ScreenState {
}
