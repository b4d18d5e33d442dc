/*
 * Gives each test a local GameServer on port 0, so the system picks a free port, and points the
 * app at it through the server_base_url system property. The cached HTTP client is reset after the
 * property is set, so the next client is built with the new URL. after() stops the server, clears
 * the property and resets the client again, so no later test keeps a client built for a stopped
 * port.
 */
package ads2;

import org.junit.rules.ExternalResource;

import standin.GameServer;

/** The game-server stand-in on a free loopback port, with the app pointed at it, for each test. */
public final class GameServerRule extends ExternalResource {
    public GameServer server;

    @Override
    protected void before() throws Throwable {
        server = GameServer.start(0);
        System.setProperty("server_base_url", server.baseUrl());
        GameServerTest.forgetClient();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("server_base_url");
        try {
            GameServerTest.forgetClient();
        } catch (Exception e) {
            // ExternalResource.after cannot throw checked exceptions, so a reflection failure is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }
}
