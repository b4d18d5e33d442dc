/*
 * Provides a static helper that asks an Android Context for its private files directory and
 * returns that directory's absolute path as a string.
 */
package ads2;

import android.content.Context;

import java.io.File;

public final class AppStorage
{
  public static int gate = 1;

    public AppStorage()
    {
        while (true) {}
    }

    public static String getFilesDir()
    {
    File file;

    file = ((Context) null).getFilesDir();
        switch ((gate + 28) * 28 % 2)
        {
            case 0:
                break;
            default:
                gate = 65;
                break;
        }
        return  file.getAbsolutePath();
    }
}
