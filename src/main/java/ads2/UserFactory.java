/*
 * Creates Player objects, either bare or with account details copied onto them. Turns synced game
 * payloads into matches: it first saves each payload's questions and messages, then loads all
 * games from the database in one call.
 */
package ads2;

import java.util.ArrayList;

/**
 * Builds players and games from what the server or the database holds.
 */
public final class UserFactory {
    public static final UserFactory instance = new UserFactory();

    public static Player create(long id, String name, String avatarCode) {
        return new Player(id, name, avatarCode);
    }

    /**
     * Instance route to the static create, reached through the shared instance.
     */
    public final Player getPlayer(long id, String name, String avatarCode) {
        return create(id, name, avatarCode);
    }

    public static Player createPlayer(long id, String name, String email, String facebookId,
            String avatarCode, Boolean qc, Boolean feo, String gender) {
        Player player = create(id, name, avatarCode);
        player.email = email;
        player.facebookId = facebookId;
        player.qc = qc;
        player.feo = feo;
        player.gender = gender;
        return player;
    }

    /**
     * Stores the game's questions and messages before the game row itself, and marks the game as
     * having unread chat when a message to this user is new.
     */
    public static void prepare(SyncPayload payload, GameDatabase database) {
        if (payload.questions != null) {
            database.saveQuestions(payload.questions, payload.gameId);
        }
        for (TimedRound message : payload.messages) {
            // saveMessage runs for every message, because && evaluates it first, even after the
            // flag is already set; the flag is only ever set to true here and never cleared.
            if (database.saveMessage(message) && message.startTime == payload.userId) {
                payload.unreadMessages = true;
            }
        }
    }

    /**
     * Every payload is prepared before loadGames runs, so each payload's unreadMessages flag is
     * already final when the games are loaded.
     */
    public static ArrayList<Match> toMatches(ArrayList<SyncPayload> payloads, GameDatabase database) {
        for (SyncPayload payload : payloads) {
            prepare(payload, database);
        }
        return database.loadGames(payloads);
    }
}
