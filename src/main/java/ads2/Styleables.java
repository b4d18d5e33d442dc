/*
 * Mirrors the AlertDialog styleable: the int array passed when reading the attributes, plus five
 * index constants into it, one per layout attribute. Each index only has meaning against this
 * array, since generated styleable indexes are positions in their own array's order.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The dialog layout attributes read by {@link AlertController}.
 */
public final class Styleables {
    public static final int[] AlertDialog = R.styleable.AlertDialog;
    public static final int AlertDialog_android_layout = R.styleable.AlertDialog_android_layout;
    public static final int AlertDialog_buttonPanelSideLayout = R.styleable.AlertDialog_buttonPanelSideLayout;
    public static final int AlertDialog_listLayout = R.styleable.AlertDialog_listLayout;
    public static final int AlertDialog_multiChoiceItemLayout = R.styleable.AlertDialog_multiChoiceItemLayout;
    public static final int AlertDialog_singleChoiceItemLayout = R.styleable.AlertDialog_singleChoiceItemLayout;
    public static final int AlertDialog_listItemLayout = R.styleable.AlertDialog_listItemLayout;

    private Styleables() {
    }
}
