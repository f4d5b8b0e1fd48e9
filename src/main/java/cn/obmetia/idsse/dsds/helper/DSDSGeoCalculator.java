/*
 * Adds up great-circle distances in nautical miles along a list of navigation points, applying the
 * haversine formula to each consecutive pair's latitude and longitude strings.
 */
package cn.obmetia.idsse.dsds.helper;

import cn.obmetia.data.idsse.dsds.model.voyage.VoyageNavigation;

import java.util.List;

public class DSDSGeoCalculator {

	//地球平均半径，海里
	private static final double EarthRadiusMiles = 3440.065;

	/**
	 * 按给定顺序累计航迹点之间的大圆距离，单位海里
	 */
	public static Double calculateVoyage(List<VoyageNavigation> array) {
		// With fewer than two points the loop never runs, and the total is 0.
		double total = 0;
		for (int i = 1; i < array.size(); i++) {
			total += distance(array.get(i - 1), array.get(i));
		}
		return total;
	}

	private static double distance(VoyageNavigation a, VoyageNavigation b) {
		// Coordinates arrive as decimal-degree strings, and a non-numeric value makes parseDouble
		// throw. For example, (0, 0) to (0, 1) gives h = sin²(0.5°), so the result is 2 × 3440.065
		// × asin(0.008727) ≈ 60.04 miles.
		double lat1 = Math.toRadians(Double.parseDouble(a.getNav_lat()));
		double lat2 = Math.toRadians(Double.parseDouble(b.getNav_lat()));
		double dLon = Math.toRadians(Double.parseDouble(b.getNav_lon()) - Double.parseDouble(a.getNav_lon()));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EarthRadiusMiles * Math.asin(Math.sqrt(h));
	}
}
