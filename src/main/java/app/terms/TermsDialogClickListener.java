/*
 * Dialog button handler for LoginProcessTermsActivity: kind 0 posts TermsChoice.Accept to the view
 * model's viewState, any other kind calls decline. The dialog and pressed button index are
 * ignored, so each button needs its own listener.
 */
package app.terms;

import android.content.DialogInterface;

import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity;

public class TermsDialogClickListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final LoginProcessTermsActivity activity;

	public TermsDialogClickListener(LoginProcessTermsActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0:
				activity.getViewModel().viewState.setValue(TermsChoice.Accept);
				break;
			default:
				activity.getViewModel().decline();
			}
	}
}
