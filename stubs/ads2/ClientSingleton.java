// Stand-in for Play services' ad client singleton.
package ads2;

final class ClientSingleton {
    private static final ClientSingleton instance = new ClientSingleton();

    static ClientSingleton get() {
        return instance;
    }
}
