/*
 * Top-level result that holds the ordered list of floor data, a cache flag and the positions of
 * three special floors. Its accessors are plain reads and writes.
 */
package com.mivaro.proprietary.common.model.cms;

import java.util.List;

public class CmsDto {

    private List<CmsDataDto> dataDtoList;
    
    /** 是否需要加载缓存的动态数据 */
    private boolean          loadCacheData;
    
    /**
     * Each of the three positions starts at -1 and keeps that value until its setter is called, so
     * a caller must check for a negative value before using one as a list position.
     */
    private int waitAuditFloorIndex = -1;//主机待审楼层
    private int recomFloorIndex = -1;//主机热销推荐楼层
    private int alwaysBuyIndex = -1;//常购商品所在楼层序号
    
    public boolean isLoadCacheData() {
        return loadCacheData;
    }
    
    public void setLoadCacheData(boolean loadCacheData) {
        this.loadCacheData = loadCacheData;
    }
    
    public int getWaitAuditFloorIndex() {
        return waitAuditFloorIndex;
    }
    
    public void setWaitAuditFloorIndex(int waitAuditFloorIndex) {
        this.waitAuditFloorIndex = waitAuditFloorIndex;
    }
    
    public int getRecomFloorIndex() {
        return recomFloorIndex;
    }
    
    public void setRecomFloorIndex(int recomFloorIndex) {
        this.recomFloorIndex = recomFloorIndex;
    }
    
    public int getAlwaysBuyIndex() {
        return alwaysBuyIndex;
    }
    
    public void setAlwaysBuyIndex(int alwaysBuyIndex) {
        this.alwaysBuyIndex = alwaysBuyIndex;
    }
    
    public List<CmsDataDto> getDataDtoList() {
        return dataDtoList;
    }
    
    public void setDataDtoList(List<CmsDataDto> dataDtoList) {
        this.dataDtoList = dataDtoList;
    }
}
