/*
 * Fades the tutorial message in over one second and keeps target clicks from closing the tutorial.
 * It then sets step 2, so recycleResources schedules target activation in 500 ms.
 */
package ads2;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class FadeInRunnable implements Runnable {

  FadeInRunnable(TutorialPanel tutorial) {
    this.tutorial = tutorial;
  }
  
  private TutorialPanel tutorial;
  
  @Override
  public void run() {
    ViewPropertyAnimator.animate(tutorial.messageLayout).setDuration(1000).alpha(1);
    tutorial.setCloseOnClickTarget(false);
    tutorial.step = 2;
    tutorial.recycleResources();
  }
  
}
