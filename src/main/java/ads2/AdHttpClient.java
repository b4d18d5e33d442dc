package ads2;

/** The ad SDK's HTTP client; ads are a host here and fetch nothing, so it has no calls. */
public final class AdHttpClient {
}
