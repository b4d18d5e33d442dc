/*
 * Holds one public reference to a statistics screen.
 */
package ads2;

public final class StatisticsHolder {

    public StatisticsActivity activity;

    public StatisticsHolder(StatisticsActivity activity) {
        this.activity = activity;
    }
}
