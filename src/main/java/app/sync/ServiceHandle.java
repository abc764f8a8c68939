package app.sync;

/**
 * Declares no members; ServiceFactory casts a provider's result to this type.
 */
public interface ServiceHandle {
}
