// Stand-in for Play services analytics' load callback of a resource loader.
package ads2;

final class LoadCallback {
    final ResourceLoader loader;

    LoadCallback(ResourceLoader loader) {
        this.loader = loader;
    }
}
