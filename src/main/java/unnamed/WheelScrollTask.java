/*
 * Animates a fling on a WheelView: it is run repeatedly by a timer, and each run moves the view's
 * scroll offset by velocity/100 and then moves the velocity 20 closer to zero. After each step it
 * posts message 1000 to the view's handler. Once the speed is 20 or less, it calls b() on the view
 * and posts message 2000 instead. The first run clamps the starting velocity to ±2000. When j() is
 * false, the offset is held inside the item range, and the task ends with a short bounce.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public WheelScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // sentinel: the initial velocity has not been clamped yet
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            // For example, an initial velocity of 3500 becomes 2000, and −3500 becomes −2000.
            if (Math.abs(this.initialVelocity) > (float)2000) {
                this.velocity = this.initialVelocity > (float)0 ? (float)2000 : (float)-2000;
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        float absVelocity = Math.abs(this.velocity);
        if (absVelocity >= (float)0) {
            if (absVelocity <= (float)20) {
                this.wheelView.b();
                this.wheelView.getHandler().sendEmptyMessage(2000);
                return;
            }
        }

        // At the clamped 2000 this is a step of 20 per run, so the step shrinks as the velocity
        // decays by 20 each time.
        int deltaY = (int)(this.velocity / 100);
        WheelView view = this.wheelView;
        view.setTotalScrollY(view.getTotalScrollY() - (float)deltaY);


        if (!this.wheelView.j()) {
            // The offset limits cover item 0 through the last item, measured relative to the
            // initial position.
            float minScrollY = (float)this.wheelView.getItemHeight() * (float)-this.wheelView.getInitPosition();
            float maxScrollY = (float)this.wheelView.getItemHeight() * (float)((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition());

            // Within a quarter item of an end, that limit moves to the current offset plus the
            // step.
            if (this.wheelView.getTotalScrollY() - (double)(this.wheelView.getItemHeight() * 0.25F) < (double) minScrollY) {
                minScrollY = (float) this.wheelView.getTotalScrollY() + (float) deltaY;
            } else if (this.wheelView.getTotalScrollY() + (double) (this.wheelView.getItemHeight() * 0.25F) > (double)maxScrollY) {
                maxScrollY = (float)this.wheelView.getTotalScrollY() + (float) deltaY;
            }

            if (this.wheelView.getTotalScrollY() <= (double) minScrollY) {
                // After the decay below, the velocity becomes 20, so the next run stops the
                // scroll.
                this.velocity = 40.0F;
                this.wheelView.setTotalScrollY((int) minScrollY);
            } else if (this.wheelView.getTotalScrollY() >= (double) maxScrollY) {
                this.wheelView.setTotalScrollY((int) maxScrollY);
                // This becomes −20 after the decay, which likewise ends the scroll on the next
                // run.
                this.velocity = -40.0F;
            }
        }

        if (this.velocity < 0.0F) {
            this.velocity += 20.0F;
        } else {
            this.velocity -= 20.0F;
        }

        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
