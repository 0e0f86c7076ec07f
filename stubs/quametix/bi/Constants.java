// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

public class Constants {
    public static int getWidth() {
        return 140;
    }

    public static int getHeight() {
        return 120;
    }
}
