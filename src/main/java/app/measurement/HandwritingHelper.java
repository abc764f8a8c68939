package app.measurement;

import android.adservices.measurement.DeletionRequest;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class HandwritingHelper {
    public static DeletionRequest createDeletionRequest() {
        return new DeletionRequest.Builder().build();
    }

    public static void failLoad() {
        throw new UnsupportedOperationException("loadItems is not supported");
    }

    public static void failSave() {
        throw new UnsupportedOperationException("saveItems is not supported");
    }

    public static void enableHandwriting(EditText editText) {
        // Lets this field act as a handwriting delegate.
        editText.setIsHandwritingDelegate(true);
    }

    public static void noOpA() {
    }

    public static void noOpB() {
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float left, float right) {
        // Arguments are left, top, right, bottom: left=8, right=8 widens the area by 8 on each
        // side, and top and bottom stay 0.
        searchBar.setHandwritingBoundsOffsets(left, 0.0F, right, 0.0F);
    }
}
