/*
 * Carries dialog requests to subscribers through PublishSubjects, each created lazily the first
 * time its value is read. The show methods wrap their arguments in a data object and emit it on
 * the matching subject. Because a PublishSubject does not replay, a request emitted before
 * anything subscribes is dropped. No method in this class emits on ratingDialogs, genericSubject
 * or expirationDealDialogs. createButton builds a button with no button type that runs the
 * listener on a click.
 */
package sentinels

import io.reactivex.subjects.PublishSubject
import user.UserRepository
import dispatch.TaskDispatcher

class DialogController(userRepositoryInterface: UserRepository) : Sentinel {

    /**
     * lazy delays creating the subject until value is first accessed, and every later access
     * returns that same subject.
     */
    val messageDialogs = lazy { PublishSubject.create<MessageDialogData>() }
    val premiumDialogs = lazy { PublishSubject.create<PremiumDialogType>() }
    val progressDialogs = lazy { PublishSubject.create<ProgressDialogData>() }
    val ratingDialogs = lazy { PublishSubject.create<AppRatingDialogData>() }
    val genericSubject = lazy { PublishSubject.create<Clickable>() }
    val expirationDealDialogs = lazy { PublishSubject.create<MessageDialogData>() }

    fun createButton(text : String, listener : () -> Unit) : MessageDialogButtonData {
        // Kind 2 runs the listener on a click.
        return MessageDialogButtonData(text, TaskDispatcher(listener, 2), null)
    }

    fun showPremiumDialog(type : PremiumDialogType) {
        premiumDialogs.value.onNext(type)
    }

    fun showMessageDialog(message: String,
                          title: String?,
                          positiveButton : MessageDialogButtonData?, negativeButton : MessageDialogButtonData?, neutralButton : MessageDialogButtonData?,
                          blocking : Boolean?) {
        messageDialogs.value.onNext(MessageDialogData(title, message, positiveButton, negativeButton, neutralButton, blocking))
    }

    fun showProgress(message : String) {
        // The progress data always has show set to true here.
        progressDialogs.value.onNext(ProgressDialogData(true, message))
    }

}
