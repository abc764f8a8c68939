// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// the animator a chart hands to its renderer.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
