// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): a cycling route, step by step.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteLine {
    private final List<BikingStep> steps = new ArrayList<>();

    public List<BikingStep> getAllStep() {
        return steps;
    }

    public static class BikingStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
