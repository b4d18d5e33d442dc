/*
 * A view that always measures zero pixels wide and exactly the constructor's height in pixels,
 * whatever measure specs its parent passes.
 */
package ads2;

import android.view.View;

public final class FixedHeightView extends View
{
    private int spare = 0;
    private int height;
    private int spare2;
    private int spare3;

    public FixedHeightView(BaseActivity aContext, int height)
    {
        super(aContext);
        this.height = height;
        
        spare2 = 0;
        spare3 = 0;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(0, height);
    }
}
