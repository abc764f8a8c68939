/*
 * Handles the server reply to a secret-question update for SettingsSecretQuestionActivity. Both
 * outcomes first close the activity's progress dialog, and an exception does nothing more. A
 * result's status chooses a snackbar. SUCCESS also tracks the event, refetches the user profile,
 * sets the SUCCESS_QUESTION_DEFINED result and finishes the activity. Each INVALID_ status builds
 * an error snackbar.
 */
package ui.secretquestion;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow;
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity;
import com.pelnenex.api.v1.core.ApiCallback;
import com.pelnenex.api.v1.core.ApiException;
import com.pelnenex.gwt.rpc.client.user.UpdateSecretQuestionResult;
import com.pelnenex.gwt.rpc.client.user.UpdateSecretQuestionStatus;

import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;
import app.tracking3.TrackerManager;
import app.user.settings.UserSession;

public final class SecretQuestionSaveCallback extends ApiCallback {

    public final SettingsSecretQuestionActivity activity;

    /**
     * Holds the snackbar built by onSuccess; it stays null until a status matches one of the
     * switch cases.
     */
    public CustomSnackbar snackbar = null;

    public SecretQuestionSaveCallback(SettingsSecretQuestionActivity activiy) {
        super();
        this.activity = activiy;
    }

    @Override
    public final void onException(final ApiException apiException) {
        // The field is cleared whether or not the dialog was showing.
        final Dialog dialog = activity.mProgressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.mProgressDialog = null;
    }

    @Override
    public final void onSuccess(final Object object) {

        final UpdateSecretQuestionResult result = (UpdateSecretQuestionResult) object;
        // Unlike onException, this path clears the field only when the dialog was showing, so a
        // hidden dialog stays referenced.
        final Dialog dialog = activity.mProgressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.mProgressDialog.dismiss();
            activity.mProgressDialog = null;
        }

        // A null result, a null status or a null host Activity ends the call here, after the
        // dialog is handled, so no snackbar is built.
        if (result == null) return;

        final UpdateSecretQuestionStatus status = result.getResultStatus();
        if (status == null) return;

        // The snackbar needs this Activity as its host, so a null one stops processing.
        final Activity mActivity = activity.getActivity();
        if (mActivity == null) return;

        switch (status) {
            // On success the profile is refetched, SUCCESS_QUESTION_DEFINED is set and the screen
            // finishes; the success snackbar is still shown afterwards.
            case SUCCESS:
                ((TrackerManager) ((ObjectHolder) activity.getRootPresenter()).tracker).track(R.array.SettingsSecretQuestionValidationButtonPressed);
                ((UserSession) ((ObjectHolder) activity.getRootPresenter()).userSessionHolder).fetchUserProfile();
                snackbar = CustomSnackbar.make(mActivity, activity.getString(R.string.settings_sq_change_succes), SnackbarType.DEFAULT, BaseTransientBottomBar.LENGTH_SHORT);
                activity.setResult(SettingsWorkflow.SUCCESS_QUESTION_DEFINED);
                activity.finish();
                break;
            // Each INVALID_ case only builds an ERROR snackbar with its own message and leaves the
            // activity open.
            case INVALID_PASSWORD:
                snackbar = CustomSnackbar.make(mActivity, activity.getString(R.string.settings_sq_bad_password), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT);
                break;
            case INVALID_QUESTION:
                snackbar = CustomSnackbar.make(mActivity, activity.getString(R.string.settings_sq_bad_question), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT);
                break;
            case INVALID_ANSWER:
                snackbar = CustomSnackbar.make(mActivity, activity.getString(R.string.settings_sq_bad_answer), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT);
                break;
        }
        // A status with no case leaves snackbar as it was, and this check skips show when nothing
        // was ever built.
        if (snackbar != null) {
            snackbar.show();
        }
    }
}
