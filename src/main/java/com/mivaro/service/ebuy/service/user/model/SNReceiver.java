package com.mivaro.service.ebuy.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.AddressResolutionModel;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A receiver (delivery address) of the user: who receives, the phone, the address with its
 * codes, the labels shown on it, and whether it is the default one or a pickup point. It travels
 * between screens as its JSON text.
 */
public class SNReceiver implements Parcelable {

    private String addressNo;
    private String receiverName;
    private String receiverPhone;
    private int receiverType;
    private String addrTag;
    private String addressContent;
    private String totalAddress;
    private String addressFusionFlag;
    private String fusionFlagIsValid;
    private String jurstCode;
    private String poiId;
    private String poiName;
    private String latitude;
    private String longitude;
    private boolean defaultReceiver;
    private boolean selfPick;
    private SNAddress address;
    private List<ReceiverLabelModel> receiverLabelList;

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public String getAddrTag() {
        return addrTag;
    }

    public void setAddrTag(String addrTag) {
        this.addrTag = addrTag;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }

    public String getTotalAddress() {
        return totalAddress;
    }

    public void setTotalAddress(String totalAddress) {
        this.totalAddress = totalAddress;
    }

    public String getAddressFusionFlag() {
        return addressFusionFlag;
    }

    public void setAddressFusionFlag(String addressFusionFlag) {
        this.addressFusionFlag = addressFusionFlag;
    }

    public String getFusionFlagIsValid() {
        return fusionFlagIsValid;
    }

    public void setFusionFlagIsValid(String fusionFlagIsValid) {
        this.fusionFlagIsValid = fusionFlagIsValid;
    }

    public String getJurstCode() {
        return jurstCode;
    }

    public void setJurstCode(String jurstCode) {
        this.jurstCode = jurstCode;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isDefaultReceiver() {
        return defaultReceiver;
    }

    public void setDefaultReceiver(boolean defaultReceiver) {
        this.defaultReceiver = defaultReceiver;
    }

    public boolean isSelfPick() {
        return selfPick;
    }

    public void setSelfPick(boolean selfPick) {
        this.selfPick = selfPick;
    }

    public SNAddress getAddress() {
        return address;
    }

    public void setAddress(SNAddress address) {
        this.address = address;
    }

    public List<ReceiverLabelModel> getReceiverLabelList() {
        return receiverLabelList;
    }

    public void setReceiverLabelList(List<ReceiverLabelModel> receiverLabelList) {
        this.receiverLabelList = receiverLabelList;
    }

    public List<AddressResolutionModel> getAddressResolutionModelList() {
        return address == null ? null : address.getAddressResolutionModelList();
    }

    public void setAddressResolutionModelList(List<AddressResolutionModel> addressResolutionModelList) {
        if (address != null) {
            address.setAddressResolutionModelList(addressResolutionModelList);
        }
    }

    /**
     * Takes the jurisdiction code of the corrected receiver.
     */
    public void updateJurstCode(String jurstCode) {
        this.jurstCode = jurstCode;
    }

    /**
     * A receiver that cannot be delivered to: no address, or an address without city or district.
     */
    public boolean isIllegal() {
        return address == null || TextUtils.isEmpty(address.getCityPDCode()) && TextUtils.isEmpty(address.getCityB2CCode())
                || TextUtils.isEmpty(address.getDistrictName());
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("addressNo", addressNo);
            json.put("receiverName", receiverName);
            json.put("receiverPhone", receiverPhone);
            json.put("receiverType", receiverType);
            json.put("addrTag", addrTag);
            json.put("addressContent", addressContent);
            json.put("totalAddress", totalAddress);
            json.put("addressFusionFlag", addressFusionFlag);
            json.put("fusionFlagIsValid", fusionFlagIsValid);
            json.put("jurstCode", jurstCode);
            json.put("poiId", poiId);
            json.put("poiName", poiName);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("defaultReceiver", defaultReceiver);
            json.put("selfPick", selfPick);
            if (address != null) {
                json.put("address", address.toJSONObject());
            }
            if (receiverLabelList != null) {
                JSONArray labels = new JSONArray();
                for (ReceiverLabelModel label : receiverLabelList) {
                    labels.put(new JSONObject().put("channel", label.channel).put("deliveryQos", label.deliveryQos)
                            .put("storeFormat", label.storeFormat).put("storeType", label.storeType));
                }
                json.put("receiverLabelList", labels);
            }
        } catch (JSONException e) {
            SuningLog.e("SNReceiver", e);
        }
        return json.toString();
    }

    /**
     * Reads what toJSONString wrote; null for an empty or unreadable text.
     */
    public static SNReceiver getSNReceiver(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            SNReceiver receiver = new SNReceiver();
        receiver.addressNo = json.optString("addressNo", "");
            receiver.receiverName = json.optString("receiverName", "");
            receiver.receiverPhone = json.optString("receiverPhone", "");
            receiver.receiverType = json.optInt("receiverType");
            receiver.addrTag = json.optString("addrTag", "");
            receiver.addressContent = json.optString("addressContent", "");
            receiver.totalAddress = json.optString("totalAddress", "");
            receiver.addressFusionFlag = json.optString("addressFusionFlag", "");
            receiver.fusionFlagIsValid = json.optString("fusionFlagIsValid", "");
            receiver.jurstCode = json.optString("jurstCode", "");
            receiver.poiId = json.optString("poiId", "");
            receiver.poiName = json.optString("poiName", "");
            receiver.latitude = json.optString("latitude", "");
            receiver.longitude = json.optString("longitude", "");
            receiver.defaultReceiver = json.optBoolean("defaultReceiver");
            receiver.selfPick = json.optBoolean("selfPick");
            JSONObject address = json.optJSONObject("address");
            if (address != null) {
                receiver.address = SNAddress.getSNAddress(address.toString());
            }
            JSONArray labels = json.optJSONArray("receiverLabelList");
            if (labels != null) {
                receiver.receiverLabelList = new ArrayList<ReceiverLabelModel>();
                for (int i = 0; i < labels.length(); i++) {
                    JSONObject label = labels.getJSONObject(i);
                    ReceiverLabelModel model = new ReceiverLabelModel();
                    model.channel = label.optString("channel", "");
                    model.deliveryQos = label.optString("deliveryQos", "");
                    model.storeFormat = label.optString("storeFormat", "");
                    model.storeType = label.optString("storeType", "");
                    receiver.receiverLabelList.add(model);
                }
            }
            return receiver;
        } catch (JSONException e) {
            SuningLog.e("SNReceiver", e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSONString());
    }

    public static final Creator<SNReceiver> CREATOR = new Creator<SNReceiver>() {
        @Override
        public SNReceiver createFromParcel(Parcel source) {
            return getSNReceiver(source.readString());
        }

        @Override
        public SNReceiver[] newArray(int size) {
            return new SNReceiver[size];
        }
    };
}
