// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart 3.1.0), which
// turns a chart value into its label; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.formatter;

/** A value's label; by default the number itself. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
