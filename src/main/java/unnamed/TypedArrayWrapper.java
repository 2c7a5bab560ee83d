package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A class that wraps a {@link TypedArray} instance.
 */
public class TypedArrayWrapper {

  /**
   * Context used to resolve resource ids through the helpers below.
   */
  public final Context context;
  /**
   * Owned by this wrapper once passed in; after recycle() no getter may be called, because a
   * recycled TypedArray must not be read.
   */
  public final TypedArray typedArray;

  /**
   * Created on the first getFont call and reused by every later one.
   */
  public TypedValue typedValue;

  /**
   * The caller hands over typedArray and must call recycle() once when reading is done.
   */
  public TypedArrayWrapper(Context context, TypedArray typedArray) {
    this.context = context;
    this.typedArray = typedArray;
  }

  /**
   * Wraps a {@link TypedArray} using the given style
   *
   * @param context The context.
   * @param resid The resource id of style.
   * @param attrs The desired attributes to be retrieved.
   * @return The {@link TypedArrayWrapper} instance.
   */
  public static TypedArrayWrapper obtainFromStyle(Context context,
      int resid, int[] attrs) {
    // resid is a style resource, not an attribute, so values come from that style alone and not
    // from XML attributes.
    return new TypedArrayWrapper(context, context.obtainStyledAttributes(resid, attrs));
  }

  /**
   * Wraps a {@link TypedArray} using the given attrs.
   *
   * @param context The context.
   * @param attrs The attribute set.
   * @param set The desired attributes to be retrieved.
   * @return The {@link TypedArrayWrapper} instance.
   */
  public static TypedArrayWrapper obtainFromAttributes(Context context,
      AttributeSet attrs, int[] set) {
    // With no defStyleAttr or defStyleRes, only attrs and the theme supply values.
    return new TypedArrayWrapper(context, context.obtainStyledAttributes(attrs, set));
  }

  /**
   * Wraps a {@link TypedArray} using the given attrs, default with a style attribute value
   * resource identifier and a default style resource identifier.
   *
   * @param context The context.
   * @param attrs The attribute set.
   * @param set The desired attributes to be retrieved.
   * @param defStyleAttr The attribute in the current theme that contains a
   * reference to a style resource that supplies default values for
   * the TypedArray. Can be 0 to not look for defaults.
   * @param defStyleRes A resource identifier of a style resource that
   * supplies default values for the TypedArray, used only if
   * defStyleAttr is 0 or can not be found in the theme. Can be 0
   * to not look for defaults.
   * @return The {@link TypedArrayWrapper} instance.
   */
  public static TypedArrayWrapper obtainFromAttributesRange(Context context,
      AttributeSet attrs, int[] set, int defStyleAttr,
      int defStyleRes) {
    return new TypedArrayWrapper(context,
        context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes));
  }

  /**
   * Get the boolean value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute boolean value, or defValue if not defined.
   */
  public boolean getBoolean(int index, boolean defValue) {
    return typedArray.getBoolean(index, defValue);
  }

  /**
   * Get the color value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined or not a color.
   * @return Attribute color value, or defValue if not defined or not a color.
   */
  public int getColor(int index, int defValue) {
    return typedArray.getColor(index, defValue);
  }

  /**
   * Get the ColorStateList value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @return Attribute ColorStateList value, or null if not defined.
   */
  public ColorStateList getColorStateList(int index) {
    // Resource references go through AppCompatDrawableHelper first; inline colours have resource
    // id 0 and skip it.
    if (typedArray.hasValue(index)) {
      final int resourceId = typedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        final ColorStateList value =
            AppCompatDrawableHelper.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    // Reached when there is no value, no resource id, or the helper returned null; an undefined
    // attribute then yields null.
    return typedArray.getColorStateList(index);
  }

  /**
   * Get the dimension value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute dimension value multiplied by the appropriate metric,
   * or defValue if not defined.
   */
  public float getDimension(int index, float defValue) {
    return typedArray.getDimension(index, defValue);
  }

  /**
   * Get the dimension value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute dimension value multiplied by the appropriate metric and truncated to
   * integer pixels, or defValue if not defined.
   */
  public int getDimensionPixelOffset(int index, int defValue) {
    return typedArray.getDimensionPixelOffset(index, defValue);
  }

  /**
   * Get the dimension value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute dimension value multiplied by the appropriate metric and converted to
   * integer pixels, or defValue if not defined.
   */
  public int getDimensionPixelSize(int index, int defValue) {
    // Rounds and keeps any non-zero size at least one pixel, so 0.4px gives 1 here but 0 from
    // getDimensionPixelOffset.
    return typedArray.getDimensionPixelSize(index, defValue);
  }

  /**
   * Get the Drawable value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @return Attribute Drawable value, or null if not defined.
   */
  public Drawable getDrawable(int index) {
    if (typedArray.hasValue(index)) {
      final int resourceId = typedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        // Unlike getColorStateList, a null from the helper is returned as is, with no fallback to
        // the TypedArray.
        return AppCompatDrawableHelper.getDrawable(context, resourceId);
      }
    }
    // Covers inline values such as a colour literal, as well as undefined attributes.
    return typedArray.getDrawable(index);
  }

  /**
   * Get the Drawable value associated with the given index in the {@link TypedArray}
   * through the {@link ResourceManager}.
   *
   * @param index Index of attribute to retrieve.
   * @return Attribute Drawable value, or null if not defined.
   */
  public Drawable getAppCompatDrawable(int index) {
    if (typedArray.hasValue(index)) {
      final int resourceId = typedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        return ResourceManager.get().getDrawable(context, resourceId, true);
      }
    }
    // Inline values without a resource id, such as a raw colour, also give null here, not only
    // undefined attributes.
    return null;
  }

  /**
   * Get the float value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defaultValue Value to return if the attribute is not defined.
   * @return Attribute float value, or defValue if not defined.
   */
  public float getFloat(int index, float defaultValue) {
    return typedArray.getFloat(index, defaultValue);
  }

  /**
   * Load the Font from the given index.
   *
   * @param index Index of attribute to retrieve.
   * @param textStyle The style of the text that will use the font.
   * @param fontCallback The callback handed to the font loader.
   * @return Attribute {@link Typeface} value, or null if not defined.
   */
  public Typeface getFont(int index,
      int textStyle,
      ResourcesCompatHelper.FontCallback fontCallback) {
    final int resId = typedArray.getResourceId(index, 0);
    // A string or inline value has no resource id and yields null without calling the font loader.
    if (resId == 0) {
      return null;
    }
    if (typedValue == null) {
      typedValue = new TypedValue();
    }
    // The shared typedValue is overwritten on each call, so its contents reflect only the latest
    // font load.
    return ResourcesCompatHelper.loadFont(context, resId, typedValue, textStyle, fontCallback);
  }

  /**
   * Get the integer value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute integer value, or defValue if not defined.
   */
  public int getInt(int index, int defValue) {
    // getInt coerces, so a string holding digits is parsed; getInteger below throws
    // UnsupportedOperationException for a value that is defined but not an integer.
    return typedArray.getInt(index, defValue);
  }

  /**
   * Get the integer value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute integer value, or defValue if not defined.
   */
  public int getInteger(int index, int defValue) {
    return typedArray.getInteger(index, defValue);
  }

  /**
   * Retrieve the raw TypedValue for the attribute at index and return a dimension
   * value associated with that attribute.
   *
   * <p>If the attribute is an integer value, this method will return the integer.
   * If a float value, it will be truncated to an integer.
   * Use <code>getDimensionPixelSize(int)</code> or <code>getDimensionPixelOffset(int)</code>
   * to convert TypedValue to exact pixels for sizes greater than 0 or offsets.
   *
   * @param index Index of the attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined or not a dimension type
   * @return Attribute dimension value multiplied by the appropriate metric and truncated
   * to integer pixels, or defValue if the attribute is undefined.
   */
  public int getLayoutDimension(int index, int defValue) {
    // match_parent and wrap_content come back as their LayoutParams constants, -1 and -2.
    return typedArray.getLayoutDimension(index, defValue);
  }

  /**
   * Get the resource identifier associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @param defValue Value to return if the attribute is not defined.
   * @return Attribute resource identifier, or defValue if not defined.
   */
  public int getResourceId(int index, int defValue) {
    return typedArray.getResourceId(index, defValue);
  }

  /**
   * Get the string value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @return Attribute string value, or null if not defined.
   */
  public String getString(int index) {
    return typedArray.getString(index);
  }

  /**
   * Get the text value associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @return Attribute text value, or null if not defined.
   */
  public CharSequence getText(int index) {
    return typedArray.getText(index);
  }

  /**
   * Get the array of strings associated with the given index in the {@link TypedArray}.
   *
   * @param index Index of attribute to retrieve.
   * @return Attribute array of strings, or null if the attribute is undefined.
   */
  public CharSequence[] getTextArray(int index) {
    return typedArray.getTextArray(index);
  }

  /**
   * Get the {@link TypedArray} instance.
   *
   * @return The {@link TypedArray} raw instance.
   */
  public TypedArray getTypedArray() {
    // This is the same instance that recycle() releases, so it must not be used after the wrapper
    // is recycled.
    return typedArray;
  }

  /**
   * Returns true if the TypedArray has a value
   * at <var>index</var>.
   *
   * @param index
   *            The desired index that should be checked.
   * @return Returns true if the TypedArray has a value at <var>index</var>
   */
  public boolean hasValue(int index) {
    return typedArray.hasValue(index);
  }

  /**
   * Cleanup the underlying data of {@link TypedArray}.
   */
  public void recycle() {
    // Must be the last call on this wrapper; any read afterwards fails.
    typedArray.recycle();
  }
}
