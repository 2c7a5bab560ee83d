/*
 * Groups layout runs into a chain that starts with one run, grows through addWidget, and takes a
 * creation-order id from a static counter. computeChainOffset measures the extent the chain needs
 * along one dimension (0 horizontal, otherwise vertical) of a container, using only the first run.
 * It returns 0 when that run's orientation does not match. Otherwise it combines the run's wrap
 * size and margins with the farthest reach through dependency graphs, walked by computeMaxOffset
 * from the start node and computeMinOffset from the end node.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Group of linked layout runs, starting at one run and extended as runs are added.
 */
public class ConstraintChain {
    public int order = 0;
    public int direction;
    public boolean resolved = false;
    public LayoutRun firstWidget = null; // The first widget of the chain
    public LayoutRun lastWidget = null; // The last widget of the chain
    public ArrayList<LayoutRun> widgets = new ArrayList<>();
    public static int count = 0;
    public int id;
    public ConstraintChain(LayoutRun widget, int type) {
        // Each new chain gets the current counter value, then the counter advances, giving ids 0,
        // 1, 2 in order.
        id = count;
        count = id + 1;
        firstWidget = widget;
        lastWidget = widget;
        direction = type;
    }

    public void addWidget(LayoutRun widget) {
        // Only added runs go into widgets; the run given to the constructor is first and last but
        // is not in the list.
        widgets.add(widget);
        lastWidget = widget;
    }

    public long computeChainOffset(LayoutContainer radial, int dimension) {
        long panLeft = 0;
        // A ChainedRun is matched by its orientation field; other runs are matched by their class.
        if (firstWidget instanceof ChainedRun) {
            if (((ChainedRun) firstWidget).orientation != dimension) {
                return panLeft;
            }
        } else if (dimension == 0) { // horizontal
            if (!(firstWidget instanceof HorizontalRun)) {
                return panLeft; // failed. Expecting a horizontal chain but it is vertical
            }
        } else {
            if (!(firstWidget instanceof VerticalRun)) {
                return panLeft; // failed. Expecting a vertical chain but it is horizontal
            }
        }
        AnchorNode startHandle = (dimension == 0) ? radial.horizontalRun.start : radial.verticalRun.start;
        AnchorNode endHandle = (dimension == 0) ? radial.horizontalRun.end : radial.verticalRun.end;
        // The chain is anchored at a side when the first run's node targets that side of the
        // container.
        boolean isRoot = (firstWidget.start.targets.contains(startHandle));
        boolean isTerminal = firstWidget.end.targets.contains(endHandle);
        long canPan = firstWidget.getWrapSize();
        if (isRoot && isTerminal) { // all good, we can center the chain
            long railLeft = computeMaxOffset(firstWidget.start, 0);
            long railRight = computeMinOffset(firstWidget.end, 0);

            long moveLeft = railLeft - canPan;
            if (moveLeft >= -firstWidget.end.margin) {
                moveLeft += firstWidget.end.margin;
            }
            long moveRight = -railRight - canPan - firstWidget.start.margin;
            if (moveRight >= (firstWidget.start.margin)) {
                moveRight -= firstWidget.start.margin;
            }

            // Bias splits the free space. For example, with bias 0.5 and both moves equal to 10,
            // centerPoint is 40 and center1 is 20 + wrap size + 20. A bias of 0 leaves centerPoint
            // at 0.
            float center = firstWidget.widget.getBias(dimension);
            long centerPoint = 0;
            if (center > 0) {
                centerPoint = (long) ((moveRight / center) + (moveLeft / (1 - center)));
            }

            long center1 = (long) (centerPoint * center + 0.5f) + canPan + (long) (centerPoint * (1 - center) + 0.5f);

            panLeft = firstWidget.start.margin + center1 - firstWidget.end.margin;

        } else if (isRoot) {
            // Attached only at the start, so the larger of the farthest reach and the start margin
            // plus wrap size is used.
            long computeMaxOffset = computeMaxOffset(firstWidget.start, (firstWidget.start.margin));
            panLeft = Math.max(computeMaxOffset, (firstWidget.start.margin) + canPan);
        } else if (isTerminal) {
            // Offsets reached from the end node are negative, so they are negated before taking
            // the maximum.
            long offset = computeMinOffset(firstWidget.end, (firstWidget.end.margin));
            panLeft = Math.max(-offset, -firstWidget.end.margin + canPan);
        } else {
            // With neither side attached, only the margins and wrap size count.
            panLeft = firstWidget.start.margin + firstWidget.getWrapSize()
                    - firstWidget.end.margin;
        }
        return panLeft;
    }

    // Smallest offset reachable from this node through its dependents (and back across its run from the end node).
    public final long computeMinOffset(AnchorNode handle, long value) {
        // Helper runs end the walk. For example, from an end node at 0 on a run with wrap size 30
        // and start margin 8, crossing the run gives -30 and a candidate of -38.
        LayoutRun widget = handle.run;
        if (widget instanceof HelperRun) {
            return value;
        }
        int count = handle.dependencies.size();
        long valueCopy = value;
        long treeValue;
        for (int i = 0; i < count; i++) {
            Dependent entries = handle.dependencies.get(i);
            if (entries instanceof AnchorNode) {
                AnchorNode h = (AnchorNode) entries;
                // Dependents on the same run are skipped; that run is crossed only by the end-node
                // step below.
                if (h.run != widget) {
                    treeValue = computeMinOffset(h, value + h.margin);
                    valueCopy = Math.min(valueCopy, treeValue);
                }
            }
        }
        if (handle == widget.end) {
            long left = value - widget.getWrapSize();
            valueCopy = Math.min(valueCopy, computeMinOffset(widget.start, left));
            valueCopy = Math.min(valueCopy, left - widget.start.margin);
        }
        return valueCopy;
    }

    // Largest offset reachable from this node through its dependents (and across its run from the start node).
    public final long computeMaxOffset(AnchorNode handle, long value) {
        // Mirrors computeMinOffset. For example, from a start node at 0 on a run with wrap size 30
        // and end margin 8, crossing the run gives 30 and a candidate of 22.
        LayoutRun widget = handle.run;
        if (widget instanceof HelperRun) {
            return value;
        }
        int count = handle.dependencies.size();
        long valueCopy = value;
        long treeValue;
        for (int i = 0; i < count; i++) {
            Dependent entries = handle.dependencies.get(i);
            if (entries instanceof AnchorNode) {
                AnchorNode h = (AnchorNode) entries;
                if (h.run != widget) {
                    treeValue = computeMaxOffset(h, value + h.margin);
                    valueCopy = Math.max(valueCopy, treeValue);
                }
            }
        }
        if (handle == widget.start) {
            long left = widget.getWrapSize() + value;
            valueCopy = Math.max(valueCopy, computeMaxOffset(widget.end, left));
            valueCopy = Math.max(valueCopy, left - widget.end.margin);
        }
        return valueCopy;
    }
}
