/*
 * Holds a lookup result: a success flag, a configuration flag and an org.json JSONObject mapping
 * keys to arrays of codes, as the sample above shows.
 */
package com.mivaro.proprietary.common.model.product;

import org.json.JSONObject;

/**
 * @des 物料号bean
 */

public class MatterBean {

    /**
     * isSuccess : true
     * materialConfigFlag : true
     * materialCode : {"110195253441":["12300323"],"111452470719":["13104607"]}
     */

    private boolean isSuccess;
    private boolean materialConfigFlag;
    private JSONObject commodityMaterMap;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isMaterialConfigFlag() {
        return materialConfigFlag;
    }

    public void setMaterialConfigFlag(boolean materialConfigFlag) {
        this.materialConfigFlag = materialConfigFlag;
    }

    /**
     * Exposes the field commodityMaterMap under the name materialCode, so JavaBeans-based tools
     * see a materialCode property; the stored object itself is returned, so changes to it alter
     * this bean.
     */
    public JSONObject getMaterialCode() {
        return commodityMaterMap;
    }

    public void setMaterialCode(JSONObject commodityMaterMap) {
        this.commodityMaterMap = commodityMaterMap;
    }
}
