/*
 * Plain bean describing one photo folder: a preview image, the folder name and its photo count,
 * all kept as strings with no validation.
 */
package com.valvavex.net.cn.common.upload;

public class FolderModel {
    private String imageShow;//照片展示
    private String folderName;//文件夹名称
    /**
     * The count is stored as text, so callers must format or parse it themselves.
     */
    private String imageNum;//文件夹照片数量

    public String getImageShow() {
        return imageShow;
    }

    public void setImageShow(String imageShow) {
        this.imageShow = imageShow;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getImageNum() {
        return imageNum;
    }

    public void setImageNum(String imageNum) {
        this.imageNum = imageNum;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null, for example imageNum='null'.
        return "FolderModel{" +
                "imageShow='" + imageShow + '\'' +
                ", folderName='" + folderName + '\'' +
                ", imageNum='" + imageNum + '\'' +
                '}';
    }
}
