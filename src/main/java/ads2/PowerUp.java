/*
 * Holds a power-up's cost, text and type number, and maps a type number to its icon drawable or
 * the "down" variant of that icon.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

public final class PowerUp {
    public long cost;
    public String description;
    public String iconName;
    public String name;
    public int powerUpType;

    /**
     * Types 1 and 2 have their own icons; every other value, including 0 and negatives, falls back
     * to icon 3. getDownIconRes maps types the same way.
     */
    public static int getIconRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.powerup_icon_1;
            case 2:
                return R.drawable.powerup_icon_2;
            default:
                return R.drawable.powerup_icon_3;
        }
    }

    public static int getDownIconRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.powerup_icon_1_down;
            case 2:
                return R.drawable.powerup_icon_2_down;
            default:
                return R.drawable.powerup_icon_3_down;
        }
    }
}
