// Stand-in for the Amazon ad SDK's shared storage.
package ads2;

final class Storage {
    private static final Storage instance = new Storage();

    static Storage getInstance() {
        return instance;
    }
}
