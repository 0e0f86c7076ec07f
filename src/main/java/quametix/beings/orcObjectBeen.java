/*
 * Takes a snapshot of one Orc's situation from the BeingInterface when constructed: its energy,
 * mass, speed, the energy and growth rate at its point, its neighbour points, and the entity ids
 * at its point. Those ids are split into same-boss and other-owner lists. Thresholds derived from
 * mass (minimum energy, attack energy, move cost) are computed once in the constructor, so later
 * calls to setCurrentMass do not recompute them. The predicates read this snapshot; getSourse,
 * getMassObject and getBotInThisPoint query the interface again. orcUtil reads these predicates to
 * build its events.
 */
package quametix.beings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quametix.bi.BeingInterface;
import quametix.bi.PointInfo;

/**
 * Класс-оболочка
 */

public class orcObjectBeen {

    private float m_currentEnergy;
    private float m_currentSpeed;
    private float m_currentMass;
    private float m_energyInCurrentPosytion;
    /**
     * Neighbour points as returned at construction; analysNeighbourhood scans them for enemies and
     * food.
     */
    private List<PointInfo> m_neighbourInfo;
    private BeingInterface m_beginInf;
    private float m_energyEat;
    private float m_minEnergy;
    /**
     * Defaults to 40 and is compared only in isCanKillThisBot, against this orc's own mass rather
     * than another bot's.
     */
    private float m_maxMassVictim = 40;

    private float m_energyAttack;

    /**
     * Point energy must be strictly above 0.2 to count as edible; _isAttackThisBot also uses it as
     * the fraction of the victim's mass spent on an attack.
     */
    private static final float MIN_ENERGY_FOR_EAT = 0.2f;
    private float m_energyForMove ;

    /**
     * The wrapped orc; the constructor writes its position and speed into the orc's evaluation
     * vector, so building this wrapper mutates the orc.
     */
    private Orc m_orcObject;

    /**
     * Growth rate of the current point; the source predicates classify the point by this value
     * alone.
     */
    private float m_speedEnergy;

    /**
     * Ids at the current point whose owner is the orc's boss; analysCurrentPosytion treats a size
     * above one as other orcs being present.
     */
    private ArrayList<Integer> m_idsOrc = new ArrayList<Integer>();
    private ArrayList<Integer> m_idsEnemy= new ArrayList<Integer>();


    public orcObjectBeen(BeingInterface beginInf, Orc orcObject){
        PointInfo  pointInfo = beginInf.getPointInfo(orcObject);
        m_orcObject = orcObject;
        // The vector is overwritten with the point's coordinates before anything else reads it, so
        // getSourse later takes its position from here.
        m_orcObject.getEvalutionData().getVector().setX(pointInfo.getLocation().getX());
        m_orcObject.getEvalutionData().getVector().setY(pointInfo.getLocation().getY());
        m_orcObject.getEvalutionData().getVector().setSpeed(orcObject.getSpeed());
        m_beginInf = beginInf;
        m_currentEnergy = beginInf.getEnergy(orcObject);
        m_energyInCurrentPosytion = pointInfo.getCount(orcObject);
        m_currentMass = orcObject.getMass();
        m_currentSpeed = orcObject.getSpeed();
        m_neighbourInfo = beginInf.getNeighbourInfo(orcObject);
        m_energyEat = orcObject.getEnergyEat();
        // For mass 100 and speed 3 these give minimum energy 15, attack energy 20 and move cost
        // 100 * 0.03 = 3.
        m_minEnergy = m_currentMass * 0.15f;
        m_energyAttack = m_currentMass * 0.2f;
        m_energyForMove = m_currentMass * (0.01f * m_currentSpeed);
        m_speedEnergy = pointInfo.getGrowthRate(orcObject);
        // Null slots in the returned array are skipped; any id whose owner differs from the orc's
        // boss goes to the enemy list, and all others go to the same-boss list.
        Integer[] ids = pointInfo.getEntities(orcObject, null);
        if (ids.length > 0){
            for (int i =0; i<ids.length ; i++) {
                if (ids[i] != null){
                    if (beginInf.getOwner(orcObject, ids[i]) != orcObject.getBoss()){
                      m_idsEnemy.add(ids[i]);
                    }else
                        m_idsOrc.add(ids[i]);
                }
            }
        }

    }


    /**
     * Gold only on an exact float match with 1.2f; any other rate above 0.5 falls through to
     * medium.
     */
    public boolean isGoldSourse(){
        return m_speedEnergy == 1.2f;
    }

    public boolean isMediumSourse(){
        return m_speedEnergy > 0.5f;
    }

    public boolean isSourse(){
        return m_speedEnergy >0;
    }


    /**
     * Returns a new orcSourse on each call, or null when the growth rate is zero or negative. The
     * type is chosen in order gold, medium, low: rate 1.2 gives gold, 0.8 gives medium, 0.3 gives
     * low.
     */
    public orcSourse getSourse(){
        if (isSourse()){
            orcSourse sourse = new orcSourse();
            sourse.setPosition(m_orcObject.getEvalutionData().getVector().getLocation());
            sourse.setSpeedRelaxation(m_speedEnergy);
            sourse.setTypeSourse(isGoldSourse()?orcSourse.ORC_GOLD_SOURSE:isMediumSourse()?orcSourse.ORC_MEDIUM_SOURSE:orcSourse.ORC_LOW_SOURSE);
            sourse.setCurrentStatus(orcSourse.DEFAULT);
            // The capacity is read fresh from the interface, not from the snapshot.
            sourse.setMaxCountEnergy(m_beginInf.getPointInfo(m_orcObject).getMaxCount(m_orcObject));
            sourse.setCurrentEnergy(m_energyInCurrentPosytion);
            // Starts at one; analysEvent replaces it with a count derived from energy when it
            // registers a new source.
            sourse.setMaxCountObject(1);
            return sourse;
        }
        return null;
    }




    /**
     * Needs energy above minimum plus one percent of mass: for mass 100, energy must exceed 16.
     */
    public boolean isCanAttack(){
        return m_minEnergy < m_currentEnergy - m_currentMass * 0.01f;
    }

    public boolean isNeedEat(){
        return m_currentEnergy < m_energyEat ;
    }


    /**
     * Pairs each enemy id with its mass queried from the interface, sorts by ascending mass and
     * returns the first id _isAttackThisBot accepts, so the lightest acceptable enemy wins.
     * Returns null when there are no enemies or none is accepted.
     */
    public Integer whichBotAttack() {
        if (!m_idsEnemy.isEmpty()){
            EnemyBots[] bots = new EnemyBots[m_idsEnemy.size()];
            int indx = 0;
            for (Integer id:m_idsEnemy){
                bots[indx]= new EnemyBots(getMassObject(id),id.intValue());
                indx ++;
            }
            Arrays.sort(bots, new Comparator<EnemyBots>() {
                @Override
                public int compare(EnemyBots o1, EnemyBots o2) {
                    // Equal masses compare as 0, and Arrays.sort on objects is stable, so ties
                    // keep the order of the enemy list.
                    if(o1.getMass() == o2.getMass()) return 0;
                    return o1.getMass() > o2.getMass()? 1 : -1;
                }
            });
            for (int i = 0 ; i< bots.length;i++){
                if (_isAttackThisBot(bots[i].getMass())){
                    return bots[i].getId();
                }
            }

        }
        return null;
    }



    public boolean isEatInCurrentPosytion(){
        return isNeedEat() && isCanEatInCurrentPosytion();
    }


    public boolean isCanEatInCurrentPosytion(){
        return m_energyInCurrentPosytion > MIN_ENERGY_FOR_EAT;
    }

    /**
     * Also demands that the orc can move, since eating at a neighbour means going there first.
     */
    public boolean isCanEatInThisPoint(PointInfo pointInfo){
        return isCanMove() && pointInfo.getCount(m_orcObject) > MIN_ENERGY_FOR_EAT;
    }

    /**
     * Uses the same owner split as the constructor for any given point. Each key is present only
     * when its list is non-empty, and null is returned when both are empty, so callers must check
     * for null before reading.
     */
    public Map<String, ArrayList<Integer>> getBotInThisPoint(PointInfo pointInfo){
        Map<String, ArrayList<Integer>> result = new HashMap<String, ArrayList<Integer>>();
        ArrayList<Integer> rezOrc = new ArrayList<Integer>();
        ArrayList<Integer> rezEnemy = new ArrayList<Integer>();
        Integer[] ids = pointInfo.getEntities(m_orcObject, null);
        if (ids.length > 0){
            for (int i =0; i<ids.length ; i++) {
                if (ids[i] != null){
                    if (m_beginInf.getOwner(m_orcObject, ids[i]) != m_orcObject.getBoss()){
                        rezEnemy.add(ids[i]);
                    }else
                        rezOrc.add(ids[i]);
                }
            }
        }
        if (!rezOrc.isEmpty())
            result.put(orcConstant.BOT_ORC,rezOrc);
        if (!rezEnemy.isEmpty())
            result.put(orcConstant.BOT_ENEMY,rezEnemy);
        return result.isEmpty()?null:result;
    }


    public float getMassObject(int id){
        return m_beginInf.getMass(m_orcObject, id);
    }


    public boolean isAttackThisBot(int id){
        return _isAttackThisBot(getMassObject(id));
    }

    /**
     * Judges an attack only by the other bot's mass and this orc's own values. Every path that
     * returns true needs availableAttack, which simplifies to otherMass * 0.27 <= m_energyAttack;
     * for mass 100 (attack energy 20) that caps targets at about 74. A target of 50 gives
     * energyForAttack 10, procMass 0.5 and availableAttack true, so it is refused only when
     * current energy is below 25.
     */
    public boolean _isAttackThisBot(float otherMass){
        float deltaMass = otherMass - m_currentMass;
        if (deltaMass < 0)
            deltaMass *= -1;
        // Relative mass gap: a target of 50 or 150 against mass 100 both give 0.5.
        float procMass = deltaMass/m_currentMass;

        float energyForAttack  = otherMass * MIN_ENERGY_FOR_EAT;
        float energyForEat = energyForAttack * 0.15f;
        float currentBotEnergy = otherMass * 0.3f - m_energyAttack;
        boolean availableAttack = energyForEat >= currentBotEnergy;

        // Only reachable as true when the cost exceeds this orc's whole mass, that is, when the
        // target is more than five times heavier.
        if (m_currentEnergy - energyForAttack < m_minEnergy && energyForAttack > m_currentMass && availableAttack){
            return true;
        }
        if (m_currentEnergy - energyForAttack < m_minEnergy && energyForAttack < m_currentMass   &&
                procMass <0.7f && availableAttack){
            return false;
        }

        if (availableAttack)  {
            return true;
        }


        return false;
    }

    /**
     * Requires energy of at least 0.8 times mass, edible energy at the point and a positive growth
     * rate, so births happen only on sources.
     */
    public boolean isBornInCurrentPosytion(){
        return isBorn() && isCanEatInCurrentPosytion() && m_speedEnergy>0;
    }

    public boolean isBorn(){
        return m_currentEnergy >= 0.8f * m_currentMass;
    }

    /**
     * For mass 100, speed 3: energy minus the move cost of 3 must exceed 15, so energy must be
     * above 18.
     */
    public boolean isCanMove(){
        return m_currentEnergy - m_energyForMove > m_minEnergy;
    }

    /**
     * Mirrors isCanAttack with the comparison reversed; at exact equality both return false.
     */
    public boolean isCanBeAttack(){
        return m_minEnergy > m_currentEnergy - 0.01f * m_currentMass;
    }

    /**
     * Passes when 85% of energKill fits within this orc's attack energy, the orc is weak by
     * isCanBeAttack, and its own mass is at most m_maxMassVictim.
     */
    public boolean isCanKillThisBot(float energKill){
        return isCanBeAttack() && (energKill - energKill * 0.15f) <= m_energyAttack && m_currentMass <= m_maxMassVictim;
    }


    public BeingInterface getBeginInf() {
        return m_beginInf;
    }

    public void setBeginInf(BeingInterface m_beginInf) {
        this.m_beginInf = m_beginInf;
    }

    public float getCurrentEnergy() {
        return m_currentEnergy;
    }

    public void setCurrentEnergy(float m_currentEnergy) {
        this.m_currentEnergy = m_currentEnergy;
    }

    public float getCurrentMass() {
        return m_currentMass;
    }

    public void setCurrentMass(float m_currentMass) {
        this.m_currentMass = m_currentMass;
    }

    public float getCurrentSpeed() {
        return m_currentSpeed;
    }

    public void setCurrentSpeed(float m_currentSpeed) {
        this.m_currentSpeed = m_currentSpeed;
    }

    public float getEnergyInCurrentPosytion() {
        return m_energyInCurrentPosytion;
    }

    public void setEnergyInCurrentPosytion(float m_energyInCurrentPosytion) {
        this.m_energyInCurrentPosytion = m_energyInCurrentPosytion;
    }

    public List<PointInfo> getNeighbourInfo() {
        return m_neighbourInfo;
    }

    public void setNeighbourInfo(List<PointInfo> m_neighbourInfo) {
        this.m_neighbourInfo = m_neighbourInfo;
    }

    public float getEnergyEat() {
        return m_energyEat;
    }

    public void setEnergyEat(float m_energyEat) {
        this.m_energyEat = m_energyEat;
    }

    public Orc getOrcObject() {
        return m_orcObject;
    }

    public void setOrcObject(Orc m_orcObject) {
        this.m_orcObject = m_orcObject;
    }

    /**
     * Returns the live list, so changes by a caller affect whichBotAttack.
     */
    public ArrayList<Integer> getIdsEnemy() {
        return m_idsEnemy;
    }

    public ArrayList<Integer> getIdsOrc() {
        return m_idsOrc;
    }



    public float getEnergyAttack() {
        return m_energyAttack;
    }

    public void setEnergyAttack(float m_energyAttack) {
        this.m_energyAttack = m_energyAttack;
    }

    public float getEnergyForMove() {
        return m_energyForMove;
    }

    public void setEnergyForMove(float m_energyForMove) {
        this.m_energyForMove = m_energyForMove;
    }

    public float getMaxMassVictim() {
        return m_maxMassVictim;
    }

    public void setMaxMassVictim(float m_maxMassVictim) {
        this.m_maxMassVictim = m_maxMassVictim;
    }

    public float getMinEnergy() {
        return m_minEnergy;
    }

    public void setMinEnergy(float m_minEnergy) {
        this.m_minEnergy = m_minEnergy;
    }




    /**
     * Non-static inner class pairing an enemy id with its queried mass, used only to sort
     * candidates in whichBotAttack.
     */
    public class EnemyBots{
        private float m_mass;
        private int m_id;


        public EnemyBots(float mass, int id) {
            m_mass = mass;
            m_id = id;
        }

        public EnemyBots() {
            this(0,0);
        }

        public int getId() {
            return m_id;
        }

        public void setId(int m_id) {
            this.m_id = m_id;
        }

        public float getMass() {
            return m_mass;
        }

        public void setMass(float m_mass) {
            this.m_mass = m_mass;
        }
    }


}
