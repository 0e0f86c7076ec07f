// Stand-in for the game engine: the real engine is a host program not available here. This plain
// one holds a map and its entities, answers the beings' questions from them and applies their
// actions turn by turn, enough to run Orcs.
package quametix.bi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quametix.beings.Orc;

public class World implements BeingInterface {

    /** A point of the map. */
    public class Point implements PointInfo {
        private final Location location;
        private float count;
        private float growthRate;
        private float maxCount;

        Point(int x, int y) {
            location = new Location(x, y);
        }

        public Location getLocation() {
            return location;
        }

        public float getCount(Being being) {
            return count;
        }

        public float getGrowthRate(Being being) {
            return growthRate;
        }

        public float getMaxCount(Being being) {
            return maxCount;
        }

        public Integer[] getEntities(Being being, Object filter) {
            List<Integer> ids = new ArrayList<Integer>();
            for (Entity entity : entities.values()) {
                if (entity.point == this) {
                    ids.add(entity.id);
                }
            }
            return ids.toArray(new Integer[0]);
        }
    }

    /** A being, or a passive entity that never acts when being is null. */
    private static class Entity {
        int id;
        Being being;
        Object owner;
        float mass;
        float energy;
        Point point;
    }

    private final int width = Constants.getWidth();
    private final int height = Constants.getHeight();
    private final Point[][] points = new Point[width][height];
    private final Map<Integer, Entity> entities = new LinkedHashMap<Integer, Entity>();
    private final Map<Being, Entity> byBeing = new HashMap<Being, Entity>();
    private int lastId = 0;
    private int turn = 0;

    public World() {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                points[x][y] = new Point(x, y);
            }
        }
    }

    public void setPoint(int x, int y, float count, float growthRate, float maxCount) {
        Point point = points[x][y];
        point.count = count;
        point.growthRate = growthRate;
        point.maxCount = maxCount;
    }

    /** Places a being and sends it BEING_BORN carrying its own params; returns its id. */
    public Integer placeBeing(Being being, Object owner, float energy, int x, int y) {
        return born(being, owner, energy, points[x][y], being.getParams());
    }

    /** Places a passive entity that never acts; returns its id. */
    public Integer placePassive(Object owner, float mass, float energy, int x, int y) {
        return add(null, owner, mass, energy, points[x][y]).id;
    }

    public Being getBeing(Integer id) {
        return entities.get(id).being;
    }

    /** Points grow, then each living being acts and its action is applied. */
    public void turn() {
        turn++;
        for (Point[] column : points) {
            for (Point point : column) {
                if (point.count < point.maxCount) {
                    point.count = Math.min(point.count + point.growthRate, point.maxCount);
                }
            }
        }
        for (Entity entity : new ArrayList<Entity>(entities.values())) {
            if (entity.being != null && entities.containsKey(entity.id)) {
                apply(entity, entity.being.makeTurn(this));
            }
        }
    }

    private void apply(Entity entity, Event event) {
        if (event == null) {
            return;
        }
        String param = String.valueOf(event.param());
        Entity target = null;
        switch (event.kind()) {
            case ACTION_MOVE_TO:
                Location to = (Location) event.param();
                entity.energy -= entity.mass * 0.01f * distance(entity.point.getLocation(), to);
                entity.point = points[to.getX()][to.getY()];
                break;
            case ACTION_EAT:
                float eaten = Math.min(((Number) event.param()).floatValue(), entity.point.count);
                entity.point.count -= eaten;
                entity.energy += eaten;
                break;
            case ACTION_ATTACK:
                target = entities.get((Integer) event.param());
                if (target != null) {
                    float damage = entity.mass * 0.2f;
                    target.energy -= damage;
                    if (target.being != null) {
                        target.being.processEvent(this, new Event(EventKind.BEING_ATTACKED, damage, entity.id));
                    }
                }
                break;
            case ACTION_BORN:
                BeingParams params = (BeingParams) event.param();
                float half = entity.energy / 2;
                entity.energy -= half;
                try {
                    Being child = entity.being.getClass().getDeclaredConstructor().newInstance();
                    param = "M=" + params.M + " S=" + params.S + " child " + born(child, entity.owner, half, entity.point, params);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                break;
        }
        System.out.println("turn " + turn + " id " + entity.id + " at " + entity.point.getLocation()
                + " energy " + entity.energy + ": " + event.kind() + " " + param);
        if (target != null) {
            checkDead(target);
        }
        checkDead(entity);
    }

    private Integer born(Being being, Object owner, float energy, Point point, BeingParams params) {
        Entity entity = add(being, owner, params.M, energy, point);
        byBeing.put(being, entity);
        being.processEvent(this, new Event(EventKind.BEING_BORN, params));
        return entity.id;
    }

    private Entity add(Being being, Object owner, float mass, float energy, Point point) {
        Entity entity = new Entity();
        entity.id = ++lastId;
        entity.being = being;
        entity.owner = owner;
        entity.mass = mass;
        entity.energy = energy;
        entity.point = point;
        entities.put(entity.id, entity);
        return entity;
    }

    private void checkDead(Entity entity) {
        if (entity.energy <= 0 && entities.remove(entity.id) != null) {
            System.out.println("turn " + turn + " id " + entity.id + " dead");
            if (entity.being != null) {
                entity.being.processEvent(this, new Event(EventKind.BEING_DEAD, null));
                byBeing.remove(entity.being);
            }
        }
    }

    /** Cells between two points, the map wrapping at its edges. */
    private int distance(Location a, Location b) {
        int dx = Math.abs(a.getX() - b.getX());
        int dy = Math.abs(a.getY() - b.getY());
        return Math.max(Math.min(dx, width - dx), Math.min(dy, height - dy));
    }

    public PointInfo getPointInfo(Being being) {
        return byBeing.get(being).point;
    }

    public float getEnergy(Being being) {
        return byBeing.get(being).energy;
    }

    /** The 8 points around the being, wrapping at the map's edges. */
    public List<PointInfo> getNeighbourInfo(Being being) {
        Location here = byBeing.get(being).point.getLocation();
        List<PointInfo> result = new ArrayList<PointInfo>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (dx != 0 || dy != 0) {
                    result.add(points[(here.getX() + dx + width) % width][(here.getY() + dy + height) % height]);
                }
            }
        }
        return result;
    }

    public Object getOwner(Being being, Integer id) {
        return entities.get(id).owner;
    }

    public Integer getId(Being being) {
        return byBeing.get(being).id;
    }

    public void log(Being being, String text) {
        System.out.println("  log " + byBeing.get(being).id + ": " + text);
    }

    public float getMass(Being being, Integer id) {
        return entities.get(id).mass;
    }

    /** Runs a game of Orcs for args[0] turns, 30 when none is given. */
    public static void main(String[] args) {
        int turns = args.length > 0 ? Integer.parseInt(args[0]) : 30;
        Orc orc = new Orc();
        System.out.println(orc.getName() + " of " + orc.getOwnerName());
        orc.reinit(new UserGameInfo());
        World world = new World();
        Object orcs = "Orcs";
        Object enemies = "Enemies";
        // a gold source with the main Orc and a light enemy on it
        world.setPoint(20, 20, 12, 1.2f, 30);
        world.placeBeing(orc, orcs, 12, 20, 20);
        world.placePassive(enemies, 5, 4, 20, 20);
        // food leading east to a fork at (24,20): a medium source beside it, and more food leading
        // south to a low source held by a heavy enemy
        for (int i = 1; i <= 4; i++) {
            world.setPoint(20 + i, 20, 4 + i, 0, 0);
        }
        world.setPoint(25, 20, 15, 0.8f, 20);
        for (int i = 1; i <= 3; i++) {
            world.setPoint(24, 20 + i, 11 + i, 0, 0);
        }
        world.setPoint(24, 24, 15, 0.3f, 15);
        world.placePassive(enemies, 100, 100, 24, 24);
        for (int turn = 0; turn < turns; turn++) {
            world.turn();
        }
    }
}
