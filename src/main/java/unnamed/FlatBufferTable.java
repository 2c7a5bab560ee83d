/*
 * Reads a FlatBuffers table from a ByteBuffer. init finds the vtable from the table position, and
 * the helpers turn field slots and stored relative offsets into absolute buffer positions.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FlatBufferTable {
    public ByteBuffer bb;
    public int pos;
    public int vtableLength;
    public int vtableStart;
    public Utf8Decoder utf8 = Utf8Decoder.getDefault();

    public int indirect(int offset) {
        return offset + bb.getInt(offset);
    }

    public int offset(int vtableOffset) {
        // Slots beyond the vtable length read as 0, which means the field is absent.
        return vtableOffset < vtableLength ? bb.getShort(vtableStart + vtableOffset) : 0;
    }

    public void init(int pos, ByteBuffer bb) {
        this.bb = bb;
        if (bb != null) {
            this.pos = pos;
            vtableStart = pos - bb.getInt(pos);
            vtableLength = bb.getShort(vtableStart);
        } else {
            this.pos = 0;
            vtableStart = 0;
            vtableLength = 0;
        }
    }

    public int vector(int offset) {
        offset += pos;
        // The 4 skips the vector's length prefix, which vectorLength reads instead.
        return offset + bb.getInt(offset) + 4;
    }

    public int vectorLength(int offset) {
        offset += pos;
        offset += bb.getInt(offset);
        return bb.getInt(offset);
    }
}
