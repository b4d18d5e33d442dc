/*
 * Callbacks from the mode picker: its exit starting, and which of two modes was chosen.
 */
package ads2;

/**
 * Told by the mode picker when its exit starts and which mode was chosen.
 */
interface ModeSelectListener {
    void hideTitle();

    void onFirstModeChosen();

    void onSecondModeChosen();
}
