/*
 * Declares a checked exception type for playback failures, with no fields or behavior of its own.
 */
package ads2;

public final class PlaybackException extends Exception {
}
