/*
 * Maps Player objects to rows of the qk_users SQLite table. fromCursor rebuilds a Player and its
 * CoinState from a row, and toContentValues flattens one back, leaving out some columns when their
 * source field is null or unset. The direct methods each open a database from the helper, run one
 * query or update keyed by user id, and close it again; they cover latest_date, the coin columns
 * and coins_unsynced. The short methods at the end are aliases for get, getCoins, upsert and
 * updateCoinsUnsynced.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class UsersTable extends BaseDao {
  @Override
  protected ContentValues toContentValues(Row row) {
    Player i = (Player)row;
    ContentValues values = toContentValues(i);
    values.put("id", (long)i.id);
    return values;
  }

  @Override
  protected ContentValues toContentValues(TimestampedItem row) {
    Player i = (Player)row;
    return toContentValues(i);
  }

  @Override
  protected Row fromCursor(Cursor c) {
    long id = c.getLong(c.getColumnIndex("id"));
    String name = c.getString(c.getColumnIndex("name"));
    String email = c.getString(c.getColumnIndex("email"));
    String apnToken = c.getString(c.getColumnIndex("apn_token"));
    String avatarCode = c.getString(c.getColumnIndex("avatar_code"));
    // Integer flag columns read as true only when above zero.
    boolean apnTokenUploadded = 0 < c.getInt(c.getColumnIndex("apn_token_uploaded"));
    boolean feo = 0 < c.getInt(c.getColumnIndex("feo"));
    boolean fulmium = 0 < c.getInt(c.getColumnIndex("fulmium"));
    boolean qc = 0 < c.getInt(c.getColumnIndex("qc"));
    boolean bgp = 0 < c.getInt(c.getColumnIndex("bgp"));
    boolean showGift = 0 < c.getInt(c.getColumnIndex("show_gift"));
    String facebookId = c.getString(c.getColumnIndex("facebook_id"));
    String gender = c.getString(c.getColumnIndex("gender"));
    String tt2 = c.getString(c.getColumnIndex("tt2"));

    long coins = c.getLong(c.getColumnIndex("coins"));
    long coinsToGenerate = c.getLong(c.getColumnIndex("coins_to_generate"));
    long coinsTime = c.getLong(c.getColumnIndex("coins_next_generation"));
    long coinsUnsynced = c.getLong(c.getColumnIndex("coins_unsynced"));

    // The factory gets id, name and avatar code; every other field is assigned afterwards.
    Player player = UserFactory.create(id, name, avatarCode);
    player.email = email;
    player.apnTokenUploaded = apnTokenUploadded;
    player.apnToken = apnToken;
    player.feo = feo;
    player.qc = qc;
    player.bgp = bgp;
    player.showGift = showGift;
    player.facebookId = facebookId;
    player.gender = gender;
    player.fulmium = fulmium;
    player.tt2 = tt2;
    // coins_unsynced is kept on the player itself, not in the CoinState.
    CoinState coinState = new CoinState();
    coinState.coins = coins;
    coinState.coinsToGenerate = coinsToGenerate;
    coinState.coinsTime = coinsTime;
    player.coins = coinState;
    player.coinsUnsynced = coinsUnsynced;
    // Every loaded player is marked unsynced, so saving it again writes coins_unsynced back.
    player.coinsSynced = false;
    return player;
  }

  public UsersTable() {
    super("qk_users");
  }

  @Override
  protected String getCreateSql() {
    // latest_date and tt exist only in the schema: neither mapper touches them, and only
    // getLatestDate reads latest_date. Coin columns default to 0, so a row inserted without them
    // reads back as zero coins.
    return "CREATE TABLE "
        + "qk_users"
        + "("
        + "id INTEGER PRIMARY KEY,"
        + "name TEXT,"
        + "email TEXT,"
        + "avatar_code TEXT,"
        + "apn_token TEXT,"
        + "apn_token_uploaded INTEGER,"
        + "qc INTEGER,"
        + "bgp INTEGER,"
        + "show_gift INTEGER,"
        + "feo INTEGER,"
        + "facebook_id TEXT,"
        + "gender TEXT,"
        + "latest_date TEXT,"
        + "fulmium INTEGER,"
        + "tt TEXT,"
        + "tt2 TEXT,"
        + "coins INTEGER DEFAULT 0, "
        + "coins_to_generate INTEGER DEFAULT 0,"
        + "coins_next_generation INTEGER DEFAULT 0,"
        + "coins_unsynced INTEGER DEFAULT 0"
        + ")";
  }

  private static ContentValues toContentValues(Player i) {
    ContentValues values = new ContentValues();
    values.put("name", i.name);
    values.put("email", i.email);
    values.put("apn_token", i.apnToken);
    values.put("avatar_code", i.avatarCode);
    // Trace: uploaded true writes 1; not uploaded with a token writes 0; not uploaded and no token
    // leaves the column out of the values entirely.
    if (i.apnTokenUploaded) {
      values.put("apn_token_uploaded", true);
    } else if (!i.apnTokenUploaded && i.apnToken != null) {
      values.put("apn_token_uploaded", false);
    }
    values.put("qc", i.qc);
    values.put("bgp", i.bgp);
    // feo is nullable; when null the column is omitted rather than written.
    if (i.feo != null) {
      values.put("feo", i.feo);
    }
    values.put("facebook_id", i.facebookId);
    values.put("gender", i.gender);
    values.put("fulmium", i.fulmium);
    values.put("show_gift", i.showGift);
    values.put("tt2", i.tt2);
    CoinState coins = i.coins;
    // Without a CoinState, the three coin columns are omitted.
    if (coins != null) {
      values.put("coins", coins.coins);
      values.put("coins_to_generate", coins.coinsToGenerate);
      values.put("coins_next_generation", coins.coinsTime);
    }
    // coins_unsynced is written only while the player is marked unsynced.
    if (!i.coinsSynced) {
      values.put("coins_unsynced", i.coinsUnsynced);
    }

    return values;
  }

  /**
   * Returns null when no row has this id; the cursor and the database are both closed before
   * returning.
   */
  public String getLatestDate(long id, GameDatabase.OpenHelper helper) {
    String idStr = String.valueOf(id);
    SQLiteDatabase db = helper.getReadableDatabase();
    Cursor c = db.query(tableName, null, "(id=?)", new String[] {idStr}, null, null, null, "1");
    String latestDate = null;
    if (c.moveToFirst()) {
      latestDate = c.getString(c.getColumnIndex("latest_date"));
    }
    c.close();
    db.close();
    return latestDate;
  }

  /**
   * Fills only the three coin fields and does not read coins_unsynced; returns null when no row
   * matches the id.
   */
  public CoinState getCoins(long id, GameDatabase.OpenHelper helper) {
    String idStr = String.valueOf(id);
    SQLiteDatabase db = helper.getReadableDatabase();
    Cursor c = db.query(tableName, null, "(id=?)", new String[] {idStr}, null, null, null, "1");
    CoinState coins = null;
    if (c.moveToFirst()) {
      coins = new CoinState();
      coins.coins = c.getLong(c.getColumnIndex("coins"));
      coins.coinsToGenerate = c.getLong(c.getColumnIndex("coins_to_generate"));
      coins.coinsTime = c.getLong(c.getColumnIndex("coins_next_generation"));
    }
    c.close();
    db.close();
    return coins;
  }

  /**
   * Updates the three coin columns of one user; if no row has this id, the update changes nothing.
   */
  public void updateCoins(final long userId, CoinState coinState,
      GameDatabase.OpenHelper openHelper) {
    SQLiteDatabase db = openHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("coins", coinState.coins);
    values.put("coins_to_generate", coinState.coinsToGenerate);
    values.put("coins_next_generation", coinState.coinsTime);
    db.update(tableName, values, "id = ?", new String[] {String.valueOf(userId)});
    db.close();
  }

  /**
   * Overwrites coins_unsynced with the given value rather than adding to it.
   */
  public void updateCoinsUnsynced(long userId, long coinsUnsynced,
      GameDatabase.OpenHelper openHelper) {
    SQLiteDatabase db = openHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("coins_unsynced", coinsUnsynced);
    db.update(tableName, values, "id = ?", new String[] {String.valueOf(userId)});
    db.close();
  }

  /**
   * Casts whatever findById returns; the five methods below it are aliases.
   */
  public Player get(long id, GameDatabase.OpenHelper helper) { return (Player) findById(id, helper); }
  public Player getById(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  public Player getByID(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  public Player getPlayer(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  public Player find(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  public Player findUser(long id, GameDatabase.OpenHelper helper) { return get(id, helper); }
  /**
   * findCoinState wraps getCoins, and saveUser wraps BaseDao's upsert with the player as the row.
   */
  public CoinState findCoinState(long id, GameDatabase.OpenHelper helper) { return getCoins(id, helper); }
  public boolean saveUser(Player player, GameDatabase.OpenHelper helper) { return upsert(player, helper); }

  /** Stores the player's total of coins not yet synced. */
  public void updateTime(long userId, long coinsUnsynced, GameDatabase.OpenHelper helper) {
    updateCoinsUnsynced(userId, coinsUnsynced, helper);
  }

  /**
   * Writes only coins_unsynced via updateCoinsUnsynced, the same as updateTime.
   */
  public void upsertLocale(long userId, long coinsUnsynced, GameDatabase.OpenHelper helper) {
    updateCoinsUnsynced(userId, coinsUnsynced, helper);
  }
}
