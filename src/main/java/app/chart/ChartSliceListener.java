/*
 * Callbacks for slice changes, center-text clicks and touch down, up and cancel events.
 */
package app.chart;

public interface ChartSliceListener {
    void onSliceChanged(int newSliceIndex);

    void onCenterTextClicked(int centerSliceIndex);

    void onActionDown();

    void onActionUp();

    void onActionCancel();
}
