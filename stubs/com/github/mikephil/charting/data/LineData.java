// Stand-in for MPAndroidChart's LineData: the data sets of one chart.
package com.github.mikephil.charting.data;

public class LineData {

    private final LineDataSet[] sets;

    public LineData(LineDataSet... sets) {
        this.sets = sets;
    }

    /**
     * An index out of range throws here, while the library returns null.
     */
    public LineDataSet getDataSetByIndex(int index) {
        return sets[index];
    }

    public int getDataSetCount() {
        return sets.length;
    }
}
