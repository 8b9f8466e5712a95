package com.mivaro.mobile.epa.kits.common;

/**
 * Environment of the epa kits: which FTIS2 servers their requests go to. KernelConfig sets it from
 * the pay SDK's environment name.
 */
public class Environment_Config {

    public enum NetType {
        PRD, PRE, PREJB, PREXG, SIT;

        /** The upper-case name of an environment; an unknown one is PRD. */
        public static NetType fromString(String name) {
            for (NetType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return PRD;
        }
    }

    public enum FTIS2ServerName {
        basic
    }

    public static NetType mNetType = NetType.PRD;
    private static final Environment_Config INSTANCE = new Environment_Config();

    public static Environment_Config getInstance() {
        return INSTANCE;
    }

    public static void initNetWord(NetType netType) {
        mNetType = netType;
    }

    /** Base address of one FTIS2 server in the current environment, ending in '/'. */
    public String getFTIS2Url(boolean https, FTIS2ServerName serverName) {
        String env = mNetType == NetType.PRD ? "" : mNetType.name().toLowerCase();
        return (https ? "https" : "http") + "://ftis" + env + ".mpay.example/ftis-" + serverName.name() + "/";
    }
}
