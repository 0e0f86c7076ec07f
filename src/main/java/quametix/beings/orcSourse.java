/*
 * Describes one energy source: its position, type, regrowth rate, capacity, current energy, status
 * and how many objects it admits. Type and status are String constants. isGoodSourse compares them
 * by reference, so a type must be set from these constants (as getSourse does) rather than from an
 * equal string built elsewhere. getKey turns the position into a text key of the coordinates
 * joined by an underscore.
 */
package quametix.beings;

import quametix.bi.Location;

/**
 * Класс - источник
 */

public class orcSourse {


    public static final String ORC_GOLD_SOURSE = "ORC_GOLD_SOURSE";

    public static final String ORC_MEDIUM_SOURSE = "ORC_MEDIUM_SOURSE";

    public static final String ORC_LOW_SOURSE = "ORC_LOW_SOURSE";

    public static final String ORC_STATIC_SOURSE = "ORC_STATIC_SOURSE";


    /**
     * Status values: orcUtil sets SOURSE_EAT when it registers a source and SOURSE_GO once the
     * orcs present reach m_maxCountObject.
     */
    public static final String DEFAULT = "DEFAULT";

    public static final String SOURSE_EAT = "SOURSE_EAT";

    public static final String SOURSE_GO = "SOURSE_GO";

    public static final String SOURSE_ENTHRALLED = "SOURSE_ENTHRALLED";

    private Location m_position;

    private String m_typeSourse;

    private float m_speedRelaxation;

    private float m_maxCountEnergy;

    private String m_currentStatus;

    /**
     * How many orcs the source should hold before analysEvent marks it SOURSE_GO.
     */
    private int m_maxCountObject;

    private float m_currentEnergy;

    /**
     * @param position место положение
     */
    public orcSourse(Location position, String typeSourse) {
        m_position = position;
        m_typeSourse = typeSourse;
        m_currentStatus = DEFAULT;
    }

    /**
     * Leaves position, type and status null until the setters run; getKey throws
     * NullPointerException until setPosition is called.
     */
    public orcSourse() {
    }


    public String getKey(){
      return m_position.getX()+"_"+m_position.getY();
    }
    /**
     * Текущий статус источника
     */
    public String  getCurrentStatus(){
        return m_currentStatus;
    }

    public void setCurrentStatus(String status){
        m_currentStatus = status;
    }

    /**
     * Получить максимальное количество энергии на точке
     * @return max энергии
     */
    public float getMaxCountEnergy() {
        return m_maxCountEnergy;
    }

    public void setMaxCountEnergy(float maxCountEnergy){
        m_maxCountEnergy = maxCountEnergy;
    }

    public int  getMaxCountObject(){
        return m_maxCountObject;

    }

    public void setMaxCountObject(int count){
        m_maxCountObject = count;

    }

    /**
     * Положение на карте
     */
    public Location getPosition() {
        return m_position;
    }

    public void setPosition(Location position){
        m_position = position;
    }

    /**
     * Скорость восстановления энергии на точке за 1 момент времени
     */
    public float getSpeedRelaxation() {
        return m_speedRelaxation;
    }

    public void setSpeedRelaxation(float speedRelaxation) {
        m_speedRelaxation = speedRelaxation;
    }

    /**
     * Тип источника
     */
    public String getTypeSourse() {
        return m_typeSourse;
    }

    public void setTypeSourse(String typeSourse) {
        m_typeSourse = typeSourse;
    }

    /**
     * Это авторитетное место
     */
    public boolean isGoodSourse(){
        // True for gold and medium types; low, static or unset types return false.
        return m_typeSourse == ORC_GOLD_SOURSE || m_typeSourse == ORC_MEDIUM_SOURSE;
    }


    /**
     * Position and type are left out of the text.
     */
    @Override
    public String toString() {
        String rez = "";
        rez+=" m_maxCountObject="+m_maxCountObject;
        rez+=" m_speedRelaxation="+m_speedRelaxation;
        rez+=" m_maxCountEnergy="+m_maxCountEnergy;
        rez+=" m_currentStatus="+m_currentStatus;
        rez+=" m_currentEnergy="+m_currentEnergy;
        return rez;

    }

    public void setCurrentEnergy(float currentEnergy) {
        m_currentEnergy = currentEnergy;
    }

    public float getCurrentEnergy() {
        return m_currentEnergy;
    }
}
