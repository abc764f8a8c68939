// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// the kinds of gesture on a chart.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, SINGLE_TAP, LONG_PRESS }

    private ChartTouchListener() {}
}
