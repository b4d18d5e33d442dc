package ads2;

import java.util.UUID;

/** The ad SDK's handlers; hands out the id of each ad session. */
public final class AdHandlers {
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
