/*
 * Creates and writes the Parcel form of an UpdateCredentialKey. writeToParcel stores two strings,
 * and CREATOR reads them back in the same order, passing the first to the constructor and the
 * second to setFragmentTag.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

abstract class PaperParcelUpdateCredentialKey {
  public static final Parcelable.Creator<UpdateCredentialKey> CREATOR = new Parcelable.Creator<UpdateCredentialKey>() {
    @Override
    public final UpdateCredentialKey createFromParcel(Parcel parcel) {
      // The reads must follow the write order in writeToParcel, tag first and fragment tag second;
      // swapping either side swaps the two values.
      String credentialId = parcel.readString();
      String fragmentTag = parcel.readString();

      UpdateCredentialKey __paperparcel_item = new UpdateCredentialKey(credentialId);
      __paperparcel_item.setFragmentTag(fragmentTag);

      return __paperparcel_item;
    }

    @Override
    public final UpdateCredentialKey[] newArray(int size) {
      return new UpdateCredentialKey[size];
    }
  };

  public static void writeToParcel(@NonNull final UpdateCredentialKey parcelable,
      @NonNull final Parcel parcel, final int flags) {

    parcel.writeString(parcelable.getTag());
    parcel.writeString(parcelable.getFragmentTag());

  }

}
