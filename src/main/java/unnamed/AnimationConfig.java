/*
 * Holds the settings shared by animation builders and has a subclass turn them into an Animation.
 * Callers chain setters, each of which returns the subclass type T, then call build. build logs
 * the settings, asks createAnimation for the animation, and then, depending on two flags fixed at
 * construction, restores the defaults and calls onApplied.
 */
package unnamed;

import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import razerdp.util.log.PopupLog;

/**
 * 动画配置信息
 */
public abstract class AnimationConfig<T> {

    /**
     * Read from the system's medium animation time once, when the class loads.
     */
    public static final long DEFAULT_DURATION = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();



    /**
     * 用于控制是否在适用动画后重置配置
     */
    public final boolean resetOnApply;

    /**
     * 用于控制是否在构建动画后进行回调
     */
    public final boolean notifyOnApply;

    public Interpolator interpolator;
    public long duration;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;

    public boolean fillBefore;
    public boolean fillAfter;

    /**
     * 标签(类名)
     */
    public String tag = getClass().getSimpleName();

    /**
     * fillBefore keeps its default of false, so a new instance matches what reset restores.
     */
    public AnimationConfig(boolean reset, boolean notify) {
        interpolator = DEFAULT_INTERPOLATOR;
        duration = DEFAULT_DURATION;
        fillAfter = true;

        resetOnApply = reset;
        notifyOnApply = notify;
    }

    /**
     * 动画构建
     */
    public final Animation build(boolean isAppTab) {
        logConfig();
        // The reset comes after creation, so the animation uses the current settings and the next
        // build starts from the defaults.
        Animation animation = createAnimation(isAppTab);
        if (resetOnApply) {
            reset();
        }
        if (notifyOnApply) {
            onApplied();
        }
        return animation;
    }

    /**
     * 动画创建
     */
    public abstract Animation createAnimation(boolean isAppTab);

    /**
     * 动画配置描述
     */
    public String describe() {
        return "BaseConfig{" +
                "interpolator=" + (interpolator == null ? "null" : interpolator.getClass().getSimpleName()) +
                ", duration=" + duration +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", fillBefore=" + fillBefore +
                ", fillAfter=" + fillAfter +
                '}';
    }

    /**
     * 动画设置
     */
    public void applyTo(Animation animation) {
        // Only the fill flags, duration and interpolator are copied; translation and pivot are not
        // applied here.
        if (animation == null) return;
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
    }

    /**
     * 根据类名生成对应的key
     */
    public int configKey() {
        // String.valueOf yields "class " plus the full class name. Every instance of one subclass
        // therefore shares a key, and different subclasses differ unless their hashes collide.
        return String.valueOf(getClass()).hashCode();
    }

    public void onApplied() {
    }

    public void logConfig() {
        if (PopupLog.isOpenLog()) {
            PopupLog.i(tag, describe(), this.toString());
        }
    }

    /**
     * The unchecked cast assumes T is the concrete subclass. Otherwise a ClassCastException
     * appears where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public T setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTranslation(float translationX, float translationY) {
        this.translationX = translationX;
        this.translationY = translationY;
        return (T) this;
    }

    /**
     * 重置数据，将其重置为初始配置
     */
    public void reset() {
        duration = DEFAULT_DURATION;
        interpolator = DEFAULT_INTERPOLATOR;
        fillAfter = true;
        fillBefore = false;
        translationX = 0.f;
        translationY = 0.f;
        pivotX = pivotY = 0.f;
    }

}
