// Stand-in for the Android support library's ActionBar (v7): the members the project calls; the project's activity base supplies the concrete bar.
package android.support.v7.app;

import android.view.View;

public abstract class ActionBar {

    public abstract View getCustomView();

    public abstract void setCustomView(View view);

    public abstract void hide();

    public abstract void ˊ();

    public abstract void ˋ();

    public abstract void ˎ();

    public abstract void ˏ();

    public abstract void ʽ();
}
