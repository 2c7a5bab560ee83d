/*
 * Reads and writes a stream of keyed fields over an Android Parcel. When writing, beginKey closes
 * any open field, records where it starts and writes a zero size slot followed by the key, and
 * endKey back-patches that slot with the field's byte length. When reading, hasKey walks field
 * headers from mPosition up to mEnd, jumping by each stored size, and leaves the parcel just after
 * the header it reads so the next read call returns that field's value. Sub-parcels share the
 * method and class caches and add two spaces to the prefix.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelReader extends VersionedParcelBase {
    public final Parcel parcel;
    public final int mEnd;
    public final int mStart;
    public final SparseIntArray mOffsets;
    public final String mPrefix;
    public int mPosition;
    public int mOpenKey;
    public int mCurrentKey;

    public ParcelReader(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with an empty prefix and
        // new caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap(), new LookupMap<>(),
                new LookupMap<>());
    }

    public ParcelReader(Parcel parcel, int start, int end, String prefix,
                         LookupMap<String, Method> readMethodsCache,
                         LookupMap<String, Method> writeMethodsCache, LookupMap<String, Class> clsCache) {
        super(readMethodsCache, writeMethodsCache, clsCache);

        this.mOffsets = new SparseIntArray();
        this.mOpenKey = -1;
        this.mCurrentKey = -1;

        this.parcel = parcel;
        this.mStart = start;
        this.mEnd = end;
        this.mPosition = this.mStart;
        this.mPrefix = prefix;
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            // The length written first lets readByteArray size its buffer and turn the -1 written
            // for null back into null.
            this.parcel.writeInt(b.length);
            this.parcel.writeByteArray(b);
        } else {
            this.parcel.writeInt(-1);
        }

    }

    @Override
    public void writeCharSequence(CharSequence val) {
       TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void endKey() {
        if (this.mOpenKey >= 0) {
            int i = this.mOffsets.get(this.mOpenKey);
            int j = this.parcel.dataPosition();
            this.parcel.setDataPosition(i);
            // The size counts from the start of the size slot, so it includes the size and key
            // ints: a field holding one int gets 12.
            this.parcel.writeInt(j - i);
            this.parcel.setDataPosition(j);
        }

    }

    @Override
    public VersionedParcelBase createSubParcel() {
        // The sub-parcel starts at the current position and ends where the field last found by
        // hasKey ends, or at this reader's end if no header has been scanned.
        return new ParcelReader(this.parcel, this.parcel.dataPosition(),
                this.mPosition == this.mStart ? this.mEnd : this.mPosition, this.mPrefix + "  ",
                this.readMethodsCache, this.writeMethodsCache, this.clsCache);
    }

    @Override
    public void beginKey(int key) {
        // Closing the previous field first means only the last field needs an explicit endKey.
        this.endKey();
        this.mOpenKey = key;
        this.mOffsets.put(key, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(key);
    }

    @Override
    public void writeBoolean(boolean b) {
       this.parcel.writeInt(b ? 1 : 0);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
       int b = this.parcel.readInt();
        if (b < 0) {
            return null;
        } else {
            byte[] d = new byte[b];
            this.parcel.readByteArray(d);
            return d;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean hasKey(int key) {
        boolean found = false;

        while (true) {
            if (this.mPosition < this.mEnd) {
                if (this.mCurrentKey != key) {
                    // Keys are compared by their decimal text, not numerically, so 10 sorts before
                    // 9; the initial -1 sorts before any non-negative key, so the first header is
                    // read.
                    if (String.valueOf(this.mCurrentKey).compareTo(String.valueOf(key)) <= 0) {
                        this.parcel.setDataPosition(this.mPosition);
                        int arraySize = this.parcel.readInt();
                        this.mCurrentKey = this.parcel.readInt();
                        // The stored size moves mPosition straight to the next header while the
                        // parcel itself stays just after this key.
                        this.mPosition += arraySize;
                        continue;
                    }
                    found = false;// passed it
                    break;
                }
                found = true;// found it
                break;
            }
            found = this.mCurrentKey == key;// at end
            break;
        }

        return found;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return (T) this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }
}
