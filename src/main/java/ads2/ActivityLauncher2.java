/*
 * Builds an explicit Intent for targetClass from context, copies every string pair in extras onto
 * it in sorted key order, and starts it through context2, reporting whether the start succeeded.
 */
package ads2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.TreeMap;

/**
 * Helper for the Activity launch process.
 * 
 */
public final class ActivityLauncher2
{
  public Context                context;
  public Activity context2;
  public Class<?>               targetClass;
  public TreeMap<String, String> extras;

  public ActivityLauncher2()
  {
    this.extras = new TreeMap<String, String>();
  }

  public final boolean launch()
  {
    boolean launched = false;
    try
    {
      Intent intent = new Intent(context, targetClass);
      for (Map.Entry<String, String> entry : extras.entrySet())
      {
        intent.putExtra(entry.getKey(), entry.getValue());
      }
      context2.startActivity(intent);
      launched = true;
    }
    catch (ActivityNotFoundException e)
    {

    }
    // False only when no activity matches; any other exception propagates out of launch.
    return launched;
  }
}
