/*
 * Abstract, empty base that gives each subclass the UiEvent type.
 */
package app.budget;

import statemachine.UiEvent;

public abstract class SingletonBase implements UiEvent {
}
