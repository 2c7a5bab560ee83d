/*
 * Detects whether a view being inflated is the root of a layout brought in by an include tag. A
 * stack of weak references keeps the parsers seen at depth 1. An include is reported when the
 * newest unfinished parser sits on an include start tag while a different parser supplies the
 * current attributes.
 */
package unnamed;

import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IncludeTagTracker {
    public final Deque<WeakReference<XmlPullParser>> parserStack =
            new ArrayDeque<WeakReference<XmlPullParser>>();

    /**
     * A collected parser, an end tag, the end of the document or a parser error all count as
     * finished.
     */
    public static boolean isEndOrDocument(XmlPullParser parser) {
        try {
            return parser == null
                    || parser.getEventType() == XmlPullParser.END_TAG
                    || parser.getEventType() == XmlPullParser.END_DOCUMENT;
        } catch (XmlPullParserException e) {
            return true;
        }
    }

    /**
     * Pops finished or collected parsers until a live one remains, so the stack shrinks as
     * included layouts end; returns null when the stack is empty.
     */
    public static XmlPullParser peekActiveParser(Deque<WeakReference<XmlPullParser>> parserStack) {
        while (!parserStack.isEmpty()) {
            WeakReference<XmlPullParser> ref = parserStack.peek();
            XmlPullParser parser = ref.get();
            if (!isEndOrDocument(parser)) {
                return parser;
            }
            parserStack.pop();
        }
        return null;
    }

    public static boolean isIncludeTag(XmlPullParser current, XmlPullParser active) {
        try {
            return active != null
                    && current != active
                    && active.getEventType() == XmlPullParser.START_TAG
                    && "include".equals(active.getName());
        } catch (XmlPullParserException e) {
            return false;
        }
    }

    public boolean detectInclude(AttributeSet attrs) {
        if (!(attrs instanceof XmlPullParser)) {
            return false;
        }
        final XmlPullParser parser = (XmlPullParser) attrs;
        // Only root elements are tracked; nested views leave the stack untouched.
        if (parser.getDepth() != 1) {
            return false;
        }
        final XmlPullParser topParser = peekActiveParser(parserStack);

        // Pushed after peeking, so the current parser is never compared with itself.
        parserStack.push(new WeakReference<>(parser));

        return isIncludeTag(parser, topParser);
    }
}
