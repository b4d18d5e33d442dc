/*
 * Registers its ConfigData with the container's config service, then copies the primary and
 * secondary values from the container's settings into it.
 */
package ads2;

public final class ConfigLoader extends BaseUpdatable {
  public final ConfigData data;

  @Override
  protected final void apply() {
    ConfigService configService = serviceContainer.configService;

    // Without a config service, nothing is registered and a NullPointerException is thrown.
    if (configService == null) {
      throw new NullPointerException("null reference");
    }

    configService.getRegistry().register(this.data);
    ServiceContainer.validate(serviceContainer.settings);

    ConfigSettings settings = serviceContainer.settings;

    // Settings must be initialized before either value is read; otherwise IllegalStateException is
    // thrown.
    if (!settings.initialized) {
      throw new IllegalStateException("Not initialized");
    }

    String pri = settings.primary;

    // A null setting leaves whatever data already holds.
    if (pri != null) {
      data.primary = pri;
    }
    if (!settings.initialized) {
      throw new IllegalStateException("Not initialized");
    }

    String sec = settings.secondary;

    if (sec != null) {
      data.secondary = sec;
    }
  }

  ConfigLoader(ServiceContainer serviceContainer) {
    super(serviceContainer);

    this.data = new ConfigData();
  }
}
