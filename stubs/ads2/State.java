// Stand-in for the support library's state held by Listener.StateHolder: a type only.
package ads2;

public final class State {
}
