/*
 * Orders rows by count, highest first, by swapping the arguments to Integer.compare, which avoids
 * the overflow that subtracting the counts could cause.
 */
package ads2;

import java.util.Comparator;

/**
 * Sorts opponent rows by games played together, most first.
 */
public final class DescendingScoreComparator implements Comparator<UserStatsRow> {
	public final int compare(UserStatsRow row1, UserStatsRow row2) {
		return Integer.compare(row2.count, row1.count);
	}
}
