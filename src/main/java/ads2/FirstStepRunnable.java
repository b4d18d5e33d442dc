/*
 * Shows tutorial step 0, then sets step 1 so recycleResources schedules the fade-in after 1000 ms.
 */
package ads2;

final class FirstStepRunnable implements Runnable {

  FirstStepRunnable(TutorialPanel tutorial) {
    this.tutorial = tutorial;
  }
  
  private TutorialPanel tutorial;
  
  @Override
  public void run() {
    tutorial.showStep(0);
    tutorial.step = 1;
    tutorial.recycleResources();
  }
  
}
