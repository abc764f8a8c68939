/*
 * Stores a TransferLoaderKey in a Parcel as two strings, tag then fragment tag. createFromParcel
 * must read them in the order writeToParcel writes them, or the two values swap.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

final class PaperParcelTransferLoaderKey {
  @NonNull
  static final Parcelable.Creator<TransferLoaderKey> CREATOR
      = new Parcelable.Creator<TransferLoaderKey>() {
    @Override
    public TransferLoaderKey createFromParcel(Parcel source) {
      // The tag is a constructor argument, so it is read first, and the fragment tag is set on the
      // built key afterwards.
      TransferLoaderKey value = new TransferLoaderKey(source.readString());
      value.setFragmentTag(source.readString());
      return value;
    }

    @Override
    public TransferLoaderKey[] newArray(int size) {
      return new TransferLoaderKey[size];
    }
  };

  public static void writeToParcel(@NonNull TransferLoaderKey value, @NonNull Parcel dest, int flags) {
    dest.writeString(value.getTag());
    dest.writeString(value.getFragmentTag());
  }

  private PaperParcelTransferLoaderKey() {
    // Prevent instantiation
  }
}
