// Stand-in for the speech server, in the place of the speech SDK's connection to it: it keeps what a session sends and, on commit, answers a recognition query with the text a run or test gives it (the system property speech.text, or answerNext) or with "no speech", and any other command with an empty reply.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServerConnection {
    private static boolean answerGiven;
    private static String nextText;

    /** The session that takes this connection's replies. */
    final Session dispatcher;
    /** The audio parameters, by key. */
    final Map<String, RecorderInfo> recorders = new HashMap<String, RecorderInfo>();
    /** The audio a recognition query is about. */
    RecorderInfo bound;
    private final List<Request> sent = new ArrayList<Request>();
    private boolean committed;
    private int lastId;

    ServerConnection(Session session) {
        this.dispatcher = session;
    }

    /** The next recognition query is answered with this text (null: no speech). Only tests call this. */
    public static void answerNext(String text) {
        answerGiven = true;
        nextText = text;
    }

    public AudioListener newParams() {
        return new AudioListener();
    }

    public ValueArray newArray() {
        return new ValueArray();
    }

    Request buildRequest(String name, AudioListener params, AudioConfig audio) {
        return new Request(name, params, audio);
    }

    void send(Request request) {
        sent.add(request);
    }

    RecorderInfo lookup(String key) {
        return recorders.get(key);
    }

    int nextId() {
        return ++lastId;
    }

    /** Ends the command; the server's answer comes on the main thread. */
    void commit() throws ConfigException, ValidationException {
        if (committed) {
            throw new ConfigException("The command is already committed");
        }
        committed = true;
        Response reply = new Response("reply");
        if (bound != null) {
            String text = answerGiven ? nextText : System.getProperty("speech.text");
            answerGiven = false;
            nextText = null;
            if (bound.size() > 0 && text != null && text.trim().length() > 0) {
                reply.params.put("transcription", encode(text.trim()));
            } else {
                reply.params.put("prompt", "no speech");
            }
        }
        // The stand-in has no voice: a spoken reply's audio ends at once, empty.
        for (Request request : sent) {
            if (request.audio != null) {
                request.audio.end();
            }
        }
        MainThread.post(new ActionRunner(new ServiceHolder(this), reply));
    }

    void close() throws ReleaseException {
        dispatcher.context.remove(dispatcher);
    }

    void release() throws ReleaseException {
        close();
    }

    /** One hypothesis, sure of its words, in the form ResultCodec reads. */
    private static byte[] encode(String text) {
        String[] words = text.split("\\s+");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 1);
        writeInt(out, 100);
        writeInt(out, words.length);
        for (String word : words) {
            writeInt(out, 100);
            byte[] bytes = word.getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
            out.write(0);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        byte[] bytes = new byte[4];
        LittleEndian.writeInt(value, bytes, 0);
        out.write(bytes, 0, 4);
    }
}
