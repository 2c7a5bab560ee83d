/*
 * Reads an attribute from a TypedArray only when the raw XML element declares it in the android
 * namespace, and otherwise returns the caller's default, or null for strings. The parser check by
 * name and the TypedArray index must refer to the same attribute.
 */
package unnamed;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public class XmlAttributeHelper {

    /**
     * If the element lacks android:xmlAttributeName, defaultValue is returned without consulting
     * the TypedArray, even when a style would supply a value.
     */
    public static int getIntAttribute(TypedArray typedArray, XmlPullParser parser, String xmlAttributeName, int androidAttributeName, int defaultValue) {
        int value = defaultValue;
        if (hasAndroidAttribute(parser, xmlAttributeName)) {
            value = typedArray.getInt(androidAttributeName, defaultValue);
        }
        return value;
    }

    public static int getResourceIdAttribute(TypedArray typedArray, XmlPullParser parser, String xmlAttributeName, int androidAttributeName, int defaultValue) {
        int value = defaultValue;
        if (hasAndroidAttribute(parser, xmlAttributeName)) {
            value = typedArray.getResourceId(androidAttributeName, defaultValue);
        }
        return value;
    }

    /**
     * Returns null both when the attribute is absent from the XML and when the TypedArray has no
     * string for it.
     */
    public static String getStringAttribute(TypedArray typedArray, XmlPullParser parser, String xmlAttributeName, int androidAttributeName) {
        String value = null;
        if (hasAndroidAttribute(parser, xmlAttributeName)) {
            value = typedArray.getString(androidAttributeName);
        }
        return value;
    }

    /**
     * The only test is whether getAttributeValue returns null for that name in the android
     * namespace.
     */
    public static boolean hasAndroidAttribute(XmlPullParser parser, String attributeName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }
}
