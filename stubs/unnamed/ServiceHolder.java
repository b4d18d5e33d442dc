// Stand-in for the speech SDK's route of a server reply: the connection it came on, whose session takes it.
package unnamed;

final class ServiceHolder {
    final ServerConnection service;

    ServiceHolder(ServerConnection service) {
        this.service = service;
    }
}
