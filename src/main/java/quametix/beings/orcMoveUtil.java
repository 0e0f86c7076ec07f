/*
 * Computes the next point of a vector that moves on a field which wraps at its edges. Each call
 * turns the heading by the vector's delta and flips the sign of that delta, so repeated calls
 * zigzag around the heading.
 */
package quametix.beings;

import quametix.bi.Constants;

public class orcMoveUtil {
    public orcVector getNextPosition(orcVector currentPosition) {
        int currentX = currentPosition.getX();
        int currentY = currentPosition.getY();
       int alpha = currentPosition.getAlpha();
        int w = Constants.getWidth();
        int h = Constants.getHeight();
        int delta = currentPosition.getDelta();
        // Flips the delta in the vector that was passed in, as well as in the returned one.
        currentPosition.setDelta(-1*delta);

        int retAplha = alpha + delta;
        // The heading wraps into 0..360: 350 plus 15 gives 365, which becomes 5.
        if(retAplha > 360) {
            retAplha = retAplha -360;
        }

        if(retAplha < 0) {
            retAplha = 360+ retAplha;
        }

        int x = (int)(currentX + currentPosition.getSpeed() * Math.cos(getRadians(retAplha)));
        // The sine is subtracted, so a heading of 90 degrees moves toward smaller y.
        int y = (int)(currentY - currentPosition.getSpeed()*Math.sin(getRadians(retAplha)));

        // Each wrap subtracts or adds the size only once, so a step longer than the width or
        // height stays off the field.
        if(x >= w) {
            x = x - w;
        }

        if(y >= h) {
            y = y - h;
        }

        if(x < 0) {
            x = w + x;
        }

        if(y < 0) {
            y = h + y;
        }

        return new orcVector(x,y,retAplha,currentPosition.getSpeed(),-1*delta);
    }
        public double getRadians(int degAngle) {
        return (Math.PI * degAngle) / 180D;
    }
}
