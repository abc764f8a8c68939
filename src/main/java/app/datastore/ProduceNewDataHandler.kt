package app.datastore

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler

/**
 * Adapts a lambda to CorruptionHandler: every corruption is handed straight to produceNewData.
 */
class ProduceNewDataHandler(val produceNewData: (CorruptionException) -> Any) : CorruptionHandler {
  override fun handle(corruptionException: CorruptionException): Any {
    return produceNewData.invoke(corruptionException)
  }
}
