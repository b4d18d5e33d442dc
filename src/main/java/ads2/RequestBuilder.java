package ads2;

/** Builds the ad SDK's requests; ads are a host here, so nothing asks it for one. */
public final class RequestBuilder {
}
