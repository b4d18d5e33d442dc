/*
 * Orders category stats by percent, highest first, by negating Double's ascending comparison.
 */
package ads2;

import java.util.Comparator;

public final class PercentDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return -Double.valueOf(((CategoryStat) obj).percent).compareTo(Double.valueOf(((CategoryStat) obj2).percent));
    }
}
