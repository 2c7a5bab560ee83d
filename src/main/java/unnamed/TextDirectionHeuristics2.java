/*
 * Decides whether a span of text should read right-to-left. Each char's
 * Character.getDirectionality value is mapped to a code, an Algorithm scans the span down to one
 * code, and a heuristic turns that code into a boolean where true means RTL. When the code is
 * undetermined or no algorithm is set, the heuristic falls back to a fixed default or to the
 * default locale's layout direction.
 */
package unnamed;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class TextDirectionHeuristics2 {
    /**
     * It scans with the RTL-seeking algorithm: any strong RTL char gives true, and text with only
     * LTR chars or no strong chars gives false.
     */
    public static final TextFilter ANY_STRONG_LTR = new BooleanHeuristic(AnyStrongAlgorithm.ANY_STRONG_RTL, false);
    public static final TextFilter FIRST_STRONG_LTR = new BooleanHeuristic(FirstStrongAlgorithm.INSTANCE, false);
    public static final TextFilter FIRST_STRONG_RTL = new BooleanHeuristic(FirstStrongAlgorithm.INSTANCE, true);
    public static final TextFilter LOCALE = LocaleHeuristic.INSTANCE;
    /**
     * With a null algorithm, accept returns the fixed direction without reading the text, after
     * the argument checks.
     */
    public static final TextFilter LTR = new BooleanHeuristic(null, false);
    public static final TextFilter RTL = new BooleanHeuristic(null, true);

    // Result codes: 0 = RTL, 1 = LTR, 2 = undetermined.
    public static int toAnyStrongResult(int directionality) {
        // Java directionality 0 is LEFT_TO_RIGHT, and 1 and 2 are RIGHT_TO_LEFT and
        // RIGHT_TO_LEFT_ARABIC; digits, spaces and punctuation fall to the default.
        switch (directionality) {
            case 0:
                return 1;
            case 1:
            case 2:
                return 0;
            default:
                return 2;
        }
    }

    // Like toAnyStrongResult, but also honours explicit embedding and override marks.
    public static int toFirstStrongResult(int directionality) {
        switch (directionality) {
            case 0:
                return 1;
            case 1:
            case 2:
                return 0;
            // 14 and 15 are the LRE and LRO marks, and 16 and 17 are RLE and RLO.
            case 14:
            case 15:
                return 1;
            case 16:
            case 17:
                return 0;
            default:
                return 2;
        }
    }

    public interface Algorithm {
        int checkRtl(CharSequence charSequence, int i, int i2);
    }

    public static class AnyStrongAlgorithm implements Algorithm {
        public static final AnyStrongAlgorithm ANY_STRONG_RTL = new AnyStrongAlgorithm(true);
        public final boolean lookForRtl;

        public AnyStrongAlgorithm(boolean lookForRtl) {
            this.lookForRtl = lookForRtl;
        }

        @Override
        public int checkRtl(CharSequence text, int start, int count) {
            // The third argument is a count, so the scan covers start through start + count - 1. A
            // char of the sought direction returns at once, while one of the other direction only
            // sets haveUnlookedFor. With lookForRtl true, "ab" gives 1, "a" followed by a Hebrew
            // letter gives 0, and "12" gives 2.
            boolean haveUnlookedFor = false;
            int resultCode = 2;
            int e = start + count;
            for (int i = start; i < e; i++) {
                switch (TextDirectionHeuristics2.toAnyStrongResult(Character.getDirectionality(text.charAt(i)))) {
                    case 0:
                        if (this.lookForRtl) {
                            return 0;
                        }
                        haveUnlookedFor = true;
                        break;
                    case 1:
                        if (this.lookForRtl) {
                            haveUnlookedFor = true;
                            break;
                        }
                        return 1;
                }
            }
            if (haveUnlookedFor) {
                if (this.lookForRtl) {
                    resultCode = 1;
                } else {
                    resultCode = 0;
                }
            }
            return resultCode;
        }
    }

    public abstract static class TextDirectionHeuristicBase implements TextFilter {
        public final Algorithm algorithm;

        public abstract boolean defaultDirection();

        public TextDirectionHeuristicBase(Algorithm algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public boolean accept(CharSequence cs, int start, int end) {
            // The third argument is checked as a count: with length 5 and start 2, end 3 passes
            // and end 4 throws, matching how checkRtl reads it.
            if (cs == null || start < 0 || end < 0 || cs.length() - end < start) {
                throw new IllegalArgumentException();
            } else if (this.algorithm == null) {
                return defaultDirection();
            } else {
                return doCheck(cs, start, end);
            }
        }

        /**
         * Skips the argument checks of accept, so it needs a non-null algorithm and a valid range.
         */
        public final boolean doCheck(CharSequence text, int start, int end) {
            switch (this.algorithm.checkRtl(text, start, end)) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return defaultDirection();
            }
        }
    }

    public static class BooleanHeuristic extends TextDirectionHeuristicBase {
        public final boolean defaultRtl;

        public BooleanHeuristic(Algorithm algorithm, boolean defaultRtl) {
            super(algorithm);
            this.defaultRtl = defaultRtl;
        }

        @Override
        public boolean defaultDirection() {
            return this.defaultRtl;
        }
    }

    public static class FirstStrongAlgorithm implements Algorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        @Override
        public int checkRtl(CharSequence text, int start, int length) {
            // Stops at the first char whose code is not undetermined, so "12ab" gives LTR from
            // 'a'; an empty span or one with no strong chars stays 2, and the heuristic default
            // decides.
            int result = 2;
            int e = start + length;
            int i = start;
            while (i < e && result == 2) {
                result = TextDirectionHeuristics2.toFirstStrongResult(Character.getDirectionality(text.charAt(i)));
                i++;
            }
            return result;
        }
    }

    public static class LocaleHeuristic extends TextDirectionHeuristicBase {
        /**
         * Shared instance; with no algorithm set, accept never inspects the text and reads the
         * default locale on each call.
         */
        public static final LocaleHeuristic INSTANCE = new LocaleHeuristic();

        public LocaleHeuristic() {
            super(null);
        }

        // Layout direction 1 means right-to-left.
        @Override
        public boolean defaultDirection() {
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        }
    }
}
