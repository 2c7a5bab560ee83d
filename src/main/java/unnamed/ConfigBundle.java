/*
 * Plain data holder grouping a header, a footer option, a label and three lists of records,
 * entries and flags. The lists are final and created empty, so they are never null, while the
 * single-valued fields stay null until assigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConfigBundle {

    public Header header;

    public final List<Record> records = new ArrayList<>();

    public Option footer;

    public final List<Entry> entries = new ArrayList<>();

    public String label;

    public final List<Flag> flags = new ArrayList<>();


    public static final class Option {
        public String value;
        public boolean selected;
    }

    public static final class Record {
        public String key;
        public String value;
    }

    public static final class Entry {

        // Flag mask for checking entry state in `int` flags.
        public static int flagMask;

        static {
            // Both branches produce the same mask, bit 16, set once when Entry is first loaded.
            if (SdkVersion.isSupported()) {
                flagMask = 0x00010000;
            } else {
                // bit value: 0x00010000
                flagMask = 1 << 16;
            }
        }

        public int offset;
        public int bits;

        public String label;

        /**
         * Tests bit 16 of bits: bits 0x10001 gives true, while 0x0001 gives false.
         */
        public boolean hasFlag() {
            return (bits & flagMask) != 0;
        }
    }

    public static final class Flag {
        public boolean enabled;
        public String name;
    }

    public static final class Header {
        public int version;
    }
}
