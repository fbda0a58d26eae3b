/*
 * Creates an Android FontStyle from a weight and a slant value.
 */
package unnamed;

import android.graphics.fonts.FontStyle;

public final class FontStyleFactory {
    public static FontStyle createFontStyle(int weight, int slant) {
        return new FontStyle(weight, slant);
    }
}
