/*
 * Maps long keys to values using two parallel arrays kept sorted by key and searched with binary
 * search. A delete only puts DELETED_MARKER in the slot and sets garbage; the slots are reclaimed
 * later by compact. Every index-based call (size, keyAt, valueAt, indexOfKey) compacts first, so
 * the indexes they use cover only live entries. put may reuse a marked slot or insert by shifting
 * the tail of both arrays, growing them when they are full.
 */
package unnamed;

public class LongSparseArray<E> implements Cloneable {
    // Placeholder for removed values; slots holding it are reclaimed by compact().
    public static final Object DELETED_MARKER = new Object();
    /**
     * True while at least one slot in [0, size) may hold DELETED_MARKER; it is cleared only by
     * compact and clear.
     */
    public boolean garbage;
    public long[] keys;
    /**
     * Counts the used slots, including slots marked deleted, until compact removes them; keys in
     * [0, size) stay in ascending order.
     */
    public int size;
    public Object[] values;

    public LongSparseArray() {
        this(10);
    }

    public void clear() {
        int size2 = this.size;
        Object[] objArr = this.values;
        for (int i = 0; i < size2; i++) {
            // Values are nulled so the array stops holding references to them; keys are left as
            // they are because size 0 hides them, and the capacity is kept.
            objArr[i] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    @Override
    public LongSparseArray<E> clone() {
        try {
            LongSparseArray<E> longSparseArray = (LongSparseArray) super.clone();
            // Both arrays are cloned so the copy can change its structure on its own, but the
            // value objects are shared between the two maps.
            longSparseArray.keys = (long[]) this.keys.clone();
            longSparseArray.values = (Object[]) this.values.clone();
            return longSparseArray;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean containsKey(long j) {
        return indexOfKey(j) >= 0;
    }

    public final void compact() {
        int i = this.size;
        long[] jArr = this.keys;
        Object[] objArr = this.values;
        int i2 = 0;
        // Stable in-place compaction: for keys [1,2,3] with values [a,DELETED,c], the result is
        // keys [1,3], values [a,c], size 2, and the vacated slot is nulled.
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != DELETED_MARKER) {
                if (i3 != i2) {
                    jArr[i2] = jArr[i3];
                    objArr[i2] = obj;
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        this.garbage = false;
        this.size = i2;
    }

    public E get(long j) {
        return getOrDefault(j, null);
    }

    public E getOrDefault(long j, E e) {
        E e2;
        int b = ContainerHelpers.binarySearch(this.keys, this.size, j);
        // No compaction is needed here, because marked slots keep their keys and the binary search
        // still works over the sorted keys; a marked hit returns the default.
        return (b < 0 || (e2 = (E) this.values[b]) == DELETED_MARKER) ? e : e2;
    }

    public int indexOfKey(long j) {
        // Compacting first makes the returned index match keyAt and valueAt. A negative result is
        // the complement of the insertion point, as put relies on.
        if (this.garbage) {
            compact();
        }
        return ContainerHelpers.binarySearch(this.keys, this.size, j);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public long keyAt(int i) {
        if (this.garbage) {
            compact();
        }
        return this.keys[i];
    }

    public void put(long j, E e) {
        int b = ContainerHelpers.binarySearch(this.keys, this.size, j);
        // An existing key is overwritten in place, even if its slot was marked deleted, which
        // makes the entry live again.
        if (b >= 0) {
            this.values[b] = e;
            return;
        }
        int i = ~b;
        int i2 = this.size;
        // The insertion point is where the key belongs in sorted order, so a marked slot there can
        // be reused without shifting anything.
        if (i < i2) {
            Object[] objArr = this.values;
            if (objArr[i] == DELETED_MARKER) {
                this.keys[i] = j;
                objArr[i] = e;
                return;
            }
        }
        // Compaction is done only when the arrays are full; afterwards the insertion point must be
        // searched again because slots have moved.
        if (this.garbage && i2 >= this.keys.length) {
            compact();
            i = ~ContainerHelpers.binarySearch(this.keys, this.size, j);
        }
        int i3 = this.size;
        if (i3 >= this.keys.length) {
            // The new capacity comes from idealLongArraySize(size + 1), and both arrays are copied
            // over at their full old length.
            int f = ContainerHelpers.idealLongArraySize(i3 + 1);
            long[] jArr = new long[f];
            Object[] objArr2 = new Object[f];
            long[] jArr2 = this.keys;
            System.arraycopy(jArr2, 0, jArr, 0, jArr2.length);
            Object[] objArr3 = this.values;
            System.arraycopy(objArr3, 0, objArr2, 0, objArr3.length);
            this.keys = jArr;
            this.values = objArr2;
        }
        int i4 = this.size;
        // Example: with keys [2,5], put(4) gets an insertion point of 1, so 5 moves to slot 2 and
        // 4 is written at slot 1.
        if (i4 - i != 0) {
            long[] jArr3 = this.keys;
            int i5 = i + 1;
            System.arraycopy(jArr3, i, jArr3, i5, i4 - i);
            Object[] objArr4 = this.values;
            System.arraycopy(objArr4, i, objArr4, i5, this.size - i);
        }
        this.keys[i] = j;
        this.values[i] = e;
        this.size++;
    }

    public void delete(long j) {
        int b = ContainerHelpers.binarySearch(this.keys, this.size, j);
        if (b >= 0) {
            Object[] objArr = this.values;
            Object obj = objArr[b];
            Object obj2 = DELETED_MARKER;
            // Deleting a missing key or an already deleted entry leaves garbage unchanged.
            if (obj != obj2) {
                objArr[b] = obj2;
                this.garbage = true;
            }
        }
    }

    /**
     * i is a raw slot index and is not compacted first; marking the slot keeps the other slots in
     * place until the next compacting call.
     */
    public void removeAt(int i) {
        Object[] objArr = this.values;
        Object obj = objArr[i];
        Object obj2 = DELETED_MARKER;
        if (obj != obj2) {
            objArr[i] = obj2;
            this.garbage = true;
        }
    }

    public int size() {
        if (this.garbage) {
            compact();
        }
        return this.size;
    }

    public E valueAt(int i) {
        if (this.garbage) {
            compact();
        }
        return (E) this.values[i];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below sees only live entries; a value that is this
        // map itself prints as a placeholder, which avoids endless recursion.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            Object valueAt = valueAt(i);
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public LongSparseArray(int i) {
        this.garbage = false;
        // A capacity of 0 uses the shared empty arrays, so the first put allocates new ones.
        if (i == 0) {
            this.keys = ContainerHelpers.EMPTY_LONGS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
            return;
        }
        int f = ContainerHelpers.idealLongArraySize(i);
        this.keys = new long[f];
        this.values = new Object[f];
    }
}
