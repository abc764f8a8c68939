// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// the description text of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
