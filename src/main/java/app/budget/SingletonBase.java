package app.budget;

import contracts.UiEvent;

/**
 * Marker base for singleton UI events. It adds no members.
 */
public abstract class SingletonBase implements UiEvent {
}
