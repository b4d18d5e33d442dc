// Stand-in for an ad SDK's ad specification: its zone.
package ads2;

public final class AdSpec {
    String zoneId;
}
