/*
 * Activates tutorial target 0, then sets step 3 so recycleResources posts the finishing runnable
 * after 600 ms.
 */
package ads2;

final class ActivateTargetRunnable implements Runnable {

  ActivateTargetRunnable(TutorialPanel tutorial) {
    this.tutorial = tutorial;
  }
  
  private TutorialPanel tutorial;
  
  @Override
  public final void run() {
    tutorial.setTargetActive(0, true);
    tutorial.step = 3;
    tutorial.recycleResources();
  }
  
}
