/*
 * Constants for the orc beings in one place: the map keys Orc.makeTurn uses, the type strings kept
 * in orcEvolution, and mass and speed values. The fields are package-private, so only this package
 * can read them.
 */
package quametix.beings;

public class orcConstant {
	final static Integer CURRENT_POSYTION = 0;
	final static Integer NEIGHBOURHOOD_POSYTION = 1;
	final static String ORC_MAIN = "ORC_MAIN";
	final static String ORC_WORKER = "ORC_WORKER";
	final static String ORC_SOLDER = "ORC_SOLDER";
	final static String ORC_SUPER_SOLDER = "ORC_SUPER_SOLDER";
	/**
	 * Orc.getParams requests the worker mass and speed.
	 */
	final static float ORC_WORKER_MASS = 12f;
	final static float ORC_WORKER_SPEED = 3f;
	final static float ORC_SOLDER_MASS = 30f;
	final static float ORC_SUPER_SOLDER_MASS = 60f;
	final static int ORC_MAX_COUNT_ELEMENT_IN_FIRST_POINT = 10;
	final static String BOT_ORC = "BOT_ORC";
	final static String BOT_ENEMY = "BOT_ENEMY";
	final static int DELTA_ALPHA = 15;
}
