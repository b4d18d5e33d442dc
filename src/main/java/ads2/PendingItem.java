package ads2;

/**
 * Plain data holder pairing a label and a timestamp with a DomainFilter target.
 */
public final class PendingItem {
    public String label;
    public long timestamp;

    public DomainFilter target;
}
