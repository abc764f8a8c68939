/*
 * Runnable base that carries a submission time and a blocking flag.
 */
package dispatch.types;

public abstract class BaseTask implements Runnable {
    public boolean blocking;
    public long submissionTime;

    public BaseTask(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
