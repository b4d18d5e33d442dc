/*
 * Collects typed attributes for a SessionEvent and publishes the event once on commit, and its
 * constructor also posts a type-20 message carrying the event and parser to the event's
 * SessionWorker bridge. Every put method returns the builder for chaining and throws once the
 * builder is committed, so attributes have to be set before commit or commitForced. It also holds
 * small helpers for integer parsing and for detaching a view.
 */
package unnamed;

import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

public final class SessionEventBuilder implements EventBuilder {
    Hashtable attributes;
    boolean committed;
    SessionEvent session;

    /**
     * The event's publisher must be a SessionWorker, or the cast throws ClassCastException before
     * the message is posted.
     */
    SessionEventBuilder(SessionEvent session, IntParser parser) {
        this.attributes = new Hashtable();
        this.committed = false;
        this.session = session;
        SessionWorker dispatchMap = (SessionWorker) this.session.publisher;
        DispatchMap.Message2 msg = new DispatchMap.Message2((byte) 20, new Object[]{session, parser});
        dispatchMap.bridge.post(msg, dispatchMap, Thread.currentThread());
    }

    @Override
    public final SessionEvent commit() {
        // Commit happens only once: the first call copies the attributes onto the event, stamps
        // endTime and publishes it, and later calls return the same event without publishing
        // again.
        if (!this.committed) {
            this.session.attributes = this.attributes;
            SessionEvent event = this.session;
            event.endTime = System.currentTimeMillis();
            event.publisher.publish(event, null);
            this.committed = true;
        }
        return this.session;
    }

    public static final class Sentinel {
        Sentinel() {
        }
    }

    public static final class IntParser {
        ConnectionState owner;

        IntParser(ConnectionState owner) {
            this.owner = owner;
        }

        public IntParser() {
        }

        /**
         * Parses a leading US-format integer: "42" and "42abc" give 42, "1,234" gives 1234 and
         * "12.7" gives 12, while "abc", empty or null input give null.
         */
        public static Integer parseInt(String str) {
            NumberFormat instance = NumberFormat.getInstance(Locale.US);
            instance.setParseIntegerOnly(true);
            try {
                return instance.parse(str.trim()).intValue();
            } catch (Exception e) {
                return null;
            }
        }
    }

    public final SessionEvent commitForced() {
        // The forced flag is set before the committed check, so it changes the event even when the
        // event was already published.
        if (this.session instanceof CommittableEvent) {
            ((CommittableEvent) this.session).forced = true;
        }
        if (!this.committed) {
            this.session.attributes = this.attributes;
            SessionEvent event = this.session;
            event.endTime = System.currentTimeMillis();
            event.publisher.publish(event, null);
            this.committed = true;
        }
        return this.session;
    }

    public SessionEventBuilder() {
    }
    
    public static void removeFromParent(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getParent() != null) {
            if (viewGroup.getParent() instanceof ViewGroup) {
                ((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
            }
            return;
        }
    }

    @Override
    public final SessionEventBuilder putInt(String str, int i) throws SessionEventException {
        if (!this.committed) {
            this.attributes.put(str, new Integer(i));
            return this;
        }
        throw new SessionEventException("SessionEvent is alreadt committed.");
    }

    @Override
    public final SessionEventBuilder putString(String str, String str2) throws SessionEventException {
        if (!this.committed) {
            // Hashtable throws NullPointerException for a null key or a null str2.
            this.attributes.put(str, str2);
            return this;
        }
        throw new SessionEventException("SessionEvent is alreadt committed.");
    }

    @Override
    public final SessionEventBuilder putBoolean(String str, boolean z) throws SessionEventException {
        if (!this.committed) {
            this.attributes.put(str, new Boolean(z));
            return this;
        }
        throw new SessionEventException("SessionEvent is alreadt committed.");
    }
}
