package ads2;

/** Makes the ad SDK's loaders; ads are a host here, so nothing asks it for one. */
public final class AdLoaderFactory {
}
