/*
 * Checks Orc behaviour against a World map. Each test places Orcs through place, which registers
 * them and delivers BEING_BORN. It then either calls makeTurn or processEvent directly and
 * inspects the returned Event, or lets world.turn apply every being's action. newGame builds a
 * fresh World and calls reinit on a new Orc, and some tests call it part-way through to check that
 * a second game starts over. Helpers such as orcObjectBeen, orcUtil, orcMapUtil and orcGenoFond
 * are also queried directly for the same map positions.
 */
package quametix.beings;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.UserGameInfo;
import quametix.bi.World;

/**
 * Drives Orcs as the engine does: a stand-in World holds the map, Orcs are placed and get
 * BEING_BORN, and makeTurn's events are read or applied by a turn.
 */
public class OrcTest {
    /**
     * Owner values that World returns from getOwner; passive entities carrying enemies are the
     * ones the attack tests expect Orcs to pick.
     */
    private final Object orcs = "Orcs";
    private final Object enemies = "Enemies";
    private World world;

    /**
     * Runs before each test and again inside tests that check a new game; the tests rely on
     * reinit, called on a throwaway Orc, to reset what all Orcs share, such as which one becomes
     * ORC_MAIN.
     */
    @Before
    public void newGame() {
        world = new World();
        new Orc().reinit(new UserGameInfo());
    }

    /**
     * World numbers entities from 1 in placement order, so the first call in a game gets id 1, and
     * later ids follow from every placement and birth before them.
     */
    private Orc place(float energy, int x, int y) {
        Orc orc = new Orc();
        world.placeBeing(orc, orcs, energy, x, y);
        return orc;
    }

    /**
     * Joins both coordinates into one string so a failing assertion shows x and y together.
     */
    private static void assertMoveTo(int x, int y, Event event) {
        assertEquals(EventKind.ACTION_MOVE_TO, event.kind());
        Location location = (Location) event.param();
        assertEquals(x + "," + y, location.getX() + "," + location.getY());
    }

    @Test
    public void firstBornOfAGameIsMain() {
        Orc main = place(10, 10, 10);
        Orc worker = place(10, 20, 20);
        assertEquals(orcConstant.ORC_MAIN, main.getEvalutionData().getTypeObject());
        assertEquals(14.4f, main.getMass(), 1e-4);
        assertEquals(3f, main.getSpeed(), 1e-6);
        assertEquals(orcConstant.ORC_WORKER, worker.getEvalutionData().getTypeObject());

        // After the reset, the first Orc placed must be main again even though the old game
        // already had one.
        newGame();
        assertEquals(orcConstant.ORC_MAIN, place(10, 10, 10).getEvalutionData().getTypeObject());
    }

    @Test
    public void mainGivesBirthThenEats() {
        // The Orc's own cell gets 5 energy, growth 1.2 and a cap of 30;
        // sourceTypeFollowsGrowthRate shows that rate 1.2 counts as ORC_GOLD_SOURSE.
        world.setPoint(10, 10, 5, 1.2f, 30);
        Orc main = place(12, 10, 10);

        // Called directly, so this ACTION_BORN is only inspected and not applied; World makes no
        // child until world.turn.
        Event born = main.makeTurn(world);
        assertEquals(EventKind.ACTION_BORN, born.kind());
        orcEvolution child = (orcEvolution) ((BeingParams) born.param()).parameter;
        assertEquals(orcConstant.ORC_WORKER, child.getTypeObject());
        assertSame(main.getEvalutionData().getGenoFond(), child.getGenoFond());
        assertEquals(15, child.getVector().getDelta());
        assertEquals(15, child.getVector().getAlpha());
        assertEquals(1, main.getEvalutionData().getChildrenCount());

        // The turn asks main for an action again and applies its birth: main's 12 energy is halved
        // to 6, and the child gets the other 6 and id 2 on the same point.
        world.turn();
        Orc born2 = (Orc) world.getBeing(2);
        assertEquals(orcConstant.ORC_WORKER, born2.getEvalutionData().getTypeObject());
        assertEquals(2, main.getCurrentCount());

        // The eat request is expected to equal the Orc's own mass; World's apply would cap it at
        // what lies on the point.
        Event eat = main.makeTurn(world);
        assertEquals(EventKind.ACTION_EAT, eat.kind());
        assertEquals(main.getMass(), (Float) eat.param(), 1e-6);

        // In the new World the point (10,10) holds no energy and has no growth, and the same
        // placement yields no action.
        newGame();
        assertNull(place(12, 10, 10).makeTurn(world));
    }

    @Test
    public void attacksLightestEnemyOrStepsAway() {
        Orc main = place(10, 10, 10);
        // Three passive enemies with masses 8, 5 and 100 share the cell; the attack must name the
        // id of the mass-5 one.
        world.placePassive(enemies, 8, 5, 10, 10);
        Integer lightest = world.placePassive(enemies, 5, 5, 10, 10);
        world.placePassive(enemies, 100, 100, 10, 10);
        Event attack = main.makeTurn(world);
        assertEquals(EventKind.ACTION_ATTACK, attack.kind());
        assertEquals(lightest, attack.param());

        // The worker's cell holds two heavy enemies, and the expected move goes two cells
        // diagonally away from it.
        Orc worker = place(10, 30, 30);
        world.placePassive(enemies, 100, 100, 30, 30);
        world.placePassive(enemies, 60, 100, 30, 30);
        assertMoveTo(32, 28, worker.makeTurn(world));
        // With a heavy enemy now on the neighbour (31,30), the first event reported by
        // analysNeighbourhood must mark a next position without attack.
        world.placePassive(enemies, 100, 100, 31, 30);
        String type = new orcUtil().analysNeighbourhood(new orcObjectBeen(world, worker)).get(0).getTypeEvent();
        assertEquals(orcEvent.ORC_NON_ATTACK_IN_NEXT_POSITION, type);
        assertNotEquals(orcEvent.ORC_ATTACK_IN_NEXT_POSITION, type);
    }

    @Test
    public void workerMovesToMostFood() {
        // An Orc placed first elsewhere takes the main role, so the Orc placed after it is a
        // worker.
        place(10, 60, 60);
        Orc worker = place(10, 20, 20);
        // The neighbouring cells hold 3, 1 and 5 energy; the move must go to the 5 at (19,21).
        world.setPoint(21, 20, 3, 0, 0);
        world.setPoint(19, 21, 5, 0, 0);
        world.setPoint(20, 19, 1, 0, 0);
        assertMoveTo(19, 21, worker.makeTurn(world));
    }

    @Test
    public void workerWandersInZigzagOverTheEdge() {
        place(10, 60, 60);
        // The worker gets its own orcEvolution with a fixed orcVector before placement, and starts
        // at x=139, the last column of a 140-wide map.
        Orc worker = new Orc();
        orcEvolution evolution = new orcEvolution();
        evolution.setVector(new orcVector(0, 0, 0, 3, 15));
        worker.setEvalutionData(evolution);
        world.placeBeing(worker, orcs, 10, 139, 60);

        // The x steps wrap across the edge, because 139+2 = 141 and 141 mod 140 = 1; y alternating
        // between 59 and 60 is the zigzag.
        assertMoveTo(1, 59, worker.makeTurn(world));
        assertMoveTo(1, 60, worker.makeTurn(world));
        assertMoveTo(1, 59, worker.makeTurn(world));
    }

    @Test
    public void workerRegistersSources() {
        // This first Orc is main, yet the test below still expects an Orc alone on a medium source
        // to become ORC_MAIN.
        place(10, 100, 100);
        // Growth 0.8 makes a medium source, which must be registered in the genoFond with room for
        // 2 objects and status SOURSE_EAT.
        world.setPoint(40, 40, 5, 0.8f, 30);
        Orc alone = place(10, 40, 40);
        assertEquals(EventKind.ACTION_EAT, alone.makeTurn(world).kind());
        orcSourse medium = alone.getEvalutionData().getGenoFond().getSourseForPoint(new Location(40, 40));
        assertEquals(2, medium.getMaxCountObject());
        assertEquals(orcSourse.SOURSE_EAT, medium.getCurrentStatus());
        assertEquals(orcConstant.ORC_MAIN, alone.getEvalutionData().getTypeObject());

        world.setPoint(50, 50, 5, 0.8f, 25);
        Orc crowded = place(10, 50, 50);
        // A passive entity owned by orcs on the same point makes the source count as full, so the
        // Orc moves off, the source gets SOURSE_GO and the Orc stays a worker.
        world.placePassive(orcs, 12, 10, 50, 50);
        assertEquals(EventKind.ACTION_MOVE_TO, crowded.makeTurn(world).kind());
        orcSourse full = crowded.getEvalutionData().getGenoFond().getSourseForPoint(new Location(50, 50));
        assertEquals(orcSourse.SOURSE_GO, full.getCurrentStatus());
        assertEquals(orcConstant.ORC_WORKER, crowded.getEvalutionData().getTypeObject());

        // Growth 0.3 makes a low source, which is registered with room for 3 objects.
        world.setPoint(60, 60, 10, 0.3f, 20);
        Orc low = place(10, 60, 60);
        low.makeTurn(world);
        orcSourse poor = low.getEvalutionData().getGenoFond().getSourseForPoint(new Location(60, 60));
        assertEquals(3, poor.getMaxCountObject());
        assertEquals(orcConstant.ORC_WORKER, low.getEvalutionData().getTypeObject());
    }

    @Test
    public void noticesAreLogged() {
        // World prints every applied action and death, and its log method prints as well;
        // System.out is captured to read those lines and is restored in finally even when an
        // assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Orc main = place(10, 10, 10);
            // This enemy gets id 2, the sender id that the log lines below must name.
            Integer enemy = world.placePassive(enemies, 5, 5, 11, 11);
            main.processEvent(world, new Event(EventKind.BEING_ATTACKED, 2.5f, enemy));
            main.processEvent(world, new Event(EventKind.BEING_ENERGY_GIVEN, 3f, enemy));
            // This Orc gets id 3 and only 0.1 energy; after the turn, main's count is expected to
            // be back to 1 and this Orc's position logged.
            place(0.1f, 30, 30);
            world.turn();
            assertEquals(1, main.getCurrentCount());
        } finally {
            System.setOut(out);
        }
        String log = printed.toString();
        assertTrue(log, log.contains("attacked by 2 of Enemies damage: 2.5"));
        assertTrue(log, log.contains("got 3.0 energy from 2"));
        assertTrue(log, log.contains("log 3: m_x : 30 m_y : 30"));
    }

    @Test
    public void attackAcceptsEnemiesLightEnoughForItsEnergy() {
        Orc strong = place(10, 10, 10);
        Orc weak = place(3, 20, 20);
        // With 10 energy an Orc accepts an enemy of mass 8 but not one of 14.4, the main Orc's own
        // mass; with 3 energy it refuses mass 8.
        assertTrue(new orcObjectBeen(world, strong)._isAttackThisBot(8));
        assertFalse(new orcObjectBeen(world, strong)._isAttackThisBot(14.4f));
        assertFalse(new orcObjectBeen(world, weak)._isAttackThisBot(8));
        assertTrue(new orcObjectBeen(world, strong).isCanAttack());
        assertTrue(new orcObjectBeen(world, weak).isNeedEat());
        assertFalse(new orcObjectBeen(world, strong).isNeedEat());
    }

    @Test
    public void sourceTypeFollowsGrowthRate() {
        // Each rate gets its own point at x = 0, 10, 20 and 30; 1.2 and 1.25 must give different
        // types, and rate 0 gives no source at all.
        float[] rates = {1.2f, 1.25f, 0.5f, 0f};
        String[] types = {orcSourse.ORC_GOLD_SOURSE, orcSourse.ORC_MEDIUM_SOURSE, orcSourse.ORC_LOW_SOURSE, null};
        for (int i = 0; i < rates.length; i++) {
            world.setPoint(10 * i, 10, 5, rates[i], 20);
            orcSourse sourse = new orcObjectBeen(world, place(10, 10 * i, 10)).getSourse();
            assertEquals(types[i], sourse == null ? null : sourse.getTypeSourse());
        }
    }

    @Test
    public void mapSquares() {
        // A 140x120 map split 7 by 6 gives 20x20 squares, so (45,30) lies in column 45/20 = 2 and
        // row 30/20 = 1.
        orcMapUtil map = new orcMapUtil(140, 120, 7, 6);
        assertEquals("2_1", map.getNumberSquare(new Location(45, 30)));
        // Square 2_1 spans x 40..59 and y 20..39; offset (10,10) must yield the squares to the
        // left and above, offset (15,15) those to the right and below, each list starting with the
        // square itself.
        assertEquals(new ArrayList<String>(Arrays.asList("2_1", "1_1", "2_0", "1_0")), map.getNearestSquare(new Location(50, 30)));
        assertEquals(new ArrayList<String>(Arrays.asList("2_1", "3_1", "2_2", "3_2")), map.getNearestSquare(new Location(55, 35)));
    }

    @Test
    public void nearestSourceIsSearchedInNearSquares() {
        // Two sources sit at (42,28), and both lookups must return the one added first; (100,60)
        // has no source in its near squares, so the result is null.
        orcGenoFond genoFond = new orcGenoFond();
        orcSourse near = new orcSourse(new Location(42, 28), orcSourse.ORC_MEDIUM_SOURSE);
        genoFond.addSourse(new orcSourse(new Location(35, 15), orcSourse.ORC_GOLD_SOURSE));
        genoFond.addSourse(near);
        genoFond.addSourse(new orcSourse(new Location(100, 100), orcSourse.ORC_GOLD_SOURSE));
        genoFond.addSourse(new orcSourse(new Location(42, 28), orcSourse.ORC_LOW_SOURSE));
        assertSame(near, genoFond.findNearestSourse(new Location(45, 30)));
        assertSame(near, genoFond.getSourseForPoint(new Location(42, 28)));
        assertNull(genoFond.findNearestSourse(new Location(100, 60)));
    }
}
