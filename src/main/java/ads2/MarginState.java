package ads2;

/**
 * Tracks left and right margins given either relative to layout direction (start and end) or as
 * absolute values, with Integer.MIN_VALUE meaning "leave this side unchanged". setRelative keeps
 * the raw start and end and maps them onto left and right, swapping sides when isRtl is set.
 * setAbsolute writes both the explicit and the resolved values.
 */
public final class MarginState {
    public int left = 0;
    public int right = 0;
    public int rawLeft = Integer.MIN_VALUE;
    public int rawRight = Integer.MIN_VALUE;
    public int explicitLeft = 0;
    public int explicitRight = 0;
    public boolean isRtl = false;
    public boolean isRelative = false;

    /**
     * isRtl must be set before calling. With isRtl true, setRelative(4, MIN_VALUE) sets right to 4
     * and leaves left alone. Changing isRtl afterwards does not re-map the sides here.
     */
    public final void setRelative(int start, int end) {
        this.rawLeft = start;
        this.rawRight = end;
        this.isRelative = true;
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.left = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.right = start;
                return;
            }
            return;
        }
        if (start != Integer.MIN_VALUE) {
            this.left = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.right = end;
        }
    }

    /**
     * Clears isRelative but keeps rawLeft and rawRight from any earlier relative call.
     */
    public final void setAbsolute(int left, int right) {
        this.isRelative = false;
        if (left != Integer.MIN_VALUE) {
            this.explicitLeft = left;
            this.left = left;
        }
        if (right != Integer.MIN_VALUE) {
            this.explicitRight = right;
            this.right = right;
        }
    }
}
