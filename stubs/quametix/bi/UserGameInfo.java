// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

/** What the engine tells a being about a new game; Orc reads nothing from it. */
public class UserGameInfo {
}
