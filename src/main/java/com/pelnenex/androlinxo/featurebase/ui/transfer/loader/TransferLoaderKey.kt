/*
 * Defines a parcelable fragment key, tagged by default with its own class name, that creates a
 * LoaderFragment.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader

import android.os.Parcelable
import app.fragment.FragmentKey
import paperparcel.PaperParcel

@PaperParcel
data class TransferLoaderKey(
  var tag: String = TransferLoaderKey::class.java.name
) : FragmentKey(tag) {
  override fun createFragment(): LoaderFragment {
    return LoaderFragment()
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which the Parcelable contract requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TransferLoaderKey> = PaperParcelTransferLoaderKey.CREATOR
  }
}
