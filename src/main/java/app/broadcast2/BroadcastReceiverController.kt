package app.broadcast2

import androidx.lifecycle.synchronized_
import app.broadcast.BroadcastReceiverInteractor

internal class BroadcastReceiverController(
  private val broadcastReceiverInteractor: BroadcastReceiverInteractor,
) {
  val lifecycleHolder = synchronized_()
}
