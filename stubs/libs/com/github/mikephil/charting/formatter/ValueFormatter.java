// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// turns a value into the text shown for it.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
