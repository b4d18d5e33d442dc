// Stand-in for the Android support library's ActionBarContextView (v7 internal): a type only, stored by ads2.ActionModeCloseListener.
package android.support.v7.internal.widget;

public class ActionBarContextView {
}
