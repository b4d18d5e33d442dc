package ads2;

import android.app.Activity;
import android.graphics.Color;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Helper class to get backgrounds and colors for all themes
 *
 */
public final class ColorResources
{
    /**
     * These fixed colors stay the same in every theme.
     */
    public static int greenColor = Color.parseColor("#68c716");
    public static int blueColor  = Color.parseColor("#23a1f7");
    public static int redColor   = Color.parseColor("#f64444");

    /**
     * Return the color for this theme for the app background
     * @param searchThemeId ID of the theme to find color for
     * @return color specific to this theme
     */
    public static int backgroundColor(int searchThemeId, Activity activity)
    {
        switch(searchThemeId)
        {
            case 1:
                return activity.getResources().getColor(R.color.background1);
            case 2:
                return activity.getResources().getColor(R.color.background2);
            case 3:
                return activity.getResources().getColor(R.color.background3);
            case 4:
                return activity.getResources().getColor(R.color.background4);
            case 5:
                return activity.getResources().getColor(R.color.background5);
            case 6:
                return activity.getResources().getColor(R.color.background6);
            case 7:
                return activity.getResources().getColor(R.color.background7);
            case 8:
                return activity.getResources().getColor(R.color.background8);
            case 9:
                return activity.getResources().getColor(R.color.background9);
            default:
                return activity.getResources().getColor(R.color.background0);
        }
    }

    /**
     * Return the color for this theme for the actionbar color
     * @param searchThemeId ID of the theme to find color for
     * @return color specific to this theme
     */
    public static int actionBarColor(int searchThemeId, BaseActivity themedActivity)
    {
        switch(searchThemeId)
        {
            case 1:
                return themedActivity.getResources().getColor(R.color.actionbar1);
            case 2:
                return themedActivity.getResources().getColor(R.color.actionbar2);
            case 3:
                return themedActivity.getResources().getColor(R.color.actionbar3);
            case 4:
                return themedActivity.getResources().getColor(R.color.actionbar4);
            case 5:
                return themedActivity.getResources().getColor(R.color.actionbar5);
            case 6:
                return themedActivity.getResources().getColor(R.color.actionbar6);
            case 7:
                return themedActivity.getResources().getColor(R.color.actionbar7);
            case 8:
                return themedActivity.getResources().getColor(R.color.actionbar8);
            case 9:
                return themedActivity.getResources().getColor(R.color.actionbar9);
            default:
                return themedActivity.getResources().getColor(R.color.actionbar0);
        }
    }

    /**
     * Return the color for this theme for the active cell color
     * @param searchThemeId ID of the theme to find color for
     * @return color specific to this theme
     */
    public static int activeCellColor(int searchThemeId, Activity activity)
    {
        switch(searchThemeId)
        {
            case 1:
                return activity.getResources().getColor(R.color.activeCellNormal1);
            case 2:
                return activity.getResources().getColor(R.color.activeCellNormal2);
            case 3:
                return activity.getResources().getColor(R.color.activeCellNormal3);
            case 4:
                return activity.getResources().getColor(R.color.activeCellNormal4);
            case 5:
                return activity.getResources().getColor(R.color.activeCellNormal5);
            case 6:
                return activity.getResources().getColor(R.color.activeCellNormal6);
            case 7:
                return activity.getResources().getColor(R.color.activeCellNormal7);
            case 8:
                return activity.getResources().getColor(R.color.activeCellNormal8);
            case 9:
                return activity.getResources().getColor(R.color.activeCellNormal9);
            default:
                return activity.getResources().getColor(R.color.activeCellNormal0);
        }
    }

    /**
     * Return the color for this theme for the pressed down active cell color
     * @param searchThemeId ID of the theme to find color for
     * @return color specific to this theme
     */
    public static int activeCellPressedColor(int searchThemeId, Activity activity)
    {
        switch(searchThemeId)
        {
            case 1:
                return activity.getResources().getColor(R.color.activeCellPressed1);
            case 2:
                return activity.getResources().getColor(R.color.activeCellPressed2);
            case 3:
                return activity.getResources().getColor(R.color.activeCellPressed3);
            case 4:
                return activity.getResources().getColor(R.color.activeCellPressed4);
            case 5:
                return activity.getResources().getColor(R.color.activeCellPressed5);
            case 6:
                return activity.getResources().getColor(R.color.activeCellPressed6);
            case 7:
                return activity.getResources().getColor(R.color.activeCellPressed7);
            case 8:
                return activity.getResources().getColor(R.color.activeCellPressed8);
            case 9:
                return activity.getResources().getColor(R.color.activeCellPressed9);
            default:
                return activity.getResources().getColor(R.color.activeCellPressed0);
        }
    }

    /**
     * Return the color for this theme for the inactive cell color
     * @param searchThemeId ID of the theme to find color for
     * @return color specific to this theme
     */
    public static int inactiveCellColor(int searchThemeId, Activity activity)
    {
        switch(searchThemeId)
        {
            case 1:
                return activity.getResources().getColor(R.color.inActiveCellNormal1);
            case 2:
                return activity.getResources().getColor(R.color.inActiveCellNormal2);
            case 3:
                return activity.getResources().getColor(R.color.inActiveCellNormal3);
            case 4:
                return activity.getResources().getColor(R.color.inActiveCellNormal4);
            case 5:
                return activity.getResources().getColor(R.color.inActiveCellNormal5);
            case 6:
                return activity.getResources().getColor(R.color.inActiveCellNormal6);
            case 7:
                return activity.getResources().getColor(R.color.inActiveCellNormal7);
            case 8:
                return activity.getResources().getColor(R.color.inActiveCellNormal8);
            case 9:
                return activity.getResources().getColor(R.color.inActiveCellNormal9);
            default:
                return activity.getResources().getColor(R.color.inActiveCellNormal0);
        }
    }

    /**
     * Return the color for this theme for the pressed down inactive cell color
     * @param searchThemeId ID of the theme to find color for
     * @return color specific to this theme
     */
    public static int inactiveCellPressedColor(int searchThemeId, Activity activity)
    {
        switch(searchThemeId)
        {
            case 1:
                return activity.getResources().getColor(R.color.inActiveCellPressed1);
            case 2:
                return activity.getResources().getColor(R.color.inActiveCellPressed2);
            case 3:
                return activity.getResources().getColor(R.color.inActiveCellPressed3);
            case 4:
                return activity.getResources().getColor(R.color.inActiveCellPressed4);
            case 5:
                return activity.getResources().getColor(R.color.inActiveCellPressed5);
            case 6:
                return activity.getResources().getColor(R.color.inActiveCellPressed6);
            case 7:
                return activity.getResources().getColor(R.color.inActiveCellPressed7);
            case 8:
                return activity.getResources().getColor(R.color.inActiveCellPressed8);
            case 9:
                return activity.getResources().getColor(R.color.inActiveCellPressed9);
            default:
                return activity.getResources().getColor(R.color.inActiveCellPressed0);
        }
    }

    /**
     * Scales each RGB channel to 60% and leaves alpha unchanged. For example, channels 200,100,50
     * become 120,60,30.
     */
    public static int darkenColor(int aColor)
    {  
        int a = Color.alpha(aColor); 
        int r = Color.red(aColor); 
        int g = Color.green(aColor); 
        int b = Color.blue(aColor); 

        // With a factor between 0 and 1, channels stay between 0 and 255, so the max calls never
        // change the result.
        float factor = 0.6f;
        r = (int) (factor * r); 
        g = (int) (factor * g); 
        b = (int) (factor * b); 

        return Color.argb(a, Math.max(r, 0), Math.max(g, 0), Math.max(b, 0)); 
    }  
}
