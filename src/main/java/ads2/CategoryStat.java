/*
 * Reads a category's name and percent from one JSON entry; a null or absent name stays null, and a
 * missing percent becomes NaN.
 */
package ads2;

import org.json.JSONObject;

public final class CategoryStat {
    String name;
    double percent;

    public CategoryStat(JSONObject jSONObject) {
        double optDouble = jSONObject.optDouble("percent");
        String optString = jSONObject.isNull("cat_name") ? null : jSONObject.optString("cat_name", null);
        this.percent = optDouble;
        this.name = optString;
    }
}
