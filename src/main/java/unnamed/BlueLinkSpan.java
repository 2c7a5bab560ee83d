/*
 * Clickable text span drawn in a fixed colour with no underline; tapping it does nothing, because
 * onClick is empty.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class BlueLinkSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        //设置蓝色
        ds.setColor(Color.parseColor("#0066A1"));
        //去下划线
        ds.setUnderlineText(false);
    }
    @Override
    public  void onClick(View widget){
    }
}
