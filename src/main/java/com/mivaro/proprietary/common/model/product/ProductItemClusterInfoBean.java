/*
 * Describes a product cluster through a color id and name, a version id and name, two lists of
 * ClusterVersionItemBean, and a two-level string map. All seven fields pass through plain
 * accessors that store and return the given references. A list or map handed to a setter therefore
 * stays shared with the caller, and later changes on either side are seen by both.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;
import java.util.Map;

public class ProductItemClusterInfoBean {
    private String colorId;
    private String versionId;
    private String versionName;
    private String colorName;
    private List<ClusterVersionItemBean> colorList;
    private List<ClusterVersionItemBean> versionList;
    /**
     * Outer keys map to inner maps of string pairs, so a lookup takes two steps. Either level may
     * return null when a key is absent or the field was never set.
     */
    private Map<String, Map<String, String>> clusterPartMap;

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public List<ClusterVersionItemBean> getColorList() {
        return colorList;
    }

    public void setColorList(List<ClusterVersionItemBean> colorList) {
        this.colorList = colorList;
    }

    public List<ClusterVersionItemBean> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<ClusterVersionItemBean> versionList) {
        this.versionList = versionList;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public Map<String, Map<String, String>> getClusterPartMap() {
        return clusterPartMap;
    }

    public void setClusterPartMap(Map<String, Map<String, String>> clusterPartMap) {
        this.clusterPartMap = clusterPartMap;
    }
}
