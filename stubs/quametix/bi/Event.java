// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

public class Event {
    private final EventKind kind;
    private final Object param;
    private final Integer sender;

    public Event(EventKind kind, Object param) {
        this(kind, param, null);
    }

    /** The engine names the sender, the being that caused the event, for BEING_ATTACKED and BEING_ENERGY_GIVEN. */
    public Event(EventKind kind, Object param, Integer sender) {
        this.kind = kind;
        this.param = param;
        this.sender = sender;
    }

    public EventKind kind() {
        return kind;
    }

    public Object param() {
        return param;
    }

    public Integer sender() {
        return sender;
    }
}
