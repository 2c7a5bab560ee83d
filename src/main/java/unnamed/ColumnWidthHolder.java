/*
 * Holds an int array of column widths. The array constructor and getColumnWidths each work on a
 * fresh copy. A null array makes copyColumnWidths throw IllegalArgumentException, and the default
 * is an empty array.
 */
package unnamed;

public class ColumnWidthHolder {
    public int[] columnWidths = new int[0];

    public int[] getColumnWidths() {
        return copyColumnWidths(columnWidths);
    }

    public ColumnWidthHolder() {
    }

    public ColumnWidthHolder(int[] columnWidths) {
        this.columnWidths = copyColumnWidths(columnWidths);
    }

    public final int[] copyColumnWidths(int[] widths) {
        if (widths == null) {
            throw new IllegalArgumentException("invalid columnWidths");
        }

        int[] w = new int[widths.length];
        System.arraycopy(widths, 0, w, 0, widths.length);
        return w;
    }

}
