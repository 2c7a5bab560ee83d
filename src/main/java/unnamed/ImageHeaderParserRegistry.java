package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();

    /**
     * Adds the given {@link com.bumptech.glide.load.ImageHeaderParser} to the list of registered parsers.
     *
     * @param parser The parser to add.
     */
    public synchronized void addParser(ImageHeaderParser parser) {
        parsers.add(parser);
    }

    /**
     * Returns the live list, not a copy, so reads made after the call returns are not
     * synchronized.
     */
    public synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }
}
