package ads2;

/** The ad SDK's cookie store; ads are a host here, so it holds nothing. */
public final class AdCookieStore {
}
