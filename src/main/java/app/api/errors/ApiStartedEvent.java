package app.api.errors;

/**
 * Posted sticky on the EventBus once the API has started; the splash waits for it.
 */
public final class ApiStartedEvent {
}
