/*
 * Abstract, empty base that gives each subclass the StateMarker type.
 */
package app.budget;

import statemachine.StateMarker;

public abstract class ConfigBase implements StateMarker {
}
