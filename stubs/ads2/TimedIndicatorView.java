// Stand-in for the animated view with a feedback indicator and a timer that these game listeners were written against (they called it AnimatedView, the name the answer button holds).
package ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

class TimedIndicatorView extends FrameLayout {
    static class Indicator extends View {
        int feedbackType;

        Indicator(Context context) {
            super(context);
        }
    }

    static class TimerView extends View {
        TimerView(Context context) {
            super(context);
        }
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    volatile boolean running;

    TimedIndicatorView(Context context) {
        super(context);
    }
}
