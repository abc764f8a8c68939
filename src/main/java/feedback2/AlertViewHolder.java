package feedback2;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the feedback dialogs (idea, sign-in, instant answer, helpful): a support dialog fragment
 * whose subclasses build their dialog in onCreateDialog.
 */
public class AlertViewHolder extends DialogFragment {
}
