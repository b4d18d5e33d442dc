// Stand-in for the Android support library's ActionMenuView (v7): only the members library-internal files in ads2 use; nothing in the project creates one.
package android.support.v7.widget;

public class ActionMenuView {
    public Presenter ˎ;

    /** Shows the overflow menu; this stand-in has none. */
    public static class Presenter {
        public void ˋ() {
        }
    }
}
