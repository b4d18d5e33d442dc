/*
 * Gives callers one scrolling API on every SDK level by routing calls through an implementation
 * chosen from the SDK level. The constructor picks the implementation and asks it to create the
 * scroller object, and each public method hands that object back to the same implementation. The
 * object is typed as Object, so only the implementation that created it knows its real class.
 */
package ads2;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCompat {
  /**
   * impl and scroller are set together in the constructor and must stay paired: ScrollerCompatBase
   * casts the object to Scroller, while ScrollerCompatApi9 passes it to ScrollerHelper.
   */
  ScrollerCompatImpl impl;
  Object scroller;

  public static ScrollerCompat create(Context context) {
    // With no interpolator, ScrollerCompatBase uses the Scroller constructor that takes none.
    return create(context, null);
  }

  public static ScrollerCompat create(Context context, Interpolator interpolator) {
    return new ScrollerCompat(context, interpolator);
  }

  ScrollerCompat(Context context, Interpolator interpolator) {
    // Reads the running SDK level; the private constructor takes the level as a parameter.
    this(Build.VERSION.SDK_INT, context, interpolator);
  }

  private ScrollerCompat(int sdkInt, Context context, Interpolator interpolator) {
    // Checks run from the highest level down: SDK 14 or above gets ScrollerCompatApi14, 9 to 13
    // gets ScrollerCompatApi9, and anything lower gets ScrollerCompatBase. For example, SDK 10
    // gets ScrollerCompatApi9.
    if (sdkInt >= 14) {
      impl = new ScrollerCompatApi14();
    } else if (sdkInt >= 9) {
      impl = new ScrollerCompatApi9();
    } else {
      impl = new ScrollerCompatBase();
    }
    scroller = impl.createScroller(context, interpolator);
  }

  public int getCurrX() {
    return impl.getCurrX(scroller);
  }

  public int getCurrY() {
    return impl.getCurrY(scroller);
  }

  public int getFinalX() {
    return impl.getFinalX(scroller);
  }

  public int getFinalY() {
    return impl.getFinalY(scroller);
  }

  /**
   * Returns the implementation's answer; with Scroller it is true while the animation runs and
   * false once it has finished.
   */
  public boolean computeScrollOffset() {
    return impl.computeScrollOffset(scroller);
  }

  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    impl.startScroll(scroller, startX, startY, dx, dy, duration);
  }

  /**
   * The min and max values bound where the fling may end.
   */
  public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
    impl.fling(scroller, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
  }

  public void abortAnimation() {
    impl.abortAnimation(scroller);
  }

  /**
   * Routes every call through static ScrollerHelper methods, passing the opaque object along.
   */
  static class ScrollerCompatApi9 implements ScrollerCompatImpl {

    @Override
    public Object createScroller(Context context, Interpolator interpolator) {
      return ScrollerHelper.create(context, interpolator);
    }

    @Override
    public int getCurrX(Object scroller) {
      return ScrollerHelper.getCurrX(scroller);
    }

    @Override
    public int getCurrY(Object scroller) {
      return ScrollerHelper.getCurrY(scroller);
    }

    @Override
    public boolean computeScrollOffset(Object scroller) {
      return ScrollerHelper.computeScrollOffset(scroller);
    }

    @Override
    public void startScroll(Object scroller, int startX, int startY, int dx, int dy, int duration) {
      ScrollerHelper.startScroll(scroller, startX, startY, dx, dy, duration);
    }

    @Override
    public void fling(Object scroller, int startX, int startY, int velocityX, int velocityY,  int minX, int maxX, int minY, int maxY) {
      ScrollerHelper.fling(scroller, startX, startY, velocityX, velocityY,  minX, maxX, minY, maxY);
    }

    @Override
    public void abortAnimation(Object scroller) {
      ScrollerHelper.abortAnimation(scroller);
    }

    @Override
    public int getFinalX(Object scroller) {
      return ScrollerHelper.getFinalX(scroller);
    }

    @Override
    public int getFinalY(Object scroller) {
      return ScrollerHelper.getFinalY(scroller);
    }
  }

  /**
   * Adds no overrides, so SDK 14 and above behave exactly like the API 9 path.
   */
  static class ScrollerCompatApi14 extends ScrollerCompatApi9 {
  }

  /**
   * Operations a version-specific implementation provides; each one except createScroller takes
   * the object that createScroller returned.
   */
  interface ScrollerCompatImpl {
    Object createScroller(Context context, Interpolator interpolator);

    int getCurrX(Object scroller);

    int getCurrY(Object scroller);

    boolean computeScrollOffset(Object scroller);

    void startScroll(Object scroller, int startX, int startY, int dx, int dy, int duration);

    void fling(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY);

    void abortAnimation(Object scroller);

    int getFinalX(Object scroller);

    int getFinalY(Object scroller);
  }

  /**
   * Fallback for SDK levels below 9 that works directly on android.widget.Scroller.
   */
  static class ScrollerCompatBase implements ScrollerCompatImpl {

    @Override
    public Object createScroller(Context context, Interpolator interpolator) {
      // A null interpolator selects Scroller's default one.
      if (interpolator != null) {
        return new Scroller(context, interpolator);
      } else {
        return new Scroller(context);
      }
    }

    @Override
    public int getCurrX(Object scroller) {
      return ((Scroller)scroller).getCurrX();
    }

    @Override
    public int getCurrY(Object scroller) {
      return ((Scroller)scroller).getCurrY();
    }

    @Override
    public boolean computeScrollOffset(Object scroller) {
      return ((Scroller)scroller).computeScrollOffset();
    }

    @Override
    public void startScroll(Object scroller, int startX, int startY, int dx, int dy, int duration) {
      ((Scroller)scroller).startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void fling(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
      ((Scroller)scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void abortAnimation(Object scroller) {
      ((Scroller)scroller).abortAnimation();
    }

    @Override
    public int getFinalX(Object scroller) {
      return ((Scroller)scroller).getFinalX();
    }

    @Override
    public int getFinalY(Object scroller) {
      return ((Scroller)scroller).getFinalY();
    }
  }
}
