/*
 * Mostly plain public fields describing one user. The id is both the row key and what getCreatedAt
 * reports, and an id of 0 marks the random-opponent slot. getCoins combines the stored coin state
 * with settings to give the live balance.
 */
package ads2;

import android.content.Context;

/**
 * A user as the server and the qk_users table know it: the signed-in player, an opponent, a
 * friend or a blocked user. The row key is the user id.
 */
public class Player extends TimestampedItem {
    public long id;
    public String name;
    public String email;
    public String avatarCode;
    public String apnToken;
    public boolean apnTokenUploaded;
    /**
     * A Boolean, so it can be null. isPremium treats null like false.
     */
    public Boolean feo;
    public boolean fulmium;
    public boolean qc;
    public boolean bgp;
    public boolean showGift;
    public String facebookId;
    public String gender;
    public String tt2;
    public CoinState coins;
    /** Coins earned in games that the server has not yet been told about. */
    public long coinsUnsynced;
    public boolean coinsSynced;
    /** The name a Facebook friend goes by there. */
    public String friendlyName;
    /** Whether this user is among the signed-in user's friends (see GameDatabase.bindUser). */
    public boolean friend;

    public Player(long id, String name, String avatarCode) {
        this.id = id;
        this.name = name;
        this.avatarCode = avatarCode;
    }

    @Override
    public final long getCreatedAt() {
        return this.id;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /** The slot of a random opponent not yet found; no person stands behind it. */
    public final boolean isRandom() {
        return this.id == 0;
    }

    public final boolean isBot() {
        return isRandom();
    }

    public final boolean isPremium() {
        return this.feo != null && this.feo;
    }

    public final boolean hasFriend() {
        return this.friend;
    }

    /**
     * The coins the user has now: the server's count, the free coins generated since the server's
     * next generation time (up to the count still to generate), and what games changed that the
     * server does not know yet.
     */
    public final long getCoins(Context context, Settings2 settings) {
        if (this.coins == null) {
            // Without a server coin state, only the unsynced coins are counted.
            return this.coinsUnsynced;
        }
        long generated = 0;
        long now = System.currentTimeMillis();
        // A zero coinsTime or a generation time of zero or less turns generation off. This also
        // keeps the division below from dividing by zero.
        if (this.coins.coinsTime != 0 && now >= this.coins.coinsTime && settings.freeCoinGenerationTime > 0) {
            // Reaching coinsTime already counts one batch. Example: with a generation time of
            // 60000 ms and now 150000 ms past coinsTime, there are 1 + 2 = 3 batches. At 2 coins
            // each that is 6, capped by a coinsToGenerate of 5. With 10 server coins and 3
            // unsynced, the result is 18.
            long generations = 1 + (now - this.coins.coinsTime) / settings.freeCoinGenerationTime;
            generated = Math.min(this.coins.coinsToGenerate, generations * settings.nFreeCoinsPerGeneration);
        }
        return this.coins.coins + generated + this.coinsUnsynced;
    }
}
