// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

/** A creature that the engine loads and asks for an action each turn. */
public interface Being {
    String getName();

    String getOwnerName();

    BeingParams getParams();

    void reinit(UserGameInfo ugi);

    Event makeTurn(BeingInterface biface);

    void processEvent(BeingInterface biface, Event e);
}
