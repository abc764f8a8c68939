/*
 * Parcels LoginProcessActivityState as one string, its provider id. writeToParcel writes that
 * string, and CREATOR reads it back and rebuilds the state through the one-argument constructor,
 * so the write and read sides must stay in step.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

abstract class PaperParcelLoginProcessActivityState {
  public static final Parcelable.Creator<LoginProcessActivityState> CREATOR = new Parcelable.Creator<LoginProcessActivityState>() {
    @Override
    public final LoginProcessActivityState createFromParcel(Parcel in) {
      String _self_value;
      // A null provider id survives the round trip as null, since Parcel's writeString and
      // readString both handle null.
      _self_value = in.readString();
      LoginProcessActivityState _result = new LoginProcessActivityState(_self_value);
      return _result;
    }

    @Override
    public final LoginProcessActivityState[] newArray(int size) {
      return new LoginProcessActivityState[size];
    }
  };

  public static void writeToParcel(@NonNull LoginProcessActivityState target, @NonNull Parcel dest,
      int flags) {
    dest.writeString(target.getProviderId());
  }
}
