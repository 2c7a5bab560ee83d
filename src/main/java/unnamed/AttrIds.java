/*
 * Holds fixed int identifiers, one public static field per attribute name, for other code to read.
 * Every field except recyclerViewStyle is initialised in its declaration.
 */
package unnamed;

public final class AttrIds {

    /**
     * Because it is assigned in the static block rather than in its declaration, this is not a
     * compile-time constant, so code that uses it reads the field at run time instead of having
     * the value copied in.
     */
    public static final int recyclerViewStyle;
    public static final int alpha = 0x7f040030;
    public static final int fastScrollEnabled = 0x7f0401ab;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0401ac;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0401ad;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0401ae;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0401af;
    public static final int font = 0x7f0401c8;
    public static final int fontProviderAuthority = 0x7f0401ca;
    public static final int fontProviderCerts = 0x7f0401cb;
    public static final int fontProviderFetchStrategy = 0x7f0401cc;
    public static final int fontProviderFetchTimeout = 0x7f0401cd;
    public static final int fontProviderPackage = 0x7f0401ce;
    public static final int fontProviderQuery = 0x7f0401cf;
    public static final int fontStyle = 0x7f0401d1;
    public static final int fontVariationSettings = 0x7f0401d2;
    public static final int fontWeight = 0x7f0401d3;
    public static final int layoutManager = 0x7f04024c;
    public static final int reverseLayout = 0x7f04037f;
    public static final int spanCount = 0x7f0403b8;
    public static final int stackFromEnd = 0x7f040409;
    public static final int ttcIndex = 0x7f0404ec;

    static {
        // Runs once, when the class is initialised.
        recyclerViewStyle = 0x7f040379;
    }
}
