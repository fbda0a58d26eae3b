/*
 * Styles a span as code: monospace typeface at 87 percent of the current size, applied in both the
 * measuring and drawing passes so widths match, plus a faint background added only when drawing.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import io.noties.markwon.core.MarkwonTheme;

public final class MonospaceSpan extends MetricAffectingSpan {
    @NonNull
    public final MarkwonTheme config;

    public MonospaceSpan(@NonNull MarkwonTheme config) {
        this.config = config;
    }

    /**
     * Keeps the text colour's RGB and swaps its alpha for 0x19, so text coloured 0xFF336699 gets
     * the background 0x19336699.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setTypeface(Typeface.MONOSPACE);
        // For example, 16px text becomes 13.92px.
        textPaint.setTextSize(textPaint.getTextSize() * 0.87F);
        // faint background in the text colour
        textPaint.bgColor = textPaint.getColor() & 0xffffff | 0x19000000;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87F);
    }
}
