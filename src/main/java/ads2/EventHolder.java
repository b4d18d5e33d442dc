/*
 * Carries one event type plus a string-to-string property map, so a lifecycle or interaction event
 * can travel with extra details.
 */
package ads2;

import java.util.HashMap;

final class EventHolder {
    /**
     * Starts empty for each new holder.
     */
    final HashMap<String, String> properties;
    final EventType event;

    public EventHolder(EventType eventType) {
        this.properties = new HashMap<>();
        this.event = eventType;
    }

    /**
     * Covers rendering, visibility, size, closing, readiness, bridge and back-button events.
     */
    public static enum EventType {
        RENDERED,
        VISIBLE,
        HIDDEN,
        DESTROYED,
        CLOSED,
        READY,
        RESIZED,
        BRIDGE_ADDED,
        BACK_BUTTON_PRESSED;

        private EventType() {
        }
    }
}
