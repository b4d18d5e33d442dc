package ads2;

/** The ad SDK's view of the app's state; nothing reads it yet. */
public final class AppState {
}
