/*
 * Narrows the Object-typed lookup and removal methods of an ArrayList of DialogButton, so any
 * argument that is not a DialogButton is turned away before the list is searched.
 */
package app.inapp.observers;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class BreakItemListAlt extends ArrayList<DialogButton> {

	public static final int INITIAL_VALUE;

	static {
		INITIAL_VALUE = 0;
	}

	public final boolean contains(final Object object)
	{
		// A null argument also fails instanceof, so a null element stored in the list is never
		// found or removed through these methods.
		if (!(object instanceof DialogButton)) {
			return false;
		}
		return super.contains((DialogButton) object);
	}

	public final int indexOf(final Object object)
	{
		if (!(object instanceof DialogButton)) {
			return -1;
		}
		return super.indexOf((DialogButton) object);
	}

	public final int lastIndexOf(final Object object)
	{
		if (!(object instanceof DialogButton)) {
			return -1;
		}
		return super.lastIndexOf((DialogButton) object);
	}

	public final boolean remove(final Object object)
	{
		if (!(object instanceof DialogButton)) {
			return false;
		}
		return super.remove((DialogButton) object);
	}
}
