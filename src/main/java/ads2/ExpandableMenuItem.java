package ads2;

/**
 * A menu item whose action view can be expanded in a toolbar.
 */
public interface ExpandableMenuItem {
    /** Collapses the expanded action view; true when it was expanded. */
    boolean collapseActionView();
}
