/*
 * Holds one home-page CMS floor: int ids and positions, a code and target type, three lists of
 * HomeTagModel entries, one recommended HomeTagModel, a text string and a button flag. It is
 * Parcelable so that a floor and its nested tags can be passed between Android components.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR hands that constructor to the framework. A field added on
 * one side must be added on the other at the same position, or every later field is read from the
 * wrong bytes.
 */
package com.mivaro.proprietary.common.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：首页CMS楼层内容
 */
public class HomeModelContents implements Parcelable {
    private int elementShowNumber;
    private int elementType;
    private String modelFullCode;
    private int modelFullId;
    private int modelId;
    private int pmodelFullId;
    private int sequence;
    /**
     * tag, tagModelList and otherModelList share one element type but are parcelled separately. A
     * null list is written with length -1 and comes back as null, not as an empty list.
     */
    private List<HomeTagModel> tag;

    private List<HomeTagModel> tagModelList;
    private int sequenceNo;
    private String taragtType;
    private List<HomeTagModel> otherModelList;
    //推荐商品位tag
    private HomeTagModel recommTagModel;
    private String emptyString;
    private boolean showBtnFlag;

    public String getEmptyString() {
        return emptyString;
    }

    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }

    public boolean isShowBtnFlag() {
        return showBtnFlag;
    }

    public void setShowBtnFlag(boolean showBtnFlag) {
        this.showBtnFlag = showBtnFlag;
    }

    public HomeTagModel getRecommTagModel() {
        return recommTagModel;
    }

    public void setRecommTagModel(HomeTagModel recommTagModel) {
        this.recommTagModel = recommTagModel;
    }

    /**
     * Leaves every int at 0, every reference null and showBtnFlag false until the setters are
     * called.
     */
    public HomeModelContents() {

    }

    public int getElementShowNumber() {
        return elementShowNumber;
    }

    public void setElementShowNumber(int elementShowNumber) {
        this.elementShowNumber = elementShowNumber;
    }

    public List<HomeTagModel> getOtherModelList() {
        return otherModelList;
    }

    public void setOtherModelList(List<HomeTagModel> otherModelList) {
        this.otherModelList = otherModelList;
    }

    public String getTaragtType() {
        return taragtType;
    }

    public void setTaragtType(String taragtType) {
        this.taragtType = taragtType;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public List<HomeTagModel> getTagModelList() {
        return tagModelList;
    }

    public void setTagModelList(List<HomeTagModel> tagModelList) {
        this.tagModelList = tagModelList;
    }

    public int getPmodelFullId() {
        return pmodelFullId;
    }

    public void setPmodelFullId(int pmodelFullId) {
        this.pmodelFullId = pmodelFullId;
    }

    public int getModelFullId() {
        return modelFullId;
    }

    public void setModelFullId(int modelFullId) {
        this.modelFullId = modelFullId;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public String getModelFullCode() {
        return modelFullCode;
    }

    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public List<HomeTagModel> getTag() {
        return tag;
    }

    public void setTag(List<HomeTagModel> tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "HomeModelContents{" +
                "elementShowNumber=" + elementShowNumber +
                ", elementType=" + elementType +
                ", modelFullCode='" + modelFullCode + '\'' +
                ", modelFullId=" + modelFullId +
                ", modelId=" + modelId +
                ", pmodelFullId=" + pmodelFullId +
                ", sequence=" + sequence +
                ", tag=" + tag +
                ", tagModelList=" + tagModelList +
                ", sequenceNo=" + sequenceNo +
                ", taragtType='" + taragtType + '\'' +
                ", otherModelList=" + otherModelList +
                ", recommTagModel=" + recommTagModel +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special-content flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 15 values in one fixed order, which the Parcel constructor below must mirror line for
     * line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.elementShowNumber);
        dest.writeInt(this.elementType);
        dest.writeString(this.modelFullCode);
        dest.writeInt(this.modelFullId);
        dest.writeInt(this.modelId);
        dest.writeInt(this.pmodelFullId);
        dest.writeInt(this.sequence);
        // Each typed list writes its length, then each HomeTagModel through that class's own
        // writeToParcel, so HomeTagModel's layout is nested inside this one.
        dest.writeTypedList(this.tag);
        dest.writeTypedList(this.tagModelList);
        dest.writeInt(this.sequenceNo);
        dest.writeString(this.taragtType);
        dest.writeTypedList(this.otherModelList);
        // writeParcelable also writes the class name, which readParcelable needs to rebuild the
        // tag; the flags are passed on unchanged.
        dest.writeParcelable(this.recommTagModel, flags);
        dest.writeString(this.emptyString);
        // The boolean is sent as one byte: 1 for true, 0 for false.
        dest.writeByte(this.showBtnFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads exactly the sequence writeToParcel wrote. Because it is protected, code outside this
     * package that is not a subclass reaches it only through CREATOR.
     */
    protected HomeModelContents(Parcel in) {
        this.elementShowNumber = in.readInt();
        this.elementType = in.readInt();
        this.modelFullCode = in.readString();
        this.modelFullId = in.readInt();
        this.modelId = in.readInt();
        this.pmodelFullId = in.readInt();
        this.sequence = in.readInt();
        // HomeTagModel.CREATOR rebuilds each element; a list written as null yields null here.
        this.tag = in.createTypedArrayList(HomeTagModel.CREATOR);
        this.tagModelList = in.createTypedArrayList(HomeTagModel.CREATOR);
        this.sequenceNo = in.readInt();
        this.taragtType = in.readString();
        this.otherModelList = in.createTypedArrayList(HomeTagModel.CREATOR);
        // Passing HomeTagModel's class loader lets the framework resolve the class name written by
        // writeParcelable; a null tag is read back as null.
        this.recommTagModel = in.readParcelable(HomeTagModel.class.getClassLoader());
        this.emptyString = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.showBtnFlag = in.readByte() != 0;
    }

    /**
     * The Android framework looks this field up by the name CREATOR to rebuild floors; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<HomeModelContents> CREATOR = new Creator<HomeModelContents>() {
        @Override
        public HomeModelContents createFromParcel(Parcel source) {
            return new HomeModelContents(source);
        }

        @Override
        public HomeModelContents[] newArray(int size) {
            return new HomeModelContents[size];
        }
    };
}
