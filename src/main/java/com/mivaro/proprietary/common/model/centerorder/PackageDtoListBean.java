/*
 * Describes one package in an order's shipment: its id, its carrier name, and two lists of
 * tracking steps, one at five-level detail and one at fourth-level detail.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.util.List;

public class PackageDtoListBean {
    /**
     * 包裹号
     */
    private String pacakgeId;
    /**
     * 物流公司名
     */
    private String expressCompany;
    /**
     * 包裹物流信息明细
     */
    private List<LogisticOperateBean> fivePackageDetailDtos;
    /**
     * 如果五级信息为空，则有四级信息
     */
    private List<LogisticOperateBean> fourthPackageDetailDtos;

    public String getPacakgeId() {
        return pacakgeId;
    }

    public void setPacakgeId(String pacakgeId) {
        this.pacakgeId = pacakgeId;
    }

    /**
     * Both detail lists are returned as stored and are null until set. The class does not choose
     * between them, so the reader has to test the five-level list and fall back to the
     * fourth-level one itself.
     */
    public List<LogisticOperateBean> getFivePackageDetailDtos() {
        return fivePackageDetailDtos;
    }

    public void setFivePackageDetailDtos(List<LogisticOperateBean> fivePackageDetailDtos) {
        this.fivePackageDetailDtos = fivePackageDetailDtos;
    }

    public List<LogisticOperateBean> getFourthPackageDetailDtos() {
        return fourthPackageDetailDtos;
    }

    public void setFourthPackageDetailDtos(List<LogisticOperateBean> fourthPackageDetailDtos) {
        this.fourthPackageDetailDtos = fourthPackageDetailDtos;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }
}
