/*
 * Task that runs a wrapped Runnable and shows BaseTask's submission time and blocking flag in
 * toString.
 */
package dispatch.types;

import app.text.CommonUtils;

import dispatchers.Identity;

public final class TaskRunnable extends BaseTask {
    public final Runnable task;

    public TaskRunnable(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        // A blocking task of class Foo submitted at 100 reads Task[Foo@H, 100, Blocking], where H
        // is Identity.hexHash(task).
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(this.task.getClass().getSimpleName());
        sb.append('@');
        sb.append(Identity.hexHash(this.task));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        return CommonUtils.appendStringAndChar(sb, this.blocking ? "Blocking" : "Non-blocking", ']');
    }
}
