// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// the lines of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
