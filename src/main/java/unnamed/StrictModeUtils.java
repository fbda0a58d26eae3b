/*
 * Turns on unbuffered I/O detection in a StrictMode thread policy builder.
 */
package unnamed;

import android.os.StrictMode;

public final class StrictModeUtils {
  public static void applyUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectUnbufferedIo();
  }
}
