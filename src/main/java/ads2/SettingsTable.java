/*
 * Persists Settings2 in a single-row SQLite table named qk_settings through BaseDao's hooks.
 * getCreateSql declares the columns, toContentValues flattens a Settings2 with id fixed at 1, and
 * fromCursor rebuilds one from a row, so column names must agree across all three. The four lookup
 * methods at the end all delegate to findById with a cast to Settings2.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;

public final class SettingsTable extends BaseDao {
  @Override
  protected ContentValues toContentValues(Row row) {
    // Both overloads cast to Settings2, so passing any other row type throws ClassCastException.
    Settings2 std = (Settings2) row;
    return toContentValues(std);
  }

  @Override
  protected ContentValues toContentValues(TimestampedItem row) {
    Settings2 std = (Settings2) row;
    return toContentValues(std);
  }

  @Override
  protected Row fromCursor(Cursor cursor) {
    // Columns are looked up by name, so their order in the create statement does not matter here.
    float splashFreq = cursor.getFloat(cursor.getColumnIndex("splash_freq"));
    String adProvider = cursor.getString(cursor.getColumnIndex("ad_provider"));
    float ppf = cursor.getFloat(cursor.getColumnIndex("ppf"));
    float lifelineAdFrequency = cursor.getFloat(cursor.getColumnIndex("lifeline_ad_frequency"));
    int maxFreeGames = cursor.getInt(cursor.getColumnIndex("max_free_games"));
    int giveUpPointLoss = cursor.getInt(cursor.getColumnIndex("give_up_point_loss"));
    int feoSeconds = cursor.getInt(cursor.getColumnIndex("feo_seconds"));
    long currentUserId = cursor.getLong(cursor.getColumnIndex("current_user_id"));
    int refreshFrequency = cursor.getInt(cursor.getColumnIndex("refresh_frequency"));
    int fullRefreshFrequency = cursor.getInt(cursor.getColumnIndex("full_refresh_frequency"));
    String cornerImageUrl = cursor.getString(cursor.getColumnIndex("KEY_CORNER_IMAGE_URL"));
    String cornerUrl = cursor.getString(cursor.getColumnIndex("KEY_CORNER_URL"));
    String cornerAction = cursor.getString(cursor.getColumnIndex("KEY_CORNER_ACTION"));
    String overrideValue = cursor.getString(cursor.getColumnIndex("KEY_OVERRIDE"));
    String coinBundles = cursor.getString(cursor.getColumnIndex("coin_bundles"));
    String lifelines = cursor.getString(cursor.getColumnIndex("lifelines"));

    long freeCoinGenerationTime = cursor.getLong(cursor.getColumnIndex("free_coin_generation_time"));
    long nFreeCoinsPerGeneration =
        cursor.getLong(cursor.getColumnIndex("n_free_coins_per_generation"));
    long nStartingCoins = cursor.getLong(cursor.getColumnIndex("n_starting_coins"));
    // Stored as 1 or 0; any value above zero reads as true.
    boolean isUsingLifelineMode =
        cursor.getInt(cursor.getColumnIndex("is_using_lifeline_mode")) > 0;
    int nImageQuestionRetries =
        cursor.getInt(cursor.getColumnIndex("n_image_question_retries"));

    // Argument order differs from read order, with feoSeconds, maxFreeGames and giveUpPointLoss
    // first; it must follow the Settings2 constructor's parameter order.
    Settings2 settings =
        new Settings2(feoSeconds, maxFreeGames, giveUpPointLoss, ppf, splashFreq, adProvider,
            currentUserId, refreshFrequency, fullRefreshFrequency, cornerImageUrl, cornerUrl,
            cornerAction, overrideValue, coinBundles, lifelines, freeCoinGenerationTime,
            nFreeCoinsPerGeneration, lifelineAdFrequency, isUsingLifelineMode, nStartingCoins,
            nImageQuestionRetries);

    return settings;
  }

  public SettingsTable() {
    super("qk_settings");
  }

  @Override
  protected String getCreateSql() {
    // Every column here must match a name used in fromCursor; the leading spaces before some names
    // are plain SQL whitespace.
    return "CREATE TABLE qk_settings(id INTEGER PRIMARY KEY," + "splash_freq REAL,"
        + "ad_provider TEXT," + "ppf REAL," + "lifeline_ad_frequency REAL,"
        + "max_free_games INTEGER," + "give_up_point_loss INTEGER," + "feo_seconds INTEGER,"
        + "current_user_id INTEGER," + "refresh_frequency INTEGER,"
        + "full_refresh_frequency INTEGER," + " KEY_CORNER_IMAGE_URL STRING,"
        + "KEY_CORNER_URL STRING," + " KEY_CORNER_ACTION STRING," + " KEY_OVERRIDE STRING,"
        + " coin_bundles STRING," + " lifelines STRING," + "free_coin_generation_time INTEGER,"
        + " n_free_coins_per_generation INTEGER," + "n_starting_coins INTEGER,"
        + "n_image_question_retries INTEGER," + "is_using_lifeline_mode BOOLEAN" + ")";
  }

  private static ContentValues toContentValues(Settings2 std) {
    ContentValues values = new ContentValues();
    // A fixed id means every saved Settings2 targets the same primary key, 1.
    values.put("id", (long) 1);
    values.put("ad_provider", std.adProvider);
    // Written as a double into an INTEGER column: SQLite's integer affinity stores a whole value
    // such as 30.0 as 30, which fromCursor reads back with getInt.
    values.put("feo_seconds", (double) std.feoSeconds);
    // The field giveUpCost lands in give_up_point_loss and returns as the giveUpPointLoss
    // constructor argument; userId likewise maps to current_user_id.
    values.put("give_up_point_loss", (int) std.giveUpCost);
    values.put("max_free_games", (int) std.maxFreeGames);
    values.put("ppf", (double) std.ppf);
    values.put("lifeline_ad_frequency", (double) std.lifelineAdFrequency);
    values.put("splash_freq", (double) std.splashFreq);
    values.put("current_user_id", (long) std.userId);
    values.put("refresh_frequency", std.refreshFrequency);
    values.put("full_refresh_frequency", std.fullRefreshFrequency);
    values.put("KEY_CORNER_IMAGE_URL", std.cornerImageUrl);
    values.put("KEY_CORNER_URL", std.cornerUrl);
    values.put("KEY_CORNER_ACTION", std.cornerAction);
    values.put("KEY_OVERRIDE", std.overrideValue);
    values.put("coin_bundles", std.coinBundles);
    values.put("lifelines", std.lifelines);
    values.put("n_free_coins_per_generation", std.nFreeCoinsPerGeneration);
    values.put("free_coin_generation_time", std.freeCoinGenerationTime);
    // A boolean is bound as 1 or 0, matching the above-zero test in fromCursor.
    values.put("is_using_lifeline_mode", std.isUsingLifelineMode);
    values.put("n_starting_coins", std.nStartingCoins);
    values.put("n_image_question_retries", std.nImageQuestionRetries);
    return values;
  }

  /**
   * getSettingsRow, find and findSettings are aliases of this; each returns whatever findById
   * yields, cast to Settings2.
   */
  public Settings2 get(long id, GameDatabase.OpenHelper helper) { return (Settings2) findById(id, helper); }
  public Settings2 getSettingsRow(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  public Settings2 find(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  public Settings2 findSettings(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
}
