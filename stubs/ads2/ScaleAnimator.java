// Stand-in for an image view's scale animator: its scale modes.
package ads2;

final class ScaleAnimator {
    enum ScaleMode { SCALE_UP, SCALE_DOWN, SCALE_CYCLE }
}
