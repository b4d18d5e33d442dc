/*
 * Last opponent-tutorial step: shows the tutorial's button, whose OppFinishClickListener dismisses
 * the overlay.
 */
package ads2;

final class OppStepFourRunnable implements Runnable {
    final OppTutorial tutorial;

    @Override
    public final void run() {
        tutorial.showButton(new OppFinishClickListener(this));
    }
    
    OppStepFourRunnable(OppTutorial t) {
        tutorial = t;
    }
}
