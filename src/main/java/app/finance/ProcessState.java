/*
 * Three shared, stateless instances act as constants that can be told apart only by reference; the
 * class adds no members of its own.
 */
package app.finance;

import app.launch.AppUtils;
public final class ProcessState extends AppUtils {
    public final static ProcessState IDLE = new ProcessState();
    public final static ProcessState ACTIVE = new ProcessState();
    public final static ProcessState DONE = new ProcessState();
}
