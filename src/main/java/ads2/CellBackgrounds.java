/*
 * Gives list cells a background shaped by where they sit in a list and coloured by the current
 * theme. applyCellBackground picks a CellType from position, count and whether a header sits
 * above. A cell tagged as a play button gets a fixed selector instead. applyCellDrawable then
 * looks up that type's pair of drawable ids in the static map and builds a pressed/normal
 * StateListDrawable from them. A tag on the view records the last type and colours used, so
 * rebinding a cell with unchanged inputs skips rebuilding the drawable.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.view.View;

import java.util.HashMap;

import se.brisatra.quizkampen.es.lite.R;

public final class CellBackgrounds
{
    enum CellType
    {
        NO_ROUND_CELL,
        ROUND_2_3_4,
        ROUND_3_4,
        ROUND_2,
        ROUND_1_2,
        ROUND_1_2_3_4;
    }

    /**
     * Filled once in the static block with an entry for every CellType, so the lookup in
     * applyCellDrawable finds a pair for any type it is given.
     */
    private static HashMap<CellType, CellDrawableIds> drawableIdsByType;

    static
    {
        drawableIdsByType = new HashMap<CellType, CellDrawableIds>();
        drawableIdsByType.put(CellType.NO_ROUND_CELL, new CellDrawableIds(R.drawable.cell_no_round, R.drawable.cell_no_round_alpha));
        drawableIdsByType.put(CellType.ROUND_2_3_4, new CellDrawableIds(R.drawable.cell_2_3_4_round, R.drawable.cell_2_3_4_round_alpha));
        drawableIdsByType.put(CellType.ROUND_3_4, new CellDrawableIds(R.drawable.cell_3_4_round, R.drawable.cell_3_4_round_alpha));
        drawableIdsByType.put(CellType.ROUND_2, new CellDrawableIds(R.drawable.cell_2_round, R.drawable.cell_2_round_alpha));
        drawableIdsByType.put(CellType.ROUND_1_2, new CellDrawableIds(R.drawable.cell_1_2_round, R.drawable.cell_1_2_round_alpha));
        drawableIdsByType.put(CellType.ROUND_1_2_3_4, new CellDrawableIds(R.drawable.cell_all_round, R.drawable.cell_all_round_alpha));
    }
    
    /**
     * position and count are in data rows, not counting any header. Position 0 is tested before
     * the last row, so a single row (position 0, count 1) takes the first branch: ROUND_2_3_4 with
     * a header, ROUND_1_2_3_4 without.
     */
    public static void applyCellBackground(View cell, int position, int count, boolean hasHeader)
    {
        Integer tag = (Integer) cell.getTag(R.id.TAG_PLAY_BUTTON);
        // Only an Integer tag equal to 1 marks a play button; a missing tag or any other value
        // falls through to the shaped backgrounds.
        boolean isPlayButton = (tag != null && tag == 1);
        if (isPlayButton)
        {
            if (count==1)
            {
                cell.setBackgroundResource(R.drawable.gametable_start_game_alone_selector);
            }
            else
            {
                cell.setBackgroundResource(R.drawable.gametable_start_game_selector);
            }
            // Returning here keeps the shaped drawable below from replacing the selector.
            return;
        }
        
        if (position==0)
        {
            if (hasHeader)
            {
                if (count==1) applyCellDrawable(cell, CellType.ROUND_2_3_4);
                else applyCellDrawable(cell, CellType.ROUND_2);
            }
            else
            {
                if (count==1) applyCellDrawable(cell, CellType.ROUND_1_2_3_4);
                else applyCellDrawable(cell, CellType.ROUND_1_2);
            }
        }
        else if (position==count-1)
        {
            // Reached for the last row only when count is at least 2, e.g. position 4 of count 5.
            applyCellDrawable(cell, CellType.ROUND_3_4);
        }
        else
        {
            // Every row between the first and the last.
            applyCellDrawable(cell, CellType.NO_ROUND_CELL);
        }
    }

    /**
     * The view's context must be an Activity, since each colour getter is passed a cast of it.
     */
    private static void applyCellDrawable(View cell, CellType newCellType)
    {
        int theBaseColor;
        int thePressedColor;
        Integer isInactive = (Integer) cell.getTag(R.id.TAG_INACTIVE);
        // Inactive cells (tag 1) use the light and accent colours, all others the primary and dark
        // colours.
        if (isInactive!=null && isInactive==1)
        {
            theBaseColor = BaseActivity.getLightColor((Activity) cell.getContext());
            thePressedColor = BaseActivity.getAccentColor((Activity) cell.getContext());
        }
        else
        {
            theBaseColor = BaseActivity.getPrimaryColor((Activity) cell.getContext());
            thePressedColor = BaseActivity.getDarkColor((Activity) cell.getContext());
        }
        
        Integer currentCellType = (Integer) cell.getTag(R.id.TAG_CELL_TYPE);
        // The tag holds the ordinal plus both colours as one int; when it matches, the background
        // built earlier stays and nothing is allocated.
        if (currentCellType!=null && currentCellType == theBaseColor + thePressedColor + newCellType.ordinal())
            return;
        cell.setTag(R.id.TAG_CELL_TYPE, newCellType.ordinal() + theBaseColor + thePressedColor);

        CellDrawableIds drawableIds = drawableIdsByType.get(newCellType);
        
        // The alpha id goes first here, the reverse of the order CellDrawableIds' constructor
        // takes.
        final Drawable normalDrawable = new DualDrawable(cell.getContext().getResources().getDrawable(drawableIds.alphaDrawableId), cell.getContext().getResources().getDrawable(drawableIds.drawableId), theBaseColor);
        final Drawable activeDrawable = new DualDrawable(cell.getContext().getResources().getDrawable(drawableIds.alphaDrawableId), cell.getContext().getResources().getDrawable(drawableIds.drawableId), thePressedColor);
        
        StateListDrawable backgroundDrawable = new StateListDrawable();
        // The pressed state must be added before the wildcard, since StateListDrawable uses the
        // first matching entry and WILD_CARD matches every state.
        backgroundDrawable.addState(new int[] { android.R.attr.state_pressed }, activeDrawable);
        backgroundDrawable.addState(StateSet.WILD_CARD, normalDrawable);
        cell.setBackgroundDrawable(backgroundDrawable);
        
        // Disable layer hardware caching
        if(Build.VERSION.SDK_INT>=14 && Build.VERSION.SDK_INT<=17)
        {
            // Applied on API 14 to 17 only; other versions keep the default layer type.
            cell.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Pairs a cell drawable id with its alpha variant; the constructor takes the plain id first.
     */
    final static class CellDrawableIds
    {
        public int drawableId;
        public int alphaDrawableId;

        public CellDrawableIds(int drawableId, int alphaDrawableId)
        {
            this.drawableId = drawableId;
            this.alphaDrawableId = alphaDrawableId;
        }
    }
}
