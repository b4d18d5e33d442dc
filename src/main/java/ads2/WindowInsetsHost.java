package ads2;

import android.graphics.Rect;

/**
 * Interface for a view that accepts a listener and passes it a Rect when system windows are
 * fitted.
 */
public interface WindowInsetsHost {
    public interface FitSystemWindowsListener {
        void onFitSystemWindows(Rect rect);
    }

    void setOnFitSystemWindowsListener(FitSystemWindowsListener fitSystemWindowsListener);
}
