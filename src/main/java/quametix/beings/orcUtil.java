/*
 * Turns an orcObjectBeen snapshot into event lists and then into one action Event.
 * analysCurrentPosytion and analysNeighbourhood each return a list with at least one event.
 * analysEvent expects both lists in a map under CURRENT_POSYTION and NEIGHBOURHOOD_POSYTION. It
 * merges their event types, registers a new source in the orc's gene pool, and picks an action by
 * fixed priority: attack, flee, the main orc's birth or eating, then the worker rules.
 * currentAlpha accumulates across orcBorn calls on one instance, so successive children get
 * rotated starting directions.
 */
package quametix.beings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;
import quametix.util.Util;

/**
 * Класс с методами-утилитами для класса Orc
 */

public class orcUtil {

    /**
     * Grows by DELTA_ALPHA on every birth and is never reset or wrapped.
     */
    private int currentAlpha = 0;

    public orcUtil() {

    }

    /**
     * Runs only when the orc can afford a move. Each neighbour holding enemies adds one attack or
     * non-attack event carrying its location. Among edible neighbours only the one with the
     * largest energy count yields a single eat event. If nothing was added, a default event is
     * returned.
     */
    public ArrayList<orcEvent> analysNeighbourhood(orcObjectBeen _orcObjectBeen) {


        ArrayList<orcEvent> events = new ArrayList<orcEvent>();


        if (_orcObjectBeen.isCanMove()) {
            List<PointInfo> pointInfos = _orcObjectBeen.getNeighbourInfo();
            PointInfo bestEat = null;
            for (PointInfo pointInfo : pointInfos) {

                Map<String, ArrayList<Integer>> botsID = _orcObjectBeen.getBotInThisPoint(pointInfo);

                // Every neighbouring point holding enemies adds an event carrying that point's
                // location: attack if one of them is worth attacking, else non-attack.
                if (botsID != null && botsID.get(orcConstant.BOT_ENEMY) != null &&
                        !botsID.get(orcConstant.BOT_ENEMY).isEmpty()) {
                    //есть чужие боты

                    ArrayList<Integer> ids = botsID.get(orcConstant.BOT_ENEMY);

                    Integer id = null;

                    // Keeps the first enemy accepted by isAttackThisBot; once one is found, later
                    // ids are passed over without querying their mass.
                    for (Integer enemyId : ids) {
                        if (id == null) {
                            if (_orcObjectBeen.isAttackThisBot(enemyId.intValue()))
                                id = enemyId;
                        }
                    }
                    if (id != null) {
                        orcEvent e = new orcEvent(orcEvent.ORC_ATTACK_IN_NEXT_POSITION, pointInfo.getLocation());
                        events.add(e);
                    } else {
                        orcEvent e = new orcEvent(orcEvent.ORC_NON_ATTACK_IN_NEXT_POSITION, pointInfo.getLocation());
                        events.add(e);
                    }


                }
                if (_orcObjectBeen.isCanEatInThisPoint(pointInfo)) {
                    if (bestEat == null) {
                        bestEat = pointInfo;
                    } else {
                        // Strict comparison, so on equal counts the earlier neighbour stays the
                        // best.
                        if (pointInfo.getCount(_orcObjectBeen.getOrcObject()) > bestEat.getCount(_orcObjectBeen.getOrcObject()))
                            bestEat = pointInfo;
                    }
                }
            }

            if (bestEat != null) {
                orcEvent e = new orcEvent(orcEvent.ORC_EAT_IN_NEXT_POSITION, bestEat.getLocation());
                events.add(e);
            }
        }

        if (events.isEmpty()) {
            orcEvent e = new orcEvent(orcEvent.ORC_DEFAULT_EVENT_NEXT_POSYTION);
            events.add(e);
        }

        return events;

    }

    /**
     * Builds events for the orc's own point in a fixed order: attack or flee, eat, born, source,
     * then crowding. A no-argument event is added when none apply.
     */
    public ArrayList<orcEvent> analysCurrentPosytion(orcObjectBeen _orcObjectBeen) {

        ArrayList<orcEvent> events = new ArrayList<orcEvent>();

        if (_orcObjectBeen.getIdsEnemy().size() > 0) {
            Integer id = _orcObjectBeen.whichBotAttack();
            if (id != null) {
                orcEvent e = new orcEvent(orcEvent.ORC_ATTACK_IN_CURRET_POSITION, id);
                events.add(e);
            } else {
                // id is null on this branch, so the flee event carries no property.
                orcEvent e = new orcEvent(orcEvent.ORC_GO_FROM_CURRET_POSITION, id);
                events.add(e);
            }
        }

        if (_orcObjectBeen.isCanEatInCurrentPosytion()) {
            orcEvent e = new orcEvent(orcEvent.ORC_EAT_IN_CURRET_POSITION, _orcObjectBeen.getEnergyInCurrentPosytion());
            events.add(e);
        }

        if (_orcObjectBeen.isBornInCurrentPosytion()) {
            orcEvent e = new orcEvent(orcEvent.ORC_BORN_IN_CURRET_POSITION);
            events.add(e);
        }
        if (_orcObjectBeen.isSourse()) {
            orcEvent e = new orcEvent(orcEvent.ORC_IS_SOURSE, _orcObjectBeen.getSourse());
            events.add(e);

        }
        // Fires only for more than one same-boss id; its property is that count, which analysEvent
        // uses as the number of orcs on the point.
        if (_orcObjectBeen.getIdsOrc().size() > 1) {
            orcEvent e = new orcEvent(orcEvent.ORC_MOVE_IN_NEXT_POSITION, _orcObjectBeen.getIdsOrc().size());
            events.add(e);
        }

        if (events.isEmpty()) {
            orcEvent e = new orcEvent();
            events.add(e);
        }

        return events;
    }


    /**
     * Property maps are keyed by event type, so when several neighbour events share a type only
     * the last one's location is kept. Each of the two map keys must be present, or iterating a
     * null list throws NullPointerException.
     */
    public Event analysEvent(Map<Integer, ArrayList<orcEvent>> map, Orc _orc, BeingInterface gi) {

        Map<String, Object> properyCurrentPosytion = new HashMap<String, Object>();
        Map<String, Object> properyNeighbourhood = new HashMap<String, Object>();

        ArrayList<String> typesAllEvents = new ArrayList<String>();


        ArrayList<orcEvent> orcEvents = map.get(orcConstant.CURRENT_POSYTION);
        for (orcEvent evt : orcEvents) {
            properyCurrentPosytion.put(evt.getTypeEvent(), evt.getProperty());
            typesAllEvents.add(evt.getTypeEvent());
        }


        orcEvents = map.get(orcConstant.NEIGHBOURHOOD_POSYTION);
        for (orcEvent evt : orcEvents) {
            properyNeighbourhood.put(evt.getTypeEvent(), evt.getProperty());
            typesAllEvents.add(evt.getTypeEvent());
        }

        orcSourse sourse = null;

        boolean issourse = typesAllEvents.contains(orcEvent.ORC_IS_SOURSE);

        if (issourse) {
            // An already stored source for this location is reused as is; only when none exists is
            // the event's new source sized, marked SOURSE_EAT and added.
            sourse = _orc.getEvalutionData().getGenoFond().getSourseForPoint(_orc.getEvalutionData().getVector().getLocation());
            if (sourse == null) {
                sourse = (orcSourse) properyCurrentPosytion.get(orcEvent.ORC_IS_SOURSE);
                if (!orcSourse.ORC_LOW_SOURSE.equals(sourse.getTypeSourse())) {
                    // число рабочих по запасу энергии источника, не более 20
                    float minE = _orc.getMass() * 0.5f;
                    // Capacity from stored energy: with max energy 100 and orc mass 10, minE is 5
                    // and 70 / 5 gives 14 workers; max energy 200 would give 28, capped at 20.
                    int endCount = (int) ((sourse.getMaxCountEnergy() * 0.7) / minE);
                    sourse.setMaxCountObject(endCount > 20 ? 20 : endCount);
                } else {
                    sourse.setCurrentEnergy(((orcSourse) properyCurrentPosytion.get(orcEvent.ORC_IS_SOURSE)).getCurrentEnergy());
                    // For a low source, each worker needs 0.2 of the orc's mass in current energy:
                    // energy 10 with mass 20 gives 10 / 4 = 2, and energy below 4 gives 0.
                    if (sourse.getCurrentEnergy() >= _orc.getMass() * 0.2)
                        sourse.setMaxCountObject((int) (sourse.getCurrentEnergy() / (_orc.getMass() * 0.2)));
                    else
                        sourse.setMaxCountObject(0);
                }
                sourse.setCurrentStatus(orcSourse.SOURSE_EAT);
                _orc.getEvalutionData().getGenoFond().addSourse(sourse);
            }
        }


        boolean iseat = typesAllEvents.contains(orcEvent.ORC_EAT_IN_CURRET_POSITION);
        boolean isborn = typesAllEvents.contains(orcEvent.ORC_BORN_IN_CURRET_POSITION);

        int orcincurrposytion = 0;

        // Stays 0 unless the crowding event fired, so a point with at most one same-boss id reads
        // as empty.
        if (typesAllEvents.contains(orcEvent.ORC_MOVE_IN_NEXT_POSITION)) {
            orcincurrposytion = (Integer) properyCurrentPosytion.get(orcEvent.ORC_MOVE_IN_NEXT_POSITION);
        }


        // Attack and flee return before any source status or type logic runs.
        if (typesAllEvents.contains(orcEvent.ORC_ATTACK_IN_CURRET_POSITION)) {
            return orcAttackBot((Integer) properyCurrentPosytion.get(orcEvent.ORC_ATTACK_IN_CURRET_POSITION));
        }

        if (typesAllEvents.contains(orcEvent.ORC_GO_FROM_CURRET_POSITION)) {
            return orcGoToNextPosition(_orc, gi);
        }


        if (issourse && sourse != null) {
            // With 3 orcs present and capacity 2 the source turns SOURSE_GO. Either status is
            // written to the gene pool's stored source for this location, which must be found
            // there.
            if (orcincurrposytion >= sourse.getMaxCountObject())
                _orc.getEvalutionData().getGenoFond().getSourseForPoint(_orc.getEvalutionData().getVector().getLocation()).setCurrentStatus(orcSourse.SOURSE_GO);
            else
                _orc.getEvalutionData().getGenoFond().getSourseForPoint(_orc.getEvalutionData().getVector().getLocation()).setCurrentStatus(orcSourse.SOURSE_EAT);
        }

        // A main orc prefers giving birth over eating and otherwise gets null, as it never enters
        // the worker branch.
        if (orcConstant.ORC_MAIN.equals(_orc.getEvalutionData().getTypeObject())) {
            if (isborn) {
                return orcBorn(_orc, gi, orcConstant.ORC_WORKER, true);
            }

            if (iseat) {
                return orcEat(_orc);
            }
        }


        if (orcConstant.ORC_WORKER.equals(_orc.getEvalutionData().getTypeObject())) {

            // Without a source at the point the worker always moves on.
            boolean isgosourse = true;
            if (issourse && sourse != null) {
                boolean islowsourse = orcSourse.ORC_LOW_SOURSE.equals(sourse.getTypeSourse());
                isgosourse = orcSourse.SOURSE_GO.equals(sourse.getCurrentStatus());
                //рабочий, один на не бедном источнике, становится главным
                if (!isgosourse) {
                    // A worker alone on a non-low source that still has room is promoted to main,
                    // but still gives birth or eats in this call.
                    if (orcincurrposytion == 0 && !islowsourse)
                        _orc.getEvalutionData().setTypeObject(orcConstant.ORC_MAIN);
                }
            }

            if (isgosourse) {

                // Moving to the richest edible neighbour takes precedence over the default move.
                if (typesAllEvents.contains(orcEvent.ORC_EAT_IN_NEXT_POSITION)) {
                    return _orcGoToNextPosition((Location) properyNeighbourhood.get(orcEvent.ORC_EAT_IN_NEXT_POSITION));
                }

                //если на точке есть другие орки, выбираем случайное направление
                if (orcincurrposytion > 0) {
                    // The random heading only changes the vector used by the following
                    // orcGoToNextPosition call.
                    _orc.getEvalutionData().getVector().setAlpha(getRandomAlpha());
                }

                return orcGoToNextPosition(_orc, gi);
            }
            if (isborn) {
                return orcBorn(_orc, gi, orcConstant.ORC_WORKER, true);
            }

            if (iseat) {
                return orcEat(_orc);
            }

        }

        // Null when no rule matched, such as a worker on a source with room that can neither give
        // birth nor eat.
        return null;
    }


    /**
     * Событие рождения
     */

    private Event orcBorn(Orc _orc, BeingInterface gi, String typeObject, boolean changeStartParam) {

        // Writes the orc's current mass and speed into its own params object and attaches an
        // orcEvolution with a vector built from the parent's, the child type, the flag and the
        // parent's gene pool reference. The parent's child count is incremented.
        BeingParams _params = _orc.getParams();
        _params.M = _orc.getMass();
        _params.S = _orc.getSpeed();
        orcVector vector = new orcVector(_orc.getEvalutionData().getVector());
        vector.setDelta(orcConstant.DELTA_ALPHA);
        currentAlpha += orcConstant.DELTA_ALPHA;
        vector.setAlpha(currentAlpha);

        orcEvolution evoluetion = new orcEvolution();

        evoluetion.setVector(vector);
        evoluetion.setTypeObject(typeObject);
        evoluetion.setChangeStartParam(changeStartParam);
        evoluetion.setGenoFond(_orc.getEvalutionData().getGenoFond());

        _params.parameter = evoluetion;


        _orc.getEvalutionData().setChildrenCount(_orc.getEvalutionData().getChildrenCount() + 1);

        return new Event(EventKind.ACTION_BORN, _params);
    }


    private Event orcAttackBot(int id) {

        return new Event(EventKind.ACTION_ATTACK, id);
    }


    private Event orcGoToNextPosition(Orc _orc, BeingInterface gi) {

        // The next location comes from orcMoveUtil applied to the orc's vector; old and new
        // vectors are logged through the interface before the move event is built.
        orcMoveUtil orcMoveUtil = new orcMoveUtil();
        orcVector _orcVector = orcMoveUtil.getNextPosition(_orc.getEvalutionData().getVector());
        gi.log(_orc, "OldVector : " + _orc.getEvalutionData().getVector() + " newVector : " + _orcVector);
        return _orcGoToNextPosition(_orcVector.getLocation());
    }


    private Event _orcGoToNextPosition(Location loc) {
        return new Event(EventKind.ACTION_MOVE_TO, loc);
    }

    private Event orcEat(Orc _orc) {

        // The orc's mass is passed as the event's amount.
        return new Event(EventKind.ACTION_EAT, _orc.getMass());
    }

    public int getRandomAlpha() {
        // Returns an angle from Util.rnd with a bound of 360.
        return Util.rnd(360);
    }


}
