// Stand-in for the maker's Cloudytrace SDK (com.mivaro.statistics.agent.outenum): how the app was
// launched, for the launch-time record.
package com.mivaro.statistics.agent.outenum;

public enum AppLaunchType {
    icon
}
