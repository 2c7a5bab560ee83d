/*
 * Abstract base for a transform tied to a target view id, carrying a delay, a mode, a tag regex
 * and custom attributes. Subclasses read XML attributes, report the keys they touch, write into a
 * map of ValueSpline objects and clone themselves. copyFrom copies the shared fields into such a
 * clone, and the to* helpers coerce loosely typed attribute values.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 约束变换的基类
 */
public abstract class ConstraintTransform {

    /**
     * Sentinel meaning "not set", used as the default for targetId and delayValue.
     */
    public static int UNSET_VALUE = -1; // 未设置值

    public int targetId = UNSET_VALUE;

    public int delayValue = UNSET_VALUE;
    /**
     * No initialiser, so it starts at 0.
     */
    public int mode;
    public String tagPattern = null;
    public HashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> customAttributes;

    public void setTargetId(int id) {
        targetId = id;
    }

    /**
     * Does nothing by default.
     *
     * @param values
     */
    public void addValues(HashMap<String, Integer> values) {
    }

    /**
     * Returns this so calls can be chained.
     */
    public ConstraintTransform setDelay(int millis) {
        this.delayValue = millis;
        return this;
    }

    /**
     * 从src复制属性
     */
    public ConstraintTransform copyFrom(ConstraintTransform src) {
        this.targetId = src.targetId;
        this.delayValue = src.delayValue;
        this.tagPattern = src.tagPattern;
        this.mode = src.mode;
        // The map reference itself is assigned, so both objects share one map and see later
        // changes to it.
        this.customAttributes = src.customAttributes;
        return this;
    }

    public abstract void loadAttributes(Context context, AttributeSet attrs);

    public abstract void addKeysTo(HashSet<String> keys);

    /**
     * 检查tag是否匹配正则表达式tagPattern，任一为null时返回false
     */
    public boolean matchesTag(String tag) {
        if (tagPattern != null && tag != null) {
            // String.matches needs the whole tag to match: the pattern "btn.*" accepts "btn_ok"
            // but not "ok_btn".
            return tag.matches(tagPattern);
        }
        return false;
    }

    public abstract void applyTo(HashMap<String, ValueSpline> target);

    @Override
    public abstract ConstraintTransform clone();

    /**
     * Non-Boolean values are parsed from their string form, which gives true only for "true" in
     * any case, so "yes" or "1" give false. A null value throws NullPointerException.
     */
    public boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // 不是Boolean类型则按String解析
        return Boolean.parseBoolean(value.toString());
    }

    public float toFloat(Object value) {
        if (value instanceof Float) {
            return (Float) value;
        }
        // An Integer 3 becomes "3" and then 3.0f, and unparseable text throws
        // NumberFormatException.
        return Float.parseFloat(value.toString());
    }

    public int toInt(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        // A Float 2.5 becomes "2.5", which Integer.parseInt rejects with NumberFormatException.
        return Integer.parseInt(value.toString());
    }
}
