package sentinels

import user.UserRepository
import dispatch.TaskDispatcher

class DialogController(userRepositoryInterface: UserRepository) : Sentinel {

    val messageSubject by lazy { subject<MessageDialogData>() }
    val dialogTypeSubject by lazy { subject<PremiumDialogType>() }
    val progressSubject by lazy { subject<ProgressDialogData>() }
    val appRatingSubject by lazy { subject<AppRatingDialogData>() }
    val genericSubject by lazy { subject<Clickable>() }

    fun createButton(text : String, listener : () -> Unit) : MessageDialogButtonData {
        return MessageDialogButtonData(text, TaskDispatcher( listener ), null)
    }

    fun showPremiumDialog(type : PremiumDialogType) {
        dialogTypeSubject.onNext(type)
    }

    fun showMessageDialog(message: String,
                          title: String?,
                          positiveButton : MessageDialogButtonData?, negativeButton : MessageDialogButtonData?, neutralButton : MessageDialogButtonData?,
                          blocking : Boolean?) {
        messageSubject.onNext(MessageDialogData(title, message, positiveButton, negativeButton, neutralButton, blocking))
    }

    fun showProgress(message : String) {
        progressSubject.onNext(ProgressDialogData(true, message))
    }

}
