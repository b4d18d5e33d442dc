/*
 * When executed, starts the loader with a new LoadCallback bound to it and with the loader's own
 * callback field.
 */
package ads2;

final class ResourceLoadTask extends TaskDispatcher {
  private ResourceLoader loader;

  @Override
  public final void execute() {
    loader.load(new LoadCallback(loader), loader.callback);
  }

  ResourceLoadTask(ResourceLoader resourceLoader, ServiceContainer serviceContainer) {
    super(serviceContainer);
    this.loader = resourceLoader;
  }
}
