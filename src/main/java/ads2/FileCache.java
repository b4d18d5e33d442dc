package ads2;

/** The ad SDK's file cache; ads are a host here, so it stores nothing. */
public final class FileCache {
}
