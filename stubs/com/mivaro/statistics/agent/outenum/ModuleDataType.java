// Stand-in for the maker's Cloudytrace SDK (com.mivaro.statistics.agent.outenum): the steps of a
// module's load whose times are reported.
package com.mivaro.statistics.agent.outenum;

public enum ModuleDataType {
    httpStart,
    httpEnd,
    jsonStart,
    jsonEnd,
    jsonToBeanStart,
    jsonToBeanEnd,
    viewStart,
    viewEnd,
    moduleEnd
}
