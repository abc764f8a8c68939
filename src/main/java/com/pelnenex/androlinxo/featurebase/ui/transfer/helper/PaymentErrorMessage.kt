/*
 * Turns a payment status and its optional list of StatusReason entries into one localized message
 * built from string resources. Known statuses map either to a template or to one line per reason.
 * Any other status, including null, gives a generic unknown message.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.helper

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.payment.StatusReason
import app.text.CommonUtils

object PaymentErrorMessage {
    fun paymentStatusToString(status: String?, errorReasons: List<StatusReason>?): String {
        var errorLabel = ""

        // Matching is on exact status strings, and the ERROR branch ignores the reasons entirely.
        when (status) {
            "REJECTED_BY_BANK" -> {
                if (errorReasons != null) {
                    for (reason in errorReasons) {
                        // Uses each reason's raw message text, one per line, with a newline after
                        // the last line too.
                        errorLabel += reason.message + "\n"
                    }
                }
                // The joined messages are substituted into the template, so null or empty reasons
                // pass an empty string to it.
                errorLabel = CommonUtils.getFormattedString(R.string.transfer_loader_rejected_by_bank, errorLabel)!!
            }
            "ERROR" -> errorLabel = CommonUtils.getStringRes(R.string.transfer_loader_error)
            "REJECTED" -> {
                // Unlike the other reason branches, this result is not wrapped in a template, so
                // null or empty reasons give an empty string.
                var reasonLabel: String
                if (errorReasons != null) {
                    for (reason in errorReasons) {
                        // Unknown reason codes fall back to the generic rejected text rather than
                        // being skipped.
                        reasonLabel = when (reason.reason) {
                            "EMAIL_NOT_VERIFIED" -> CommonUtils.getStringRes(R.string.transfer_loader_rejected_email_not_verified)
                            "AMOUNT_TOO_HIGH" -> CommonUtils.getStringRes(R.string.transfer_loader_rejected_amount_too_high)
                            "ONGOING_INCIDENT" -> CommonUtils.getStringRes(R.string.transfer_loader_rejected_ongoing_incident)
                            "DESTINATION_COUNTRY_NOT_ALLOWED" -> CommonUtils.getStringRes(R.string.transfer_loader_rejected_destination_country_not_allowed)
                            else -> CommonUtils.getStringRes(R.string.transfer_loader_rejected)
                        }
                        errorLabel += "$reasonLabel\n"
                    }
                }
            }
            "CONNECTION_FAILED" -> {
                var reasonLabel: String
                if (errorReasons != null) {
                    for (reason in errorReasons) {
                        // Reason codes map to authentication error strings, and any unlisted code
                        // uses the generic auth error.
                        reasonLabel = when (reason.reason) {
                            "ACCESS_REVOKED" -> CommonUtils.getStringRes(R.string.transfer_loader_access_revoked)
                            "INVALID_CREDENTIALS" -> CommonUtils.getStringRes(R.string.accuperror_InvalidCredentials)
                            "CHALLENGE_TIMED_OUT" -> CommonUtils.getStringRes(R.string.accuperror_ChallengeTimedOut)
                            "CHALLENGE_CANCELLED" -> CommonUtils.getStringRes(R.string.accuperror_ChallengeCancelled)
                            "CHALLENGE_REQUIRED" -> CommonUtils.getStringRes(R.string.accuperror_ChallengeRequired)
                            "CHALLENGE_FAILED" -> CommonUtils.getStringRes(R.string.accuperror_ChallengeFailed)
                            "USER_ACTION_REQUIRED" -> CommonUtils.getStringRes(R.string.accuperror_UserActionRequired)
                            "SERVICE_UNAVAILABLE" -> CommonUtils.getStringRes(R.string.accuperror_ServiceUnavailable)
                            "PASSWORD_CHANGE_REQUIRED" -> CommonUtils.getStringRes(R.string.accuperror_PasswordChangeRequired)
                            else -> CommonUtils.getStringRes(R.string.accuperror_AuthError)
                        }
                        errorLabel += "$reasonLabel\n"
                    }
                }
                // For two reasons, such as INVALID_CREDENTIALS and CHALLENGE_FAILED, the template
                // receives both texts, each followed by a newline.
                errorLabel = CommonUtils.getFormattedString(R.string.transfer_loader_connection_failed, errorLabel)!!
            }
            else -> errorLabel = CommonUtils.getStringRes(R.string.transfer_loader_unknown)
        }
        return errorLabel
    }
}
