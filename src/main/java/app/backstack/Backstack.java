package app.backstack;

import java.util.ArrayList;
import java.util.List;

import app.fragment.FragmentKey;

/**
 * The step history of a keyed flow (login process, credential update, payment). Its moves are
 * queued on the core and shown by the attached StateChangeListener one after the other.
 */
public class Backstack {

	public BackstackCore core;

	public boolean isEmpty() {
		return core.getHistory().isEmpty();
	}

	/** Shows key: back to it when the history holds it, else pushed on top. */
	public void goTo(FragmentKey key) {
		List<FragmentKey> keys = new ArrayList<>(core.targetHistory());
		int index = keys.indexOf(key);
		if (index < 0) {
			keys.add(key);
			core.enqueue(keys, 1);
		} else {
			core.enqueue(keys.subList(0, index + 1), index == keys.size() - 1 ? 0 : -1);
		}
	}

	/** Drops the top key; false when only one key is left, for the caller to leave the flow. */
	public boolean goBack() {
		List<FragmentKey> keys = core.targetHistory();
		if (keys.size() <= 1) {
			return false;
		}
		core.enqueue(keys.subList(0, keys.size() - 1), -1);
		return true;
	}

	/** Goes back to the first step of the flow, dropping the steps above it. */
	public void clearBackstack() {
		List<FragmentKey> keys = core.targetHistory();
		if (keys.size() > 1) {
			core.enqueue(keys.subList(0, 1), -1);
		}
	}

	public void setHistory(KeyList history, int direction) {
		core.enqueue(history.keys, direction);
	}

	public void setStateChangeListener(StateChangeListener listener) {
		core.setListener(listener);
	}
}
