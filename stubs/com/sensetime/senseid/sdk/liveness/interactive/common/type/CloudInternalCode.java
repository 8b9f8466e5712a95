// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive.common.type): marks an int that holds the
// cloud check's internal code.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CloudInternalCode {
}
