/*
 * ArrayList of DialogButton whose contains, indexOf, lastIndexOf and remove(Object) turn away any
 * argument that is not a DialogButton before the ArrayList lookup. Rejected arguments give false
 * from contains and remove, and -1 from the index methods. Null fails instanceof, so a null stored
 * in the list is never found by these methods.
 */
package app.signup;

import app.ui.DialogButton;

import java.util.ArrayList;

/**
 * A list whose lookups and removals only match items of type DialogButton.
 */
public final class BreakItemList extends ArrayList<DialogButton> {

	@Override
	public boolean contains(Object item) {
		if (!(item instanceof DialogButton)) {
			return false;
		}
		return super.contains(item);
	}

	@Override
	public int indexOf(Object item) {
		if (!(item instanceof DialogButton)) {
			return -1;
		}
		return super.indexOf(item);
	}

	@Override
	public int lastIndexOf(Object item) {
		if (!(item instanceof DialogButton)) {
			return -1;
		}
		return super.lastIndexOf(item);
	}

	@Override
	public boolean remove(Object item) {
		if (!(item instanceof DialogButton)) {
			return false;
		}
		return super.remove(item);
	}

}
