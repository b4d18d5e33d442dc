/*
 * Holds a SessionOwner reference that is set once, at construction, from inside the package.
 */
package unnamed;

public final class ProviderHolder {
    SessionOwner provider;

    ProviderHolder(SessionOwner sessionOwner) {
        this.provider = sessionOwner;
    }
}
