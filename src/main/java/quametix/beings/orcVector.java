/*
 * Holds a mutable position, heading angle, speed and delta for a being. It offers copy
 * construction, conversion of the position to a Location, and a helper that computes the next
 * angle by adding a fixed step. No method changes one field based on another.
 */
package quametix.beings;

import quametix.bi.Location;

public class orcVector
{

    private int m_x;
    private int m_y;
    private int m_alpha;
    private float m_speed;
    /**
     * Stays 0 unless the five-argument constructor or setDelta sets it.
     */
    private int delta;

    public orcVector(int p_m_x, int p_m_y, int p_m_alpha, float p_m_speed)
    {

        m_x = p_m_x;
        m_y = p_m_y;
        m_alpha = p_m_alpha;
        m_speed = p_m_speed;
    }


    public orcVector() {

        // The default vector sits at the origin with alpha 33 and speed 1.0, and its delta is 0.
        this(0,0,33, 1.0f);
    }

    public orcVector(int _x, int _y, int _alpha, float _speed, int _delta){
            this(_x, _y, _alpha, _speed);
            delta =  _delta;
    }

    public orcVector(orcVector p_source_orcVector)
    {
		// Copies the four values through the getters. Delta is not copied, so the new vector's
		// delta is 0.
		this(p_source_orcVector.getX(),p_source_orcVector.getY(),
             p_source_orcVector.getAlpha(),p_source_orcVector.getSpeed());


    }

    public int getAlpha() {
        return m_alpha;
    }
    public void setAlpha(int p_m_alpha) {
        m_alpha = p_m_alpha;
    }

    public int getX () {
        return m_x;
    }

    public void setX (int p_m_x) {
        m_x = p_m_x;
    }

    public int getY () {
        return m_y;
    }

    public void setY(int p_m_y)
    {
        m_y = p_m_y;
    }

    public float getSpeed() {
        return m_speed;
    }
    public void setSpeed (float p_m_speed) {
        m_speed = p_m_speed;
    }

    public Location getLocation() {

        // Builds a new Location from the current x and y on each call.
        return new Location(m_x, m_y);
    }

    @Override
    public String toString() {

        return "m_x : " + m_x + " m_y : " + m_y + " m_alpha: " + m_alpha + " m_speed : " + m_speed + " delta" + delta;
    }

    public  int getNextAlpha(){
        // Only computes the angle one step ahead and leaves m_alpha unchanged. The result is not
        // wrapped, so alpha 33 gives 33 plus the step.
        return m_alpha + orcConstant.DELTA_ALPHA;
    }

    public void setDelta(int _delta) {
        delta = _delta;
    }

    public int getDelta() {
        return delta;
    }
}
