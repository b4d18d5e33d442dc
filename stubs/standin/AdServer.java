// Stand-in for the in-house ad SDK's ad server (a host that cannot be had): a small HTTP server on loopback that answers from the plain keys the SDK reads.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import com.bellemex.internal.encryption.DesEncryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers provisioning with the SDK enabled and a session key, and an ad request with an ad built
 * from the request: its "sid" picks the creative, the ad space's width and the screen size give the
 * ad's size, and each reply gets its own "reqId". A space it holds no creative for gets "noAd".
 * Every request is recorded (the media notifications among them). It also answers what its
 * creatives link to: the calendar file (an event named after the space) and the calendar click.
 */
public final class AdServer {

    /** The session's crypto key (DES takes eight bytes); the voice ad's app key comes encrypted with it. */
    private static final String SESSION_KEY = "quizkey1";

    private final HttpServer server;
    private final List<String> requests = new ArrayList<String>();

    private AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.createContext("/", this::handle);
    }

    /** Starts a server on the loopback port (0 picks a free one). */
    public static AdServer start(int port) throws IOException {
        AdServer adServer = new AdServer(port);
        adServer.server.start();
        return adServer;
    }

    /** The base the SDK is pointed at (the system property "ad_server_base_url"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Every request so far, as path and query, in the order received. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            requests.add(query == null ? path : path + "?" + query);
        }
        Map<String, String> values = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String type = "application/json; charset=utf-8";
        String body = "";
        try {
            if (path.endsWith("/provisioning")) {
                body = new JSONObject().put("sdkEnabled", "true")
                        .put("sessionInfo", new JSONObject().put("key", SESSION_KEY).put("keyIndex", "1")).toString();
            } else if (path.endsWith("/engine/sdk")) {
                body = ad(values).toString();
            } else if (path.endsWith(".ics")) {
                type = "text/calendar";
                body = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:" + values.get("sid") + "@127.0.0.1\r\n"
                        + "SUMMARY:Quiz night (" + values.get("sid") + ")\r\nDTSTART:20300101T180000Z\r\n"
                        + "DTEND:20300101T200000Z\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The ad for the request's space. A creative carries the SDK's markers where its job needs
     * them; a new creative is one more case here.
     */
    private synchronized JSONObject ad(Map<String, String> request) throws JSONException {
        String sid = String.valueOf(request.get("sid"));
        String reqId = "req-" + requests.size();
        int screenWidth = number(request.get("screenWidthPx"), 320);
        int width = number(request.get("adSpaceWidth"), 0) > 0 ? number(request.get("adSpaceWidth"), 0) : screenWidth;
        int height = 50;
        JSONObject ad = new JSONObject().put("status", "ok").put("reqId", reqId).put("adId", sid + "-ad")
                .put("type", "normal").put("mraid", false).put("ttl", 300).put("showTime", 30).put("updateFrequency", 60)
                .put("inAnimation", "none").put("outAnimation", "none");
        String links;
        switch (sid) {
            case "banner":
                links = "";
                break;
            case "takeover":
                width = screenWidth * 4 / 5;
                height = number(request.get("screenHeightPx"), 480) * 3 / 5;
                links = "<a href=\"#\" onclick=\"/*SDK Close*/\">Close</a>";
                break;
            case "mraid":
                ad.put("mraid", true);
                links = "<script src=\"mraid.js\"></script><a href=\"#\" onclick=\"mraid.expand()\">Expand</a>"
                        + " <a href=\"#\" onclick=\"mraid.close()\">Close</a>";
                break;
            case "audio":
                ad.put("contentObject", new JSONObject().put("audio", new JSONObject()
                        .put("jingle", new JSONObject().put("src", baseUrl() + "media/jingle.mp3"))));
                links = "<a href=\"#\" onclick=\"/*SDK Audio play jingle*/\">Play</a>";
                break;
            case "calendar":
                links = "<a href=\"/*SDK Calendar " + baseUrl() + "calendar/quiz-night.ics?sid=" + sid + " " + baseUrl()
                        + "click?sid=" + sid + "*/\">Add to calendar</a>";
                break;
            case "voice":
                // The speech server's stand-in (unnamed.ServerConnection) runs in the app: the address is never dialled.
                ad.put("mraid", true).put("nuance_credential", new JSONObject().put("ndevAppId", "quiz_voice_ad")
                        .put("ndevAppKey", new DesEncryption(SESSION_KEY).encrypt("5155495a")).put("defaultLanguage", "en_US")
                        .put("defaultServer", "127.0.0.1").put("defaultPort", server.getAddress().getPort()));
                links = "<script src=\"mraid.js\"></script><a href=\"#\" onclick=\"wr_ad.mraid_startRecording('en_US');\">Speak</a>"
                        + " <a href=\"#\" onclick=\"wr_ad.mraid_endRecording();\">Done</a>";
                break;
            default:
                return new JSONObject().put("status", "noAd").put("reqId", reqId);
        }
        String text = "<div>Ad for " + sid + ", request " + reqId + ", " + width + "x" + height + "</div>";
        return ad.put("code", "<html><body style=\"margin:0\">" + text + links + "</body></html>")
                .put("adLayout", new JSONObject().put("width", width + "px").put("height", height + "px").put("autoScale", false));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
