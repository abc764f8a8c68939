package app.backstack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.fragment.FragmentKey;

/**
 * The history of a Backstack and the changes queued on it. A change runs only while a listener
 * is attached; it becomes the history when the listener completes it, and the next one runs.
 */
public class BackstackCore {

	private static final class Pending {
		final List<FragmentKey> keys;
		final int direction;

		Pending(List<FragmentKey> keys, int direction) {
			this.keys = keys;
			this.direction = direction;
		}
	}

	private List<FragmentKey> history;
	private final LinkedList<Pending> queue = new LinkedList<>();
	private StateChangeListener listener;
	private boolean detached;
	private boolean initialized;
	private StateChange running;

	public BackstackCore(KeyList initialKeys) {
		history = initialKeys.keys;
	}

	public List<FragmentKey> getHistory() {
		return history;
	}

	/** The history as it stands once every queued change has run. */
	public List<FragmentKey> targetHistory() {
		return queue.isEmpty() ? history : queue.getLast().keys;
	}

	public void enqueue(List<FragmentKey> keys, int direction) {
		queue.add(new Pending(Collections.unmodifiableList(new ArrayList<>(keys)), direction));
		run();
	}

	/**
	 * The first listener is shown the whole history as a change from nothing; a listener that
	 * attaches later (after a configuration change) finds its fragments restored and only
	 * receives the changes still queued.
	 */
	public void setListener(StateChangeListener listener) {
		this.listener = listener;
		if (listener != null && !initialized) {
			initialized = true;
			queue.addFirst(new Pending(history, 0));
			history = Collections.emptyList();
		}
		run();
	}

	/** While detached (its activity paused), changes wait in the queue. */
	public void setDetached(boolean detached) {
		this.detached = detached;
		run();
	}

	private void run() {
		if (running != null || listener == null || detached || queue.isEmpty()) {
			return;
		}
		Pending next = queue.removeFirst();
		final StateChange change = new StateChange(history, next.keys, next.direction);
		running = change;
		listener.handleStateChange(change, new StateChangeCallback() {
			@Override
			public void completeStateChange() {
				if (running != change) {
					throw new IllegalStateException("State change completion cannot be called multiple times!");
				}
				history = change.getNewKeys();
				running = null;
				run();
			}
		});
	}
}
