/*
 * Fourth tactic-tutorial step: shows the tutorial's button, whose TacticFinishClickListener
 * dismisses the overlay.
 */
package ads2;

final class TacticStepFourRunnable implements Runnable {
    final TacticTutorial tutorial;
    
    @Override
    public final void run() {
        tutorial.showButton(new TacticFinishClickListener(this));
    }

    TacticStepFourRunnable(TacticTutorial t) {
        tutorial = t;
    }
}
