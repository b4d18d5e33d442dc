/*
 * Touch listener that turns a down/up pair into callbacks on a QuestionCardView. A horizontal move
 * beyond the system touch slop calls onStart when the finger moved right and onStop when it moved
 * left; a shorter move calls onReset.
 */
package ads2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class SwipeListener implements View.OnTouchListener {
    private QuestionCardView listener;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private int touchSlop;

    public SwipeListener(QuestionCardView swipeListener, Context context) {
        this.listener = swipeListener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // Returning true for ACTION_DOWN claims the gesture, so the matching ACTION_UP is
                // delivered here.
                return true;
            case MotionEvent.ACTION_UP:
                upX = motionEvent.getX();
                upY = motionEvent.getY();
                // Deltas are down minus up, so a rightward swipe gives a negative deltaX. Down at
                // 100 and up at 180 gives -80, which beyond the slop calls onStart.
                float deltaX = this.downX - this.upX;
                float deltaY = this.downY - this.upY;
                if (Math.abs(deltaX) > touchSlop) {
                    if (deltaX < 0.0f) {
                        this.listener.onStart();
                        return true;
                    } else if (deltaX > 0.0f) {
                        this.listener.onStop();
                        return true;
                    }
                } else {
                    this.listener.onReset();
                }
                // Reached only after a short horizontal move. A vertical move beyond the slop
                // consumes the event with no callback; a short one calls onReset here as well.
                if (Math.abs(deltaY) > touchSlop) {
                    if (deltaY < 0.0f) {
                        return true;
                    } else if (deltaY > 0.0f) {
                        return true;
                    }
                } else {
                    this.listener.onReset();
                }
        }
        // Move and cancel events, and an up event short in both directions, return false.
        return false;
    }
}
