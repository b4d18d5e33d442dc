/*
 * A plain mutable holder with public fields and no checks, so any field may be null until it is
 * assigned.
 */
package ads2;

/**
 * The attribution holder: the session handler once it is made, and the token and secret copied
 * into its set-up when it is made.
 */
public final class ConverterResult {
    public DomainFilter domainFilter;
    public String appToken;
    public String secret;
}
