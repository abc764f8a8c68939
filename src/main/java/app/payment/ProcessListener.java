/*
 * Callback pair for a process: notifyStartProcess when it begins, notifyEndProcess with its
 * ProcessResult when it ends.
 */
package app.payment;

public interface ProcessListener {

    void notifyStartProcess();

    void notifyEndProcess(final ProcessResult result);
}
