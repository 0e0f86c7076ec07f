/*
 * Stores known sources in three indexes: by source key, by grid square of a 140×120 area, and the
 * positions of good sources grouped by source type. addSourse fills all three at once, and
 * findNearestSourse uses the square index to search only the squares near a location.
 */
package quametix.beings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quametix.bi.Location;

public class orcGenoFond {
	private Map<String,ArrayList<orcSourse>> sourses = new HashMap<String, ArrayList<orcSourse>>();
	private Map<String, ArrayList<Location>> goodSourse = new HashMap<String, ArrayList<Location>>();
	private Map<String, orcSourse> allSourses = new HashMap<String, orcSourse>();
	/**
	 * 140/7 and 120/6 give squares of 20×20.
	 */
	private  orcMapUtil mapUtil = new orcMapUtil(140,120,7,6);

	public void addSourse(orcSourse sourse){
		// A source whose key is already stored is dropped from every index, so the first source
		// added under a key is the one kept.
		if(!allSourses.containsKey(sourse.getKey())) {
			String key = mapUtil.getNumberSquare(sourse.getPosition());
			addToAllSourses(sourse);
			if (sourse.isGoodSourse()) {
				addGoodSourse(sourse);
			}
			if(sourses.containsKey(key)){
				sourses.get(key).add(sourse);
			} else {
				ArrayList<orcSourse> sourseArrayList = new ArrayList<orcSourse>();
				sourseArrayList.add(sourse);
				sourses.put(key, sourseArrayList);
			}
		}
	}

	public orcSourse getSourseForPoint(Location location) {
		// Builds the key "x_y" from the location, so it finds only sources whose getKey returned
		// that same string.
		if(allSourses.containsKey(location.getX() + "_" + location.getY())) {
			return allSourses.get(location.getX() + "_" + location.getY());
		} else {
			return null;
		}
	}


	private void addToAllSourses(orcSourse sourse) {
		allSourses.put(sourse.getKey() ,sourse);
	}

	private void addGoodSourse(orcSourse sourse){
		if(goodSourse.containsKey(sourse.getTypeSourse())) {
			goodSourse.get(sourse.getTypeSourse()).add(sourse.getPosition());
		} else {
			ArrayList<Location> sourseArrayList = new ArrayList<Location>();
			sourseArrayList.add(sourse.getPosition());
			goodSourse.put(sourse.getTypeSourse(), sourseArrayList);
		}
	}

	/**
	 * Returns null rather than an empty list when nothing was added for the square id.
	 */
	public ArrayList<orcSourse> getSourseForId(String id){
		if(sourses.containsKey(id)) {
			return sourses.get(id);
		} else {
			return null;
		}
	}

	public ArrayList<orcSourse> getSoursesForThisLocation(Location location){
		String squareId = mapUtil.getNumberSquare(location);
		if(sourses.containsKey(squareId)) {
			return sourses.get(squareId);
		} else {
			return null;
		}
	}


	public orcSourse findNearestSourse(Location location) {
		orcSourse retSourse = null;
		Double minDistance = null;
		// getNearestSquare always yields four squares; sources outside them are never examined, so
		// the result is null when none lie nearby even if sources exist elsewhere.
		for(String idSquare : mapUtil.getNearestSquare(location)) {
			ArrayList<orcSourse> list = getSourseForId(idSquare);
			if(list != null) {
				for(orcSourse sourse : list) {
					double tmpDistance = mapUtil.getDistanceForPoint(location, sourse.getPosition());
					if(minDistance == null){
						minDistance = tmpDistance;
						retSourse = sourse;
					}
					// The comparison is strict, so of two sources at equal distance the one met
					// first is kept.
					if(minDistance > tmpDistance){
						minDistance = tmpDistance;
						retSourse = sourse;
					}
				}
			}
		}
		return retSourse;
	}
}
