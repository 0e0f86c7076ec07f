// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.bi;

/** One point of the map as a being sees it. */
public interface PointInfo {
    Location getLocation();

    /** Energy lying on the point. */
    float getCount(Being being);

    float getGrowthRate(Being being);

    float getMaxCount(Being being);

    /** Ids of the entities on the point; a null filter means all of them. */
    Integer[] getEntities(Being being, Object filter);
}
