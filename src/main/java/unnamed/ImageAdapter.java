/*
 * Static helper that shows a drawable resource, given by its id, in an ImageView.
 */
package unnamed;

import android.widget.ImageView;

public class ImageAdapter {

    public static void setImage(ImageView iv, int imgId) {
        iv.setImageResource(imgId);
    }
}
