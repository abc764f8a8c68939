/*
 * Holds a broadcast receiver interactor alongside a LiveData holder that can carry any value.
 */
package app.broadcast2

import androidx.lifecycle.MutableLiveData
import app.broadcast.BroadcastReceiverInteractor

class BroadcastReceiverController(
  val broadcastReceiverInteractor: BroadcastReceiverInteractor,
) {
  val lifecycleHolder = MutableLiveData<Any>()
}
