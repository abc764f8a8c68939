// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// one slice of a pie, its value held as y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
