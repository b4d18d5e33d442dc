/*
 * Orders top-list entries by score, highest first, by parsing each score string as an Integer. A
 * non-numeric score throws NumberFormatException.
 */
package ads2;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
	public final int compare(Object object1, Object object2) {
		TopListEntry entry1 = (TopListEntry)object1;
		TopListEntry entry2 = (TopListEntry)object2;
		Integer score1 = Integer.valueOf(entry1.score);
		Integer score2 = Integer.valueOf(entry2.score);
		return score2.compareTo(score1);
	}
}
