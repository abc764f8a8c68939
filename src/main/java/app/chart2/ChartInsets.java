/*
 * Value holder for a chart's bottom and left padding, compared by value. Top and right are fixed
 * at 0: hashCode folds a 0 in at both ends and toString prints them as 0.0, while equals compares
 * only bottom and left.
 */
package app.chart2;

/**
 * Data holder for specific padding values for the line chart
 */
public final class ChartInsets {
    public final float bottom;
    public final float left;

    public ChartInsets(float bottom, float left) {
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ChartInsets))
            return false;
        ChartInsets lineChartInsets = (ChartInsets) obj;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Float.hashCode.
        return Float.compare(bottom, lineChartInsets.bottom) == 0
                && Float.compare(left, lineChartInsets.left) == 0;
    }


    @Override
    public int hashCode() {
        // For bottom 0 and left 0 the hash is 0, since Float.hashCode(0f) is 0 at every step.
        int result = Float.hashCode(0);
        result = 31 * result + Float.hashCode(bottom);
        result = 31 * result + Float.hashCode(left);
        result = 31 * result + Float.hashCode(0);
        return result;
    }

    @Override
    public String toString() {
        return "LineChartInsets(top=0.0, bottom=" + bottom + ", left=" + left + ", right=0.0)";
    }
}
