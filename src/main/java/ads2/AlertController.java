/*
 * Holds the views, layout resources and selection state of an alert dialog built on AppDialog. The
 * constructor reads six layout resource ids from the theme's alertDialogStyle attribute and
 * creates a handler that turns button messages into listener calls on the dialog. AlertParams
 * carries the options a dialog is built from, and ChoiceAdapter supplies list items whose ids are
 * their positions.
 */
package ads2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import se.brisatra.quizkampen.es.lite.R;

public final class AlertController
{
  Window                  window;
  public CharSequence     title;
  public ImageView        iconView;
  public TextView         titleView;
  public View             customPanel;
  TextView                messageView;
  Button                  positiveButton;
  Button                  negativeButton;
  Button                  neutralButton;
  ScrollView              scrollView;
  public BaseAdapter      adapter;
  public ListView         listView;

  int                     layoutRes;
  public int              listLayoutRes;
  private int             singleChoiceLayoutRes;
  private int             multiChoiceLayoutRes;
  public int              listItemLayoutRes;
  private int             buttonPanelLayoutRes;
  public Drawable         icon;
  private boolean         buttonHandled = false;

  AppDialog               dialogInterface;

  public int              checkedItem   = 0;
  public int              selectedIndex;
  private int             lastSelected  = 0;
  
  AlertButtonHandler      buttonHandler;
  DialogButtonHandler     handler;

  Context                 context;

  public AlertController(Context context, AppDialog di, Window window)
  {
    // -1 marks that no item is selected yet.
    this.selectedIndex = -1;
    this.buttonHandler = new AlertButtonHandler(this);
    this.context = context;
    this.dialogInterface = di;
    this.window = window;
    handler = new DialogButtonHandler(di);

    // Attributes absent from the style resolve to 0 through getResourceId's default; the
    // TypedArray is recycled once all six ids are copied.
    TypedArray a = context.obtainStyledAttributes(null,
                                                  Styleables.AlertDialog,
                                                  R.attr.alertDialogStyle,
                                                  0);

    this.layoutRes = a.getResourceId(Styleables.AlertDialog_android_layout, 0);

    this.buttonPanelLayoutRes = a.getResourceId(Styleables.AlertDialog_buttonPanelSideLayout, 0);

    this.listLayoutRes = a.getResourceId(Styleables.AlertDialog_listLayout, 0);

    this.multiChoiceLayoutRes = a.getResourceId(Styleables.AlertDialog_multiChoiceItemLayout, 0);

    this.singleChoiceLayoutRes = a.getResourceId(Styleables.AlertDialog_singleChoiceItemLayout, 0);

    this.listItemLayoutRes = a.getResourceId(Styleables.AlertDialog_listItemLayout, 0);

    a.recycle();
  }

  /**
   * Delivers dialog events on the handler's thread; the dialog is held weakly, so a pending
   * message does not keep it alive, and the listener receives null once it has been collected.
   */
  static final class DialogButtonHandler extends Handler
  {
    private WeakReference<DialogInterface> dialogRef;

    public DialogButtonHandler(AppDialog dialog)
    {
      this.dialogRef = new WeakReference<DialogInterface>(dialog);
    }

    @Override
    public final void handleMessage(Message msg)
    {
      // Messages whose what is not one of the three buttons or 1 are ignored.
      switch (msg.what)
      {

        // The three button constants (-1, -2, -3) share one branch: msg.obj must be a
        // DialogInterface.OnClickListener, which is called with the dialog and the button
        // constant.
        case DialogInterface.BUTTON_POSITIVE :

        case DialogInterface.BUTTON_NEGATIVE :

        case DialogInterface.BUTTON_NEUTRAL :

          ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialogRef.get(),
                                                              msg.what);

          // Without this break the button branch would fall into the dismiss branch and cast the
          // listener to DialogInterface.
          break;

        // dismiss request
        case 1 :

          ((DialogInterface) msg.obj).dismiss();

      }
    }
  }

  public AlertController()
  {}

  /**
   * The no-argument constructor leaves every field at its Java default, so cancelable and
   * fullDialog are false and checkedItemIndex is 0, unlike the -1, true, true set by the themed
   * constructor.
   */
  public static final class AlertParams
  {
    public ContextThemeWrapper                context;
    public LayoutInflater                     inflater;
    public Drawable                           icon;

    public CharSequence                       title;

    public View                               view;
    private int                               viewSpacingLeft         = 0;
    private int                               viewSpacingTop          = 0;

    public ButtonParams                       positiveButtonParams;
    public ButtonParams                       negativeButtonParams;

    public ChoiceList.OnItemClickListener     itemClickListener;
    private boolean                           checkBoxChecked         = false;

    private boolean                           cancelable;

    public int                                checkedItemIndex;
    public boolean                            fullDialog;

    public AlertParams(ContextThemeWrapper context)
    {
      this.checkedItemIndex = -1;
      this.cancelable = true;
      this.context = context;
      this.fullDialog = true;
      // Taken from the themed context, so views it inflates use that theme.
      this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public AlertParams()
    {}
  }

  public static final class ChoiceAdapter extends ArrayAdapter<CharSequence>
  {

    /**
     * Each item's text is bound into the view with id android.R.id.text1 inside layoutRes.
     */
    public ChoiceAdapter(ContextThemeWrapper context, int layoutRes)
    {
      super(context, layoutRes, android.R.id.text1);
    }

    @Override
    public final boolean hasStableIds()
    {
      return true;
    }

    @Override
    public final long getItemId(int position)
    {
      // The id is the position widened to long, so item 3 has id 3.
      return (long) position;
    }
  }
}
