/*
 * Holds the state of one picture or file: its local path, compressed copy path, server name and
 * path, target upload folder, a type code and flags for selected, file versus picture, and being
 * edited. It implements Parcelable so an instance can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order, because
 * a parcel carries no field names. The rest is getters and setters with no checks.
 */
package com.valvavex.net.cn.common.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureModel implements Parcelable {
    /**
     * 文件本地路径
     */
    private String filePath;

    /**
     * 上传服务器真实名称
     */
    private String uploadFileName;

    /**
     * 上传服务器真实路径
     */
    private String uploadFilePath;

    /**
     * 压缩文件存储路径
     */
    private String compressPath;

    /**
     * 文件类型
     */
    private int mineType;

    /**
     * 是否被选中
     */
    private boolean isSelected;

    /**
     * 上传到的目录
     */
    private String targetUpLoadPath;

    /**
     * 是文件还是图片
     */
    private boolean isFile = false;

    /**
     * These accessors sit above the field they use. The field's false initializer still runs for
     * every instance built by a constructor.
     */
    public boolean isNowEdit() {
        return isNowEdit;
    }

    public void setNowEdit(boolean nowEdit) {
        isNowEdit = nowEdit;
    }

    /**
     * 是否正在编辑中
     */
    private boolean isNowEdit = false;

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    /**
     * Leaves every String null, mineType 0 and all flags false. It is needed because declaring the
     * Parcel constructor removes the implicit default constructor.
     */
    public PictureModel() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getMineType() {
        return mineType;
    }

    public void setMineType(int mineType) {
        this.mineType = mineType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTargetUpLoadPath() {
        return targetUpLoadPath;
    }

    public void setTargetUpLoadPath(String targetUpLoadPath) {
        this.targetUpLoadPath = targetUpLoadPath;
    }

    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is filePath, compressPath, isSelected, targetUpLoadPath, mineType,
        // uploadFileName, uploadFilePath, isFile, isNowEdit. A new field must be appended here and
        // at the same position in the constructor below.
        dest.writeString(this.filePath);
        dest.writeString(this.compressPath);
        // Booleans are written as one byte, 1 or 0, and read back as nonzero, so any nonzero byte
        // becomes true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.targetUpLoadPath);
        dest.writeInt(this.mineType);
        dest.writeString(this.uploadFileName);
        dest.writeString(this.uploadFilePath);
        dest.writeByte(this.isFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNowEdit ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order. Reading one value out of place shifts every later value
     * into the wrong field.
     */
    protected PictureModel(Parcel in) {
        this.filePath = in.readString();
        this.compressPath = in.readString();
        this.isSelected = in.readByte() != 0;
        this.targetUpLoadPath = in.readString();
        this.mineType = in.readInt();
        this.uploadFileName = in.readString();
        this.uploadFilePath = in.readString();
        this.isFile = in.readByte() != 0;
        this.isNowEdit = in.readByte() != 0;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling.
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel source) {
            return new PictureModel(source);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };
}
