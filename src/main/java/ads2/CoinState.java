/*
 * Plain mutable holder of three coin counters, which toString prints together on one line.
 */
package ads2;

public final class CoinState {
    public long coins;
    public long coinsTime;
    public long coinsToGenerate;

    @Override
    public final String toString() {
        return "Coins=" + this.coins + ", CoinsToGenerate=" + this.coinsToGenerate + ", CoinsTime=" + this.coinsTime;
    }
}
