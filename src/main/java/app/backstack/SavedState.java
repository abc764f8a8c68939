/*
 * Parcelable holding a super state, view states and two optional BackstackStates. writeToParcel
 * writes superState, then the sparse array, then for each backstack state a presence byte, 1 or 0,
 * followed by the state only when it is present; anything reading the parcel must follow this
 * order.
 */
package app.backstack;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.state.BackstackState;

public class SavedState implements Parcelable {

	public Parcelable superState;
	public BackstackState primaryState;
	public  SparseArray viewStates;
	public  BackstackState secondaryState;




	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(superState, flags);
		dest.writeSparseArray(this.viewStates);
		// The presence byte lets a reader know whether a state follows, since a null state writes
		// nothing after it.
		dest.writeByte((byte) ( primaryState != null ? 1 : 0));
		if (primaryState != null) {
			dest.writeParcelable(this.primaryState, 0);
		}
		dest.writeByte((byte) ( secondaryState == null ? 0 : 1));
		if (secondaryState != null) {
			dest.writeParcelable(this.secondaryState, 0);
		}
	}
	public static final Parcelable.Creator<SavedState> CREATOR = new android.support.v4.media.do_(25);
}
