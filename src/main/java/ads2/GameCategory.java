/*
 * Lists the 24 quiz categories. Each one ties a numeric id to a drawable for its name image, a
 * color resource and a card-back drawable. The resource ids are fixed when the constants are
 * built. The display title is a separate mutable field that the constructor does not fill in, so
 * getTitle returns null until code assigns it. getColor2 is the only member that needs a Context;
 * it turns the stored color resource into an actual color value.
 */
package ads2;

import android.content.Context;

import se.brisatra.quizkampen.es.lite.R;

public enum GameCategory
{
    /**
     * Arguments follow the constructor's order: id, name image, color, card back. Ids run from 1
     * to 24 in declaration order, so categoryId equals ordinal() + 1 for every constant, and
     * reordering constants would break that match.
     */
    TECH(1, R.drawable.game_cat_name_1, R.color.category1, R.drawable.backsidecard_1_1),
    LITTERATUR(2, R.drawable.game_cat_name_2, R.color.category2, R.drawable.backsidecard_2_1),
    FOOD(3, R.drawable.game_cat_name_3, R.color.category3, R.drawable.backsidecard_3_1),
    RELIGON(4, R.drawable.game_cat_name_4, R.color.category4, R.drawable.backsidecard_4_1),
    GEOGRAPHY(5, R.drawable.game_cat_name_5, R.color.category5, R.drawable.backsidecard_5_1),
    HISTORY(6, R.drawable.game_cat_name_6, R.color.category6, R.drawable.backsidecard_6_1),
    SCIENCE(7, R.drawable.game_cat_name_7, R.color.category7, R.drawable.backsidecard_7_1),
    CARTOONS(8, R.drawable.game_cat_name_8, R.color.category8, R.drawable.backsidecard_8_1),
    NATURE(9, R.drawable.game_cat_name_9, R.color.category9, R.drawable.backsidecard_9_1),
    ANATOMY(10, R.drawable.game_cat_name_10, R.color.category10, R.drawable.backsidecard_10_1),
    SPORTS(11, R.drawable.game_cat_name_11, R.color.category11, R.drawable.backsidecard_11_1),
    MUSIC(12, R.drawable.game_cat_name_12, R.color.category12, R.drawable.backsidecard_12_1),
    ECONOMY(13, R.drawable.game_cat_name_13, R.color.category13, R.drawable.backsidecard_13_1),
    VIDEOGAMES(14, R.drawable.game_cat_name_14, R.color.category14, R.drawable.backsidecard_14_1),
    TWENTYFIRSTCENTURY(15, R.drawable.game_cat_name_15, R.color.category15, R.drawable.backsidecard_15_1),
    MOVIES(16, R.drawable.game_cat_name_16, R.color.category16, R.drawable.backsidecard_16_1),
    TV(17, R.drawable.game_cat_name_17, R.color.category17, R.drawable.backsidecard_17_1),
    VEHICLES(18, R.drawable.game_cat_name_18, R.color.category18, R.drawable.backsidecard_18_1),
    ENTERTAINMENT(19, R.drawable.game_cat_name_19, R.color.category19, R.drawable.backsidecard_19_1),
    ART(20, R.drawable.game_cat_name_20, R.color.category20, R.drawable.backsidecard_20_1),
    MIXED(21, R.drawable.game_cat_name_21, R.color.category21, R.drawable.backsidecard_21_1),
    FASHION(22, R.drawable.game_cat_name_22, R.color.category22, R.drawable.backsidecard_22_1),
    LOGOS(23, R.drawable.game_cat_name_23, R.color.category23, R.drawable.backsidecard_23_1),
    CANDY(24, R.drawable.game_cat_name_24, R.color.category24, R.drawable.backsidecard_24_1);

    /**
     * These fields are public and non-final on shared enum instances, so a reassignment changes
     * the value seen by every user of that constant.
     */
    public int categoryId;
    public int iconRes;
    public int colorRes;
    public int backsideRes;

    public final String getTitle() {
        return this.title;
    }

    /**
     * Not set by the constructor; getTitle returns null for any constant whose title was never
     * assigned.
     */
    public String title;

    private GameCategory(int categoryId, int iconRes, int colorRes, int backsideRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.categoryId = categoryId;
        this.backsideRes = backsideRes;
    }

    /**
     * Resolves colorRes through the given Context's resources and returns the packed ARGB int. An
     * id that the resources cannot find makes Resources throw NotFoundException.
     */
    public final int getColor2(Context context) {
        return context.getResources().getColor(this.colorRes);
    }
}
