/*
 * Calls owner.refresh() whenever the spatializer's enabled or available state changes; both
 * callbacks ignore the Spatializer and boolean they receive, so refresh gets no value from them.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final SpatializerController owner;

    public SpatializerStateListener(SpatializerController controller) {
        this.owner = controller;
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.owner.refresh();
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.owner.refresh();
    }
}
