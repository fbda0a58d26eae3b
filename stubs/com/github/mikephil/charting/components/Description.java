// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.1.0), a chart part that
// callers only switch on or off; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
