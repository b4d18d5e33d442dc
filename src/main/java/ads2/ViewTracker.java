package ads2;

/** Tracks ad views on screen for the ad SDK; nothing asks it yet. */
public final class ViewTracker {
}
