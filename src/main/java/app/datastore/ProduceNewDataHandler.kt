package app.datastore

import androidx.datastore.core.CorruptionException
import datastore.for_

/**
 * Adapts a lambda to for_: every corruption is handed straight to produceNewData.
 */
class ProduceNewDataHandler(val produceNewData: (CorruptionException) -> Any) : for_ {
  override fun Code(corruptionException: CorruptionException): Any {
    return produceNewData.invoke(corruptionException)
  }
}
