/*
 * Replacement span that fits a glyph described by GlyphMetadata to the current font: getSize
 * scales the metadata so its height matches the font's ascent-to-descent span, and keeps the
 * scaled width, height and scale in fields for subclasses.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 按字体高度缩放元数据的宽高
 */

public abstract class WidthSpan extends ReplacementSpan {

    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public final GlyphMetadata metadata;
    public short width = -1;
    public short height = -1;
    public float scale = 1.0f;

    public WidthSpan(GlyphMetadata metadata) {
        sg3.h(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    public final GlyphMetadata getMetadata() {
        return metadata;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(fontMetrics);
        // Multiplying by 1.0f forces float division; e.g. ascent -30 and descent 8 give 38, and
        // metadata height 19 gives scale 2.0, so width 24 becomes 48.
        scale = (1.0f * Math.abs(fontMetrics.descent - fontMetrics.ascent)) / metadata.getHeight();
        height = (short) (metadata.getHeight() * scale);
        width = (short) (metadata.getWidth() * scale);
        // Copying the font's own metrics into fm keeps the line height the span reports equal to
        // that of the surrounding text.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return width;
    }
}
