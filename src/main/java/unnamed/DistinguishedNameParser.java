package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class DistinguishedNameParser {
    public final String dn;
    public final int dnLength;
    public char[] chars;
    public int cursor;
    public int valueStart;
    public int writePos;
    public int trailingEnd;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.dnLength = this.dn.length();
    }

    /**
     * Finds all values for the specified attribute, in the order in which they appear in the DN.
     * Empty values are included.
     *
     * @param attributeType The attribute type identifier, i.e. {@code CN} (common name). Case
     *     insensitive.
     *
     * @return The values found, in the order in which they appeared. An empty list indicates no
     *     matches, not an error.
     */
    public List<String> findValues(String attributeType) {
        cursor = 0;
        valueStart = 0;
        writePos = 0;
        trailingEnd = 0;
        chars = dn.toCharArray();
        List<String> values = Collections.emptyList();

        // The current keyword.
        String keyword = readKeyword();
        if (keyword == null) {
            return values;
        }
        do {
            if (cursor >= dnLength) {
                return values;
            }
            String value;
            char peek = chars[cursor];
            switch (peek) {
                case '+':
                case ',':
                case ';':
                    // The current character indicates an empty value.
                    value = "";
                    break;

                case '"':
                    value = readQuotedValue();
                    break;

                case '#':
                    value = readHexString();
                    break;

                default:
                    value = readValue();
                    break;
            }
            if (attributeType.equalsIgnoreCase(keyword)) {
                if (values.isEmpty()) {
                    // Replace the immutable empty list with a mutable one.
                    values = new ArrayList<>();
                }
                values.add(value);
            }

            // After a value the DN either ends or continues with a separator.
            if (cursor >= dnLength) {
                return values;
            }
            peek = chars[cursor];
            if (peek != ',' && peek != ';' && peek != '+') {
                throw new IllegalStateException("Malformed DN: " + dn);
            }
            ++cursor;
            keyword = readKeyword();
        } while (keyword != null);

        throw new IllegalStateException("Malformed DN: " + dn);
    }

    /** Reads the attribute type of the next name-value pair, or returns null at the end of the DN. */
    public final String readKeyword() {
        char[] chars = this.chars;
        int dnLength = this.dnLength;
        int cursor;

        //
        // Read up to '=', ignoring leading and trailing whitespace.
        //
        for (cursor = this.cursor; cursor < dnLength && chars[cursor] == ' '; ++cursor) {
            continue;
        }
        if (cursor == dnLength) {
            return null;
        }

        valueStart = cursor;
        for (++cursor; cursor < dnLength; ++cursor) {
            if (chars[cursor] == '=' || chars[cursor] == ' ') {
                break;
            }
        }
        if (cursor >= dnLength) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        writePos = cursor;
        if (chars[cursor] == ' ') {
            while (true) {
                // A space is only valid if followed by an equal sign.
                if (cursor >= dnLength || chars[cursor] == '=') {
                    break;
                } else if (chars[cursor] != ' ') {
                    // The next non-whitespace character wasn't '=', so we bail.
                    throw new IllegalStateException("Unexpected end of DN: " + dn);
                }
                ++cursor;
            }
            // If we've reached the end of the string without finding an equal sign or a
            // non-whitespace character, we bail.
            if (chars[cursor] != '=' || cursor == dnLength) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        ++cursor;

        while (cursor < dnLength && chars[cursor] == ' ') {
            ++cursor;
        }

        //
        // Check to see whether we've encountered an OID, and strip the "oid." prefix if so.
        //
        if (writePos - valueStart > 4 && chars[valueStart + 3] == '.'
                && (chars[valueStart] == 'O' || chars[valueStart] == 'o')
                && (chars[valueStart + 1] == 'I' || chars[valueStart + 1] == 'i')
                && (chars[valueStart + 2] == 'D' || chars[valueStart + 2] == 'd')) {
            valueStart += 4;
        }

        // Use the new position in parsing the value which immediately follows.
        this.cursor = cursor;

        return new String(chars, valueStart, writePos - valueStart);
    }

    public final String readValue() {
        writePos = valueStart = cursor;
        char[] chars = this.chars;
        int dnLength = this.dnLength;

        while (cursor < dnLength) {
            switch (chars[cursor]) {
                default:
                    chars[writePos++] = chars[cursor++];
                    break;

                case '+':
                case ',':
                case ';':
                    return new String(chars, valueStart, writePos - valueStart);

                case '\\':
                    chars[writePos++] = readEscapedChar();
                    ++cursor;
                    break;

                case ' ':
                    // Inserting an unescaped space requires truncating trailing spaces.
                    trailingEnd = writePos;
                    ++cursor;
                    chars[writePos++] = ' ';

                    while (cursor < dnLength && chars[cursor] == ' ') {
                        chars[writePos++] = ' ';
                        ++cursor;
                    }
                    if (cursor == dnLength
                            || chars[cursor] == ',' || chars[cursor] == '+' || chars[cursor] == ';') {
                        return new String(chars, valueStart, trailingEnd - valueStart);
                    }
                    break;
            }
        }

        return new String(chars, valueStart, writePos - valueStart);
    }

    public final String readQuotedValue() {
        valueStart = ++cursor;
        writePos = cursor;
        char[] chars = this.chars;
        int dnLength = this.dnLength;

        while (cursor != dnLength) {
            char ch = chars[cursor];
            switch (ch) {
                case '"':
                    for (++cursor; cursor < dnLength && chars[cursor] == ' '; ++cursor) {
                        continue;
                    }
                    return new String(chars, valueStart, writePos - valueStart);

                case '\\':
                    chars[writePos] = readEscapedChar();
                    break;

                default:
                    chars[writePos] = ch;
                    break;
            }

            ++cursor;
            ++writePos;
        }

        throw new IllegalStateException("Unexpected end of DN: " + dn);
    }

    /**
     * Returns the character escaped by the backslash at the cursor. Hex escapes are decoded as
     * UTF-8, with '?' for invalid sequences.
     */
    public final char readEscapedChar() {
        // The cursor points at the backslash.
        if (++cursor == dnLength) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        final char ch = chars[cursor];

        switch (ch) {
            // Special characters that are escaped literally.
            case ' ':
            case '"':
            case '#':
            case '%':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '\\':
            case '_':
                return ch;
            default:
                return readUtf8Char();
        }
    }

    /**
     * Reads a single character encoded as a UTF-8 sequence of hex escapes. Every byte after the
     * first must be preceded by a backslash. Returns '?' for an invalid sequence.
     */
    public final char readUtf8Char() {
        int first = readHexByte(cursor);
        ++cursor;

        if (first < 0x80) {
            return (char) first;
        } else if (first < 0xC0 || first > 0xF7) {
            return '?';
        }

        int codepoint;
        int export;

        if (first <= 0xDF) {
            // u0080 to u07FF 2byte [110?-???][10??-????]
            codepoint = first & 0x1F;
            export = 1;
        } else if (first <= 0xEF) {
            // u0800 to uFFFF 3byte [1110-????][10??-????][10??-????]
            codepoint = first & 0x0F;
            export = 2;
        } else {
            // u10000 - u1FFFFF 4byte [1111-0???][10??-????][10??-????][10??-????]
            codepoint = first & 0x07;
            export = 3;
        }

        final char[] chars = this.chars;
        final int dnLength = this.dnLength;

        for (int i = 0; i < export; ++i) {
            if (++cursor == dnLength || chars[cursor] != '\\') {
                return '?';
            }
            ++cursor;

            final int inner = readHexByte(cursor);
            ++cursor;

            if ((inner & 0xC0) != 0x80) {
                return '?';
            }
            codepoint = (codepoint << 6) + (inner & 0x3F);
        }

        return (char) codepoint;
    }

    public final int readHexByte(int index) {
        if (++index >= dnLength) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        final char[] chars = this.chars;
        int result;
        int ch = chars[index - 1];

        if (ch >= '0' && ch <= '9') {
            result = ch - '0';
        } else if (ch >= 'a' && ch <= 'f') {
            result = ch - 'a' + 10;
        } else if (ch >= 'A' && ch <= 'F') {
            result = ch - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        result <<= 4;
        ch = chars[index];

        if (ch >= '0' && ch <= '9') {
            result += ch - '0';
        } else if (ch >= 'a' && ch <= 'f') {
            result += ch - 'a' + 10;
        } else if (ch >= 'A' && ch <= 'F') {
            result += ch - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        return result;
    }

    public final String readHexString() {
        if (cursor + 4 >= dnLength) {
            /*
             * '#'-digit+-(' '|'+'|','|';')? or
             * '#'-digit{2}-(digit{2})+-(' '|'+'|','|';')?
             */
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        final byte[] buffer;
        final int contentLength;

        valueStart = cursor;

        // Skip the '#' and lowercase the hex digits up to a separator, a space or the end.
        for (++cursor; (cursor != dnLength) && (chars[cursor] != '+')
                && (chars[cursor] != ',') && (chars[cursor] != ';')
                // Space terminates the valid hex string.
                && (chars[cursor] != ' '); ++cursor) {
            if (chars[cursor] >= 'A' && chars[cursor] <= 'F') {
                chars[cursor] += 'a' - 'A';
            }
        }

        writePos = cursor;

        // Skip the spaces that follow the hex string.
        while (cursor < dnLength && chars[cursor] == ' ') {
            ++cursor;
        }

        contentLength = writePos - valueStart;
        if (contentLength < 5 || (contentLength & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        buffer = new byte[contentLength / 2];

        for (int i = 0, cursor = valueStart + 1; i < buffer.length; ++i, cursor += 2) {
            buffer[i] = (byte) readHexByte(cursor);
        }

        return new String(chars, valueStart, contentLength);
    }
}
