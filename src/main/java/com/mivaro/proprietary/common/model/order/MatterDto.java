/*
 * Holds one JSONObject as materialCode. The getter returns the same reference that was set, with
 * no parsing or copying.
 */
package com.mivaro.proprietary.common.model.order;

import org.json.JSONObject;

public class MatterDto {
    private JSONObject materialCode;

    public MatterDto() {
    }

    public JSONObject getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode( JSONObject materialCode ) {
        this.materialCode = materialCode;
    }

}
