package ads2;

/** The ad SDK's clock; nothing reads it yet. */
public final class AdClock {
}
