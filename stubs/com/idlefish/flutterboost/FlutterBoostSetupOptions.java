// Stand-in for flutter_boost's FlutterBoostSetupOptions (com.idlefish.flutterboost): the engine's
// start arguments. The stand-in engine runs no Dart code, so they are only kept.
package com.idlefish.flutterboost;

import java.util.List;

public class FlutterBoostSetupOptions {
    private final List<String> dartEntrypointArgs;
    private final String[] shellArgs;
    private final boolean isDebugLoggingEnabled;

    private FlutterBoostSetupOptions(Builder builder) {
        this.dartEntrypointArgs = builder.dartEntrypointArgs;
        this.shellArgs = builder.shellArgs;
        this.isDebugLoggingEnabled = builder.isDebugLoggingEnabled;
    }

    public boolean isDebugLoggingEnabled() {
        return isDebugLoggingEnabled;
    }

    public static class Builder {
        private List<String> dartEntrypointArgs;
        private String[] shellArgs;
        private boolean isDebugLoggingEnabled;

        public Builder dartEntrypointArgs(List<String> args) {
            this.dartEntrypointArgs = args;
            return this;
        }

        public Builder shellArgs(String[] shellArgs) {
            this.shellArgs = shellArgs;
            return this;
        }

        public Builder isDebugLoggingEnabled(boolean enabled) {
            this.isDebugLoggingEnabled = enabled;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
