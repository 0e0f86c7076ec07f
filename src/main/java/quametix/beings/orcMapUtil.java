/*
 * Splits a width×height area into a grid of countX×countY rectangles, names a cell "column_row",
 * lists a point's cell with its closest neighbours, and measures straight-line distance. The
 * setters change one field each; none of them recomputes the cell size.
 */
package quametix.beings;

import java.util.ArrayList;

import quametix.bi.Location;

public class orcMapUtil {
	private int m_width;

	private int m_height;

	private int m_cubeWidth;

	private int m_cubeHeigth;

	private int m_countCubeForX;

	private int m_countCubeForY;

	public orcMapUtil(int m_width, int m_height, int m_countCubeForX, int m_countCubeForY){
		this.m_width = m_width;
		this.m_height = m_height;
		this.m_countCubeForX = m_countCubeForX;
		this.m_countCubeForY = m_countCubeForY;
		// Integer division drops the remainder: 140/7=20 and 120/6=20, but a width of 145 would
		// still give 20.
		this.m_cubeWidth = m_width/m_countCubeForX;
		this.m_cubeHeigth = m_height/m_countCubeForY;
	}

	public String getNumberSquare(Location point) {
		int x = point.getX()/m_cubeWidth;
		int y = point.getY()/m_cubeHeigth;
		// For the point (45,33) with 20×20 cells this gives "2_1".
		return x  + "_" + y;
	}

	public ArrayList<String> getNearestSquare(Location point){
		ArrayList<String> retVal = new ArrayList<String>();
		float x_temp =  (float)point.getX()/m_cubeWidth;
		float y_temp =  (float)point.getY()/m_cubeHeigth;
		int x = point.getX()/m_cubeWidth;
		int y = point.getY()/m_cubeHeigth;
		int x_t = x;
		int y_t = y;
		retVal.add(x  + "_" + y);
		// The neighbour column is on the side of the half the point lies in; a fraction of exactly
		// 0.5 goes to the left. Since x_t is always x±1, the checks below always add a column, a
		// row and a diagonal, four keys in all.
		if(x_temp-x>  0.5f ) {
			x_t = x+1;
		}
		else {
			x_t = x-1;
		}
		if(x_t!=x) {
			retVal.add(x_t  + "_" + y);
		}

		if(y_temp-y>  0.5f ) {
			y_t = y+1;
		}
		else {
			y_t = y-1;
		}

		if(y_t!=y) {
			retVal.add(x  + "_" + y_t);
		}
		if(x_t!=x && y_t !=y){
			// For (45,33): x_temp=2.25 gives x_t=1, y_temp=1.65 gives y_t=2, so the keys are 2_1,
			// 1_1, 2_2, 1_2. At the left or top edge a key such as "-1_0" can appear.
			retVal.add(x_t  + "_" + y_t);
		}
		return retVal;
	}

	public double getDistanceForPoint(Location src,Location dist) {
		int dX = src.getX() - dist.getX();
		int dY = src.getY() - dist.getY();
		// Plain Euclidean distance with no wrapping: (0,0) to (3,4) is 5.0.
		return Math.sqrt(dX*dX + dY*dY);
	}

	public int getHeight() {
		return m_height;
	}

	public void setHeight(int m_height) {
		this.m_height = m_height;
	}

	public int getWidth() {
		return m_width;
	}

	public void setWidth(int m_width) {
		this.m_width = m_width;
	}

	public int getCountCubeForX() {
		return m_countCubeForX;
	}

	public void setCountCubeForX(int m_countCubeForX) {
		this.m_countCubeForX = m_countCubeForX;
	}

	public int getCountCubeForY() {
		return m_countCubeForY;
	}

	public void setCountCubeForY(int m_countCubeForY) {
		this.m_countCubeForY = m_countCubeForY;
	}

	public int getCubeHeigth() {
		return m_cubeHeigth;
	}

	public void setCubeHeigth(int m_cubeHeigth) {
		this.m_cubeHeigth = m_cubeHeigth;
	}

	public int getCubeWidth() {
		return m_cubeWidth;
	}

	public void setCubeWidth(int m_cubeWidth) {
		this.m_cubeWidth = m_cubeWidth;
	}
}
