/*
 * Models one attachment point of a layout widget (a side, a center or the baseline) and its
 * connection to a target anchor. Connecting stores the target and adds this anchor to the target's
 * dependents set, so each link is recorded at both ends; reset removes it at both ends. A margin
 * comes in three forms: the plain margin, a gone margin used when the target's widget is GONE, and
 * a resolved margin that reads as 0 until setResolvedMargin marks it set. isValidConnection
 * decides which anchor types may be paired.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class LayoutAnchor {
  public final LayoutWidget owner;
  public final AnchorType type;

  public LayoutAnchor target;
  public ResolutionRestriction restriction;

  /**
   * Anchors whose target is this one; null until the first connection and set back to null when
   * the last one detaches.
   */
  public HashSet<LayoutAnchor> dependents = null;

  public int margin = 0;
  /**
   * Integer.MIN_VALUE marks that no gone margin is set, so getMargin falls back to the plain
   * margin.
   */
  public int goneMargin = Integer.MIN_VALUE;

  public boolean marginSet;
  public int resolvedMargin;

  public LayoutAnchor(LayoutWidget owner, AnchorType type) {
    this.owner = owner;
    this.type = type;
  }

  /**
   * Connects without a gone margin and without force, so the type-compatibility check applies.
   */
  public boolean connectTo(LayoutAnchor target, int margin) {
    return connectInternal(target, margin, Integer.MIN_VALUE, false);
  }

  /**
   * A null target disconnects and reports success; force skips isValidConnection; a rejected
   * target returns false and leaves all state untouched.
   */
  public boolean connectInternal(LayoutAnchor target, int margin, int goneMargin,
      boolean force) {
    if (target == null) {
      reset();
      return true;
    }
    if (!force && !isValidConnection(target)) {
      return false;
    }
    this.target = target;
    if (this.target.dependents == null) {
      this.target.dependents = new HashSet<>();
    }
    HashSet<LayoutAnchor> dependents = this.target.dependents;
    if (dependents != null) {
      dependents.add(this);
    }
    this.margin = margin;
    this.goneMargin = goneMargin;
    return true;
  }

  /**
   * For each dependent anchor, hands its owner widget to ResolutionHelper.collectWidgets with the
   * same orientation, list and group.
   */
  public void addDependentsTo(int orientation, ArrayList<WidgetGroup> list,
      WidgetGroup widgetgroup) {
    if (dependents != null) {
      Iterator<LayoutAnchor> iterator = dependents.iterator();
      while (iterator.hasNext()) {
        LayoutAnchor depenedentAnchor = iterator.next();
        ResolutionHelper.collectWidgets(
            depenedentAnchor.getOwner(),
            orientation,
            list,
            widgetgroup
        );
      }
    }
  }

  public HashSet<LayoutAnchor> getDependents() {
    return dependents;
  }

  public int getResolvedMargin() {
    // Reads as 0 until setResolvedMargin has run, and again after resetResolution or reset.
    return !marginSet ? 0 : resolvedMargin;
  }

  /**
   * Priority: the owner being GONE gives 0, then a set gone margin with a GONE target, then the
   * plain margin. Example: margin 16 and goneMargin 4 give 4 when the target is GONE, 16 when it
   * is visible, and 0 when the owner itself is GONE.
   */
  public int getMargin() {
    // 8 is the GONE visibility
    if (owner.getVisibility() == 8) {
      return 0;
    }

    if (goneMargin != Integer.MIN_VALUE && target != null && target.owner.getVisibility() == 8) {
      return goneMargin;
    }

    return margin;
  }

  /**
   * Maps LEFT, RIGHT, TOP and BOTTOM to the owner's field for that same side; the centers,
   * BASELINE and NONE have no side anchor.
   */
  public final LayoutAnchor getSideAnchor() {
    switch (type) {
      case CENTER:
        return null;

      case LEFT:
        return owner.left;

      case RIGHT:
        return owner.right;

      case TOP:
        return owner.top;

      case BOTTOM:
        return owner.bottom;

      case BASELINE:
        return null;

      case CENTER_X:
        return null;

      case CENTER_Y:
        return null;

      case NONE:
        return null;

      default:
        // Reached only if a constant outside the cases listed here is added to AnchorType.
        throw new AssertionError(type.name());
    }
  }

  public LayoutWidget getOwner() {
    return owner;
  }

  public ResolutionRestriction getRestriction() {
    return restriction;
  }

  public LayoutAnchor getTarget() {
    return target;
  }

  public AnchorType getType() {
    return type;
  }

  /**
   * True as soon as one dependent's side anchor is itself connected; dependents of center,
   * baseline or NONE type have no side anchor and never count.
   */
  public boolean hasDependentConnected() {
    if (dependents == null) {
      return false;
    }
    Iterator<LayoutAnchor> iterator = dependents.iterator();
    do {
      if (!iterator.hasNext()) {
        return false;
      }
      LayoutAnchor anchor = iterator.next();
      LayoutAnchor sideAnchor = anchor.getSideAnchor();
      if (sideAnchor != null && sideAnchor.isConnected()) {
        return true;
      }
    } while (true);
  }

  public boolean hasDependents() {
    if (dependents == null) {
      return false;
    } else {
      return dependents.size() > 0;
    }
  }

  public boolean isMarginSet() {
    return marginSet;
  }

  public boolean isConnected() {
    return target != null;
  }

  /**
   * A matching type always passes, except BASELINE, which needs both owners to have a baseline.
   * LEFT or RIGHT accept either horizontal side, plus CENTER_X only when the target's owner is an
   * AlignedWidget; TOP and BOTTOM work the same way with CENTER_Y. Example: LEFT to RIGHT is true
   * and LEFT to TOP is false.
   */
  public boolean isValidConnection(LayoutAnchor anchor) {
    if (anchor == null) {
      return false;
    }

    AnchorType anchorType = anchor.getType();
    if (anchorType == type) {
      if (type == AnchorType.BASELINE) {
        return anchor.getOwner().hasBaseline() && getOwner().hasBaseline();
      }
      return true;
    }

    switch (type) {
      case CENTER:
        // CENTER accepts any other type except BASELINE, CENTER_X and CENTER_Y.
        return anchorType != AnchorType.BASELINE && anchorType != AnchorType.CENTER_X
            && anchorType != AnchorType.CENTER_Y;

      case LEFT:
      case RIGHT:
        boolean bothSide =
            anchorType == AnchorType.LEFT || anchorType == AnchorType.RIGHT;
        if (anchor.getOwner() instanceof AlignedWidget) {
          return bothSide || anchorType == AnchorType.CENTER_X;
        } else {
          return bothSide;
        }
      case TOP:
      case BOTTOM:
        boolean bothTop =
            anchorType == AnchorType.TOP || anchorType == AnchorType.BOTTOM;
        if (anchor.getOwner() instanceof AlignedWidget) {
          return bothTop || anchorType == AnchorType.CENTER_Y;
        } else {
          return bothTop;
        }

      case BASELINE:
        // BASELINE accepts any other type except the horizontal sides.
        return anchorType != AnchorType.LEFT && anchorType != AnchorType.RIGHT;

      case NONE:
      case CENTER_X:
      case CENTER_Y:
        return false;

      default:
        throw new AssertionError(type.name());
    }
  }

  /**
   * Leaves the target's dependents set, dropping that set once it is empty, then clears its own
   * dependents, target, both margins and the resolution result.
   */
  public void reset() {
    if (target != null && target.dependents != null) {
      target.dependents.remove(this);
      if (target.dependents.size() == 0) {
        target.dependents = null;
      }
    }
    dependents = null;
    target = null;
    margin = 0;
    goneMargin = Integer.MIN_VALUE;
    marginSet = false;
    resolvedMargin = 0;
  }

  /**
   * Clears only the solved margin; the connection and the configured margins stay in place.
   */
  public void resetResolution() {
    marginSet = false;
    resolvedMargin = 0;
  }

  /**
   * Creates an unrestricted restriction on the first call and resets the same object on later
   * calls.
   */
  public void initRestriction(SolverContext solverContext) {
    if (restriction == null) {
      restriction = new
          ResolutionRestriction(ResolutionRestriction.Kind.UNRESTRICTED, null);
    } else {
      restriction.reset();
    }
  }

  /**
   * Also sets the flag that getResolvedMargin checks, so a resolved value of 0 is still treated as
   * set.
   */
  public void setResolvedMargin(int resolvedMargin) {
    this.resolvedMargin = resolvedMargin;
    marginSet = true;
  }

  @Override
  public String toString() {
    // Produces the owner's debug name, a colon and the type name, for example "name:LEFT".
    return (new StringBuilder()).append(owner.getDebugName())
        .append(":").append(type.toString()).toString();
  }

  /**
   * Ignored while the anchor is not connected.
   */
  public void setGoneMargin(int goneMargin) {
    if (isConnected()) {
      this.goneMargin = goneMargin;
    }
  }

  public enum AnchorType {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y;

    private AnchorType() {
    }
  }
}
