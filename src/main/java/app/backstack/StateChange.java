package app.backstack;

import java.util.List;

import app.fragment.FragmentKey;

/**
 * One move of the history: the keys before and after, and its direction (1 forward, -1 back,
 * 0 replaced).
 */
public class StateChange {

	private final List<FragmentKey> previousKeys;
	private final List<FragmentKey> newKeys;
	private final int direction;

	public StateChange(List<FragmentKey> previousKeys, List<FragmentKey> newKeys, int direction) {
		this.previousKeys = previousKeys;
		this.newKeys = newKeys;
		this.direction = direction;
	}

	public List<FragmentKey> getPreviousKeys() {
		return previousKeys;
	}

	public List<FragmentKey> getNewKeys() {
		return newKeys;
	}

	public int getDirection() {
		return direction;
	}

	/** The key on top of the new history, null when it is empty. */
	public FragmentKey to() {
		return getKeyAt(newKeys, 1);
	}

	/** The key at position fromTop of keys counted from the top (1 is the top), or null. */
	public FragmentKey getKeyAt(List<FragmentKey> keys, int fromTop) {
		int index = keys.size() - fromTop;
		return index >= 0 && index < keys.size() ? keys.get(index) : null;
	}

	public static KeyList keysOf(List<FragmentKey> keys) {
		return new KeyList(keys);
	}
}
