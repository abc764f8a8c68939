package app.state;

/**
 * Where sending the activation e-mail stands (settings e-mail screen): ActivationEmailSending while it is
 * sent, ActivationEmailSent once sent, ActivationEmailFailed when it failed.
 */
public abstract class ActivationEmailState {
}
