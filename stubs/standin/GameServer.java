// Stand-in for the game server (a host that cannot be had): a small HTTP server on loopback that answers from the reply keys plain in the app's code.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one player, one opponent, one game with its questions, answers and messages, and the
 * settings, and answers every request with all of them: "user" (with "games", "friends",
 * "blocked", "coins"), "settings", "game", "m", "users" and the statistics counts. Paths and
 * parameter names are not known to it; it reads only the posted values: a known game id with a
 * text sends a chat message, a known game id with a JSON array of the game's question ids sets
 * the category chosen in each round played, any other JSON array of numbers stores the player's
 * answers, a lone text filters "users" by name, and an e-mail address becomes the player's
 * unless another user has it (then a popup answers and the reply asks the app to skip it). The
 * game is a lifeline game with one image question, whose picture it serves as well.
 */
public final class GameServer {

    public static final long PLAYER_ID = 1001;
    public static final long OPPONENT_ID = 1002;
    public static final long GAME_ID = 501;
    /** Where the image question's picture is served. */
    private static final String IMAGE_PATH = "/image.png";

    private final HttpServer server;
    private final JSONObject player;
    private final JSONObject opponent;
    private final JSONObject game;
    private final JSONObject settings;
    private int requests;
    private List<String> lastValues = new ArrayList<String>();

    private GameServer(int port) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.createContext("/", this::handle);
        server.createContext(IMAGE_PATH, this::handleImage);
        player = user(PLAYER_ID, "Player", "player@localhost").put("tt2", java.util.UUID.randomUUID().toString())
                .put("coins", new JSONObject().put("n_coins", 50).put("n_coins_to_generate", 0).put("next_coin_generation", 0))
                .put("friends", new JSONArray()).put("blocked", new JSONArray());
        opponent = user(OPPONENT_ID, "Opponent", "opponent@localhost");
        player.getJSONArray("friends").put(opponent);
        // A game is 6 rounds of 3 category choices with 3 questions each; each choice has its own
        // category.
        JSONArray questions = new JSONArray();
        for (int i = 0; i < 54; i++) {
            questions.put(question(100 + i, "Question " + (i + 1) + "?", i / 3 + 1));
        }
        // One image question, over the first question of the first choice of round 1.
        JSONArray imageQuestions = new JSONArray().put(new JSONObject().put("index", 0)
                .put("question", question(900, "Whose picture is this?", 1).put("image_url", baseUrl() + IMAGE_PATH.substring(1))));
        // Free lifelines by type (index 0 counts for any type): none of "Remove two", one of each other.
        JSONArray lifelinesLeft = new JSONArray().put(0).put(0).put(1).put(1);
        game = new JSONObject().put("game_id", GAME_ID).put("state", 1).put("mode", 1).put("opponent", opponent)
                .put("your_turn", true).put("rating_bonus", 0).put("elapsed_min", 0).put("you_gave_up", false)
                .put("your_answers", new JSONArray()).put("opponent_answers", new JSONArray())
                .put("cat_choices", new JSONArray()).put("your_question_types", new JSONArray())
                .put("opponent_question_types", new JSONArray()).put("questions", questions)
                .put("image_questions", imageQuestions).put("your_lifelines", new JSONArray())
                .put("opponent_lifelines", new JSONArray()).put("your_lifelines_left", lifelinesLeft)
                .put("opponent_lifelines_left", lifelinesLeft).put("messages", new JSONArray());
        JSONObject lifelines = new JSONObject();
        String[] names = { "Remove two", "Statistics", "Guard" };
        for (int type = 1; type <= names.length; type++) {
            lifelines.put(String.valueOf(type), new JSONObject().put("cost", 30).put("name", names[type - 1])
                    .put("description", names[type - 1]).put("icon", "lifeline_" + type));
        }
        settings = new JSONObject().put("feos", 0).put("feo", false).put("fulmium", false).put("max_free_games", 10)
                .put("give_up_point_loss", 20).put("ppf", 1).put("splash_freq", 1).put("ad_frequency_for_lifelines", 1).put("refresh_frequency", 60)
                .put("refresh_table_freq", 300).put("lifelines_enabled", true).put("lifelines", lifelines)
                .put("free_coin_generation_time", 3600).put("n_free_coins_per_generation", 1)
                .put("n_starting_coins", 50).put("n_image_question_retries", 3);
        JSONObject coinBundles = new JSONObject();
        for (int i = 1; i <= 5; i++) {
            coinBundles.put("coins_bundle_" + i, new JSONObject().put("coins", i * settings.getInt("n_starting_coins")));
        }
        settings.put("coin_bundles", coinBundles);
    }

    /** Starts a server on the loopback port (0 picks a free one). */
    public static GameServer start(int port) throws IOException {
        try {
            GameServer gameServer = new GameServer(port);
            gameServer.server.start();
            return gameServer;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The base URL the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public synchronized int requests() {
        return requests;
    }

    /** The values posted with the last request, in the order sent. */
    public synchronized List<String> lastValues() {
        return lastValues;
    }

    /** Runs the server until the process ends: java standin.GameServer [port], 8080 by default. */
    public static void main(String[] args) throws IOException {
        GameServer gameServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Game server stand-in at " + gameServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        try {
            body = answer(exchange.getRequestMethod(), readValues(exchange)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            status = 500;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The image question's picture: a small PNG drawn here. */
    private void handleImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillOval(8, 4, 48, 40);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static List<String> readValues(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String form = bytes.toString("UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form = form.isEmpty() ? query : form + "&" + query;
        }
        List<String> values = new ArrayList<String>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private synchronized JSONObject answer(String method, List<String> values) throws JSONException {
        requests++;
        lastValues = values;
        JSONObject reply = new JSONObject();
        boolean forGame = values.contains(String.valueOf(GAME_ID));
        String filter = null;
        for (String value : values) {
            if (value.contains("@") && !value.contains(" ")) {
                if (value.equals(opponent.getString("email"))) {
                    return reply.put("popup_title", "E-mail taken")
                            .put("popup_mess", "Another player uses " + value + ".").put("skip", true);
                }
                player.put("email", value);
            } else if (forGame && value.startsWith("[") && new JSONArray(value).length() > 0) {
                JSONArray numbers = new JSONArray(value);
                JSONArray choices = categoryChoices(numbers);
                if (choices != null) {
                    game.put("cat_choices", choices);
                } else {
                    game.put("your_answers", numbers).put("your_turn", false);
                }
            } else if (forGame && !value.equals(String.valueOf(GAME_ID)) && !value.matches("-?\\d+")) {
                game.getJSONArray("messages").put(new JSONObject().put("text", value)
                        .put("id", String.valueOf(game.getJSONArray("messages").length() + 1))
                        .put("from", PLAYER_ID).put("to", OPPONENT_ID).put("created_at", new Date().toString()));
            } else if (values.size() == 1 && !value.matches("-?\\d+")) {
                filter = value.toLowerCase();
            }
        }
        JSONArray users = new JSONArray();
        for (JSONObject user : new JSONObject[] { player, opponent }) {
            if (filter == null || user.getString("name").toLowerCase().contains(filter)) {
                users.put(user);
            }
        }
        JSONArray gameStats = new JSONArray().put(new JSONObject().put("name", opponent.getString("name"))
                .put("avatar_code", opponent.getString("avatar_code")).put("n_games_won", 0).put("n_games_lost", 0)
                .put("n_games_tied", 0));
        return reply.put("user", new JSONObject(player.toString()).put("games", new JSONArray().put(game)))
                .put("settings", settings).put("game", game).put("m", game.getJSONArray("messages")).put("users", users)
                .put("rank", 1).put("n_users", 2).put("rating", 1000).put("n_games_played", 1)
                .put("n_questions_answered", game.getJSONArray("your_answers").length())
                .put("cat_stats", new JSONArray()).put("game_stats", gameStats);
    }

    /**
     * The category choice of each round whose three questions the ids name (in the order played),
     * or null when the numbers are not the game's question ids.
     */
    private JSONArray categoryChoices(JSONArray ids) throws JSONException {
        JSONArray choices = new JSONArray();
        for (int i = 0; i < ids.length(); i += 3) {
            int position = position(ids.optLong(i, -1));
            if (position < 0) {
                return null;
            }
            choices.put(position / 3 % 3);
        }
        return choices;
    }

    /** Where the question with the id stands in the game's list; an image question stands over its index. */
    private int position(long id) throws JSONException {
        JSONArray questions = game.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getLong("q_id") == id) {
                return i;
            }
        }
        JSONArray imageQuestions = game.getJSONArray("image_questions");
        for (int i = 0; i < imageQuestions.length(); i++) {
            if (imageQuestions.getJSONObject(i).getJSONObject("question").getLong("q_id") == id) {
                return imageQuestions.getJSONObject(i).getInt("index");
            }
        }
        return -1;
    }

    private static JSONObject question(long id, String text, int categoryId) throws JSONException {
        return new JSONObject().put("q_id", id).put("question", text).put("cat_name", "Category " + categoryId)
                .put("cat_id", categoryId).put("timestamp", "0").put("correct", "Right").put("wrong1", "Wrong A")
                .put("wrong2", "Wrong B").put("wrong3", "Wrong C").put("answer_time", 20)
                .put("stats", new JSONObject().put("correct", 60).put("wrong1", 25).put("wrong2", 10).put("wrong3", 5));
    }

    private static JSONObject user(long id, String name, String email) throws JSONException {
        return new JSONObject().put("user_id", id).put("name", name).put("email", email).put("avatar_code", String.format("%010d", id))
                .put("gender", 0).put("board_game_player", false).put("show_gift", false);
    }
}
