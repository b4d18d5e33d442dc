// Stand-in for the speech SDK's recognized word with its score.
package unnamed;

public final class Alternative {
    private final String text;
    private final double score;

    Alternative(String text, double score) {
        this.text = text;
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    @Override
    public String toString() {
        return text;
    }
}
