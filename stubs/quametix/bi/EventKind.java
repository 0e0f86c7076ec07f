// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

public enum EventKind {
    BEING_BORN, BEING_DEAD, BEING_ATTACKED, BEING_ENERGY_GIVEN,
    ACTION_BORN, ACTION_ATTACK, ACTION_MOVE_TO, ACTION_EAT
}
