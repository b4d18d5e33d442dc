package ads2;

/** The answer to the ad SDK's start-up request; ads are a host here, so none arrives. */
public final class AdRequestResult2 {
}
