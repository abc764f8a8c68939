/*
 * Writes a LoginProcessSignupEmailKey to a parcel as its tag followed by its fragment tag, and
 * reads it back by constructing the key from the first string and applying the second with
 * setFragmentTag.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.email;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.fragment.FragmentKey;

abstract class PaperParcelLoginProcessSignupEmailKey {
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override
    public final Object createFromParcel(Parcel source) {
      String code = source.readString();
      String fragmentTag = source.readString();
      FragmentKey result = new LoginProcessSignupEmailKey(code);
      result.setFragmentTag(fragmentTag);
      return result;
    }

    @Override
    public final Object[] newArray(int size) {
      // Returns a typed array of the requested size with every slot null, for the platform to
      // fill.
      return new LoginProcessSignupEmailKey[size];
    }
  };

  public static void writeToParcel(@NonNull LoginProcessSignupEmailKey object, @NonNull Parcel dest, int flags) {
    dest.writeString(object.getTag());
    dest.writeString(object.getFragmentTag());
  }
}
