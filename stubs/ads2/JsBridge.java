// Stand-in for Play services' JavaScript bridge over an engine.
package ads2;

public final class JsBridge {
    final ViewCallbacks engine;

    JsBridge(ViewCallbacks engine) {
        this.engine = engine;
    }
}
