// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart 3.1.0), a part
// of a chart that can be switched off; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

/** A chart part (axis, legend) that is drawn only while enabled. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
