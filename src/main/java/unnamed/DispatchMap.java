/*
 * An append-only, thread-safe log of posted messages. Each entry is a three-element array holding
 * the message, its target and its sender thread, in that index order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages posted to a session worker, in the order they came, with their target and
 * the thread that sent them.
 */
public class DispatchMap {
    final List<Object[]> posted = new ArrayList<Object[]>();

    /**
     * Synchronized, so that messages posted by several threads at once still land one at a time in
     * a single order.
     */
    public synchronized void post(Message2 message, Object target, Thread sender) {
        posted.add(new Object[]{message, target, sender});
    }

    /** A message: its type and its arguments. */
    public static final class Message2 {
        public final byte what;
        public final Object[] args;

        public Message2(byte what, Object[] args) {
            this.what = what;
            this.args = args;
        }
    }
}
