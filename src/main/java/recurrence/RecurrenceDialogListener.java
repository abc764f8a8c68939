/*
 * Empty marker interface; both recurrence dialogs cast their attaching activity to it.
 */
package recurrence;

public interface RecurrenceDialogListener {
}
