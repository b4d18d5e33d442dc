/*
 * Cursor adapter that inflates each item view and drop-down view from a layout resource, without
 * using the cursor.
 */
package ads2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends CursorAdapterBase {
  private int dropDownResId;
  private LayoutInflater inflater;
  private int viewResId;

  @Override
  public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters and the view is returned
    // unattached.
    return inflater.inflate(dropDownResId, parent, false);
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    return inflater.inflate(viewResId, parent, false);
  }

  public InflatingCursorAdapter(Context context, int resId) {
    super(context);

    viewResId = resId;
    // The single resource id serves both the normal view and the drop-down view.
    dropDownResId = resId;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
}
