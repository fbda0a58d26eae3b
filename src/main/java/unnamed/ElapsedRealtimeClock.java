/*
 * Adapts Clock2 to Android's monotonic time since boot, which keeps counting during deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock2 {
    @Override // unnamed.Clock2
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
