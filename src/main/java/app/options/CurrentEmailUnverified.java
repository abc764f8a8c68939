/*
 * Final ScreenState subtype without fields, shared as one static INSTANCE.
 */
package app.options;

import app.ui.ScreenState;
public final class CurrentEmailUnverified extends ScreenState {
	public static final CurrentEmailUnverified INSTANCE = new CurrentEmailUnverified();
}
