/*
 * Data for one tutorial step: its text, a placement and an image resource id, where showStep
 * treats an id of 0 as no image.
 */
package ads2;

public final class TutorialStep {

    public enum Placement {
        TOP, BOTTOM;
    }

    public String text;
    private Placement position;
    public int imageResId;

    public TutorialStep(final String text,
                        final TutorialStep.Placement position,
                        final int imageResId) {
        this.text = text;
        this.position = position;
        this.imageResId = imageResId;
    }
}
