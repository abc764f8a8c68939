package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The saved state of the key backstack (simple-stack's state bundle): values by key, a nested
 * state under a scope's or a service's name.
 */
public class BackstackState implements Parcelable {

    public final HashMap<String, Object> map = new HashMap<>();

    public BackstackState() {
    }

    /** The nested state saved under the key, or null. */
    public BackstackState getState(String key) {
        Object value = map.get(key);
        return value instanceof BackstackState ? (BackstackState) value : null;
    }

    public void putState(String key, BackstackState state) {
        map.put(key, state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    public static final Parcelable.Creator<BackstackState> CREATOR = new Parcelable.Creator<BackstackState>() {
        @Override
        public BackstackState createFromParcel(Parcel source) {
            BackstackState state = new BackstackState();
            source.readMap(state.map, BackstackState.class.getClassLoader());
            return state;
        }

        @Override
        public BackstackState[] newArray(int size) {
            return new BackstackState[size];
        }
    };
}
