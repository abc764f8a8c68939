/*
 * Handles the No and Yes buttons of InstantAnswerDialogFragment, as chosen by type. Type 0 (No)
 * opens a PublicToken dialog. Any other type (Yes) calls BaseEncoder.postWithId with 12 and the
 * article id. Both branches check whether the activity is an AnswerHost first.
 */
package feedback2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.tracking.data.BaseEncoder;
import screens.AnswerHost;
import app.session.SessionState;

public final class UnhelpfulClickListener implements DialogInterface.OnClickListener {
    public final InstantAnswerDialogFragment alertViewHolder;
    public final int type;

    public UnhelpfulClickListener(final InstantAnswerDialogFragment instantAnswerDialogFragment, final int i) {
        this.type = i;
        this.alertViewHolder = instantAnswerDialogFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (type) {
            case 0:
                InstantAnswerDialogFragment instantAnswerDialogFragment = alertViewHolder;
                if (instantAnswerDialogFragment.getActivity() instanceof AnswerHost) {
                    instantAnswerDialogFragment.getActivity();
                    SessionState.getInstance();
                }
                // In any host, No opens the unhelpful dialog under the tag
                // UnhelpfulDialogFragment.
                PublicToken fragment = new PublicToken();
                FragmentActivity activity = instantAnswerDialogFragment.getActivity();
                // The fragment manager comes from getActivity, so the dialog fragment must still
                // be attached when No is pressed.
                fragment.show(activity.getSupportFragmentManager(), "UnhelpfulDialogFragment");
                return;
            default:
                InstantAnswerDialogFragment instantAnswerDialogFragment2 = alertViewHolder;
                FragmentActivity activity2 = instantAnswerDialogFragment2.getActivity();
                // The id comes from the Article the dialog was created with.
                BaseEncoder.postWithId(activity2, 12, instantAnswerDialogFragment2.answer.id);
                if (instantAnswerDialogFragment2.getActivity() instanceof AnswerHost) {
                    instantAnswerDialogFragment2.getActivity();
                    SessionState.getInstance();
                }
                return;
        }
    }
}
