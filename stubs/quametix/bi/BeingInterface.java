// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

import java.util.List;

/** What the engine hands a being on every call: its view of the world. */
public interface BeingInterface {
    PointInfo getPointInfo(Being being);

    float getEnergy(Being being);

    List<PointInfo> getNeighbourInfo(Being being);

    Object getOwner(Being being, Integer id);

    Integer getId(Being being);

    void log(Being being, String text);

    float getMass(Being being, Integer id);
}
