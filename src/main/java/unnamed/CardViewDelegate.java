/*
 * Declares the operations a CardView implementation strategy must provide for a given card:
 * reading and writing elevation, max elevation, radius and background color, reporting minimum
 * width and height, and recomputing padding and shadow. initialize receives the card's starting
 * color, radius, elevation and max elevation; initializeStatic takes no card.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.cardview.widget.CardView;

public interface CardViewDelegate {
    float getElevation2(CardView cardView);

    float getMaxElevation(CardView cardView);

    float getMinWidth(CardView cardView);

    float getMinHeight(CardView cardView);

    float getRadius(CardView cardView);

    void initialize(CardView cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void initializeStatic();

    void refreshPadding(CardView cardView);

    void setBackgroundColor(CardView cardView, ColorStateList color);

    void setElevation2(CardView cardView, float elevation);

    void setRadius(CardView cardView, float radius);

    void setMaxElevation(CardView cardView, float maxElevation);

    void updatePadding(CardView cardView);

    void updateShadow(CardView cardView);

    ColorStateList getBackgroundColor(CardView cardView);
}
