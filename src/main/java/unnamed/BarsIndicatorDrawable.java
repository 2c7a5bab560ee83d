/*
 * Draws five vertical rounded bars as a loading indicator, each stretched vertically by its own
 * factor in mScaleYFloats.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BarsIndicatorDrawable extends LoadingDrawable {
    public float[] mScaleYFloats = new float[] {
            1.0f, 1.0f, 1.0f, 1.0f, 1.0f
    };

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF vRectF = null;

        // Width is cut into 11 slots and bar i is centred at 2i+2 slots minus half a slot, so bar
        // 0 spans slots 1 to 2 and bar 4 spans slots 9 to 10, with gaps between.
        float vRectWidth = getWidth() / 11;
        float vTranslateX = 0;
        float vTranslateY = getHeight() / 2;

        for (int i = 0; i < 5; i++) {
            canvas.save();
            vTranslateX = vRectWidth * (2 * i + 2) - vRectWidth / 2;
            canvas.translate(vTranslateX, vTranslateY);
            canvas.scale(1.0f, mScaleYFloats[i]);
            // 绘制圆角矩形
            vRectF = new RectF(-vRectWidth / 2, -getHeight() / 2.5f, vRectWidth / 2, getHeight() / 2.5f);
            // Each bar reaches 0.4 of the height above and below the centre before scaling.
            canvas.drawRoundRect(vRectF, 5.0f, 5.0f, paint);
            canvas.restore();
        }
    }
}
