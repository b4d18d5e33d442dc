/*
 * Wraps each controller in an InterceptingAdController that has its own new Tracker.
 */
package ads2;

final class ResponseInterceptorFactory implements InterceptorFactory {
  @Override
  public final ResponseInterceptor create(AdController controller) {
    Tracker tracker = new Tracker();

    return new InterceptingAdController(controller, tracker);
  }
}
