package app.state;

/**
 * Where sending the activation e-mail stands (settings e-mail screen): OptionGamma while it is
 * sent, OptionZeta once sent, OptionAlpha when it failed.
 */
public abstract class ActivationEmailState {
}
