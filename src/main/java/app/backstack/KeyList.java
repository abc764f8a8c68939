package app.backstack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.fragment.FragmentKey;

/**
 * A history of step keys, bottom first: the last key is the step on screen.
 */
public class KeyList {

	public final List<FragmentKey> keys;

	public KeyList(List<FragmentKey> keys) {
		this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
	}

	public static KeyList of(FragmentKey... keys) {
		return new KeyList(Arrays.asList(keys));
	}
}
