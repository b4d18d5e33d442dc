// Stand-in for the speech SDK's item of timed text: its text, start and end, score, whether it is hidden, and flags (1: it ends a phrase, 2: it joins the one before without a space).
package unnamed;

public final class TextItem {
    String text;
    final long start;
    final long end;
    final double score;
    final boolean hidden;
    final boolean ended;
    final boolean attached;

    public TextItem(String text, long start, long end, double score, boolean hidden, byte flags) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.score = score;
        this.hidden = hidden;
        this.ended = (flags & 1) != 0;
        this.attached = (flags & 2) != 0;
    }

    @Override
    public String toString() {
        return text;
    }
}
