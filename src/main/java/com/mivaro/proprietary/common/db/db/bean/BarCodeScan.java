package com.mivaro.proprietary.common.db.db.bean;

/**
 * 扫码记录
 */
public class BarCodeScan {

    private Long id;
    private String barcode;
    private String url;
    private String img;
    private String date;

    public BarCodeScan(Long id, String barcode, String url, String img, String date) {
        this.id = id;
        this.barcode = barcode;
        this.url = url;
        this.img = img;
        this.date = date;
    }

    public BarCodeScan() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
