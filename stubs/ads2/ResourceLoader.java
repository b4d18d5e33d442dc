// Stand-in for Play services analytics' resource loader: a hook with its callback.
package ads2;

class ResourceLoader {
    Object callback;

    void load(LoadCallback loadCallback, Object callback) {
    }
}
