package ads2;

/**
 * Plain mutable holder for one game's state; every field is public except priority, which is only
 * set by the full constructor and never read here.
 */
public final class GameRecord{
    public String label;
    private int priority;
    public long startTime;
    public long gameId;
    public boolean active;

    public boolean finished;
    public boolean timedOut;

    public int score;
    public int maxRounds;
    public int wins;
    public String messageText;
    public Boolean accepted;
    public int timeLeft;

    public long endTime;
    public int level;
    public String token;
    public Boolean rematch;
    public int round;
    public String playerName;
    public String avatarUrl;
    public boolean myTurn;


    public Boolean gaveUp;
    public Boolean notified;

    public String category;
    public String language;

    public long updatedAt;
    public String ownerId;
    public String thumbUrl, coverUrl, iconUrl;
    public int version;
    public boolean premium;


    public GameRecord(){

    }
    /**
     * Full constructor; the parameter tm is stored as timedOut, and the primitive gaveUp is boxed
     * into the nullable Boolean field, so it is never null when built this way.
     */
    public GameRecord(long gameId, String label, int round, int score, int maxRounds, int wins, String playerName, String avatarUrl, String messageText, Boolean accepted, boolean active, int timeLeft, long startTime, long endTime, boolean myTurn, String token, int level, boolean gaveUp, int priority, Boolean rematch, boolean finished, boolean tm,
                      Boolean notified, int version, String category, String language, long updatedAt, String ownerId, String coverUrl, String thumbUrl, String iconUrl, boolean premium){

        this.gameId = gameId;
        this.label = label;
        this.round = round;
        this.score = score;
        this.maxRounds = maxRounds;
        this.wins = wins;
        this.playerName = playerName;
        this.avatarUrl = avatarUrl;
        this.messageText = messageText;
        this.accepted = accepted;
        this.active = active;
        this.timeLeft = timeLeft;
        this.startTime = startTime;
        this.endTime = endTime;
        this.myTurn = myTurn;
        this.token = token;
        this.level = level;
        this.gaveUp = gaveUp;
        this.priority = priority;
        this.rematch = rematch;
        this.finished = finished;
        this.timedOut = tm;

        this.notified = notified;

        this.version = version;

        this.category = category;
        this.language = language;
        this.updatedAt = updatedAt;
        this.ownerId = ownerId;
        this.coverUrl = coverUrl;
        this.thumbUrl = thumbUrl;
        this.iconUrl = iconUrl;
        this.premium = premium;

    }
    /**
     * Short constructor for list display; score, maxRounds, wins, messageText, accepted,
     * startTime, endTime, token, level, priority and rematch keep their Java defaults (0, null,
     * false).
     */
    public GameRecord(long gameId, boolean myTurn, int round, String label, String playerName, String avatarUrl, boolean active, boolean gaveUp, boolean finished, boolean timedOut, int timeLeft,
                      Boolean notified, int version, String category, String language, long updatedAt, String ownerId, String coverUrl, String thumbUrl, String iconUrl, boolean premium){
        this.myTurn = myTurn;
        this.round = round;
        this.label = label;
        this.playerName = playerName;
        this.avatarUrl = avatarUrl;
        this.active = active;
        this.gameId = gameId;
        this.gaveUp = gaveUp;
        this.finished = finished;
        this.timedOut = timedOut;
        this.timeLeft = timeLeft;

        this.notified = notified;
        this.version = version;
        this.category = category;
        this.language = language;
        this.updatedAt = updatedAt;
        this.ownerId = ownerId;
        this.coverUrl = coverUrl;
        this.thumbUrl = thumbUrl;
        this.iconUrl = iconUrl;
        this.premium = premium;
    }
}
