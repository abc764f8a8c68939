package app.broadcast2

import androidx.lifecycle.MutableLiveData
import app.broadcast.BroadcastReceiverInteractor

internal class BroadcastReceiverController(
  private val broadcastReceiverInteractor: BroadcastReceiverInteractor,
) {
  val lifecycleHolder = MutableLiveData<Any>()
}
