/*
 * Wraps one order number together with its list of ElectronicInvoiceBean objects and carries both
 * through a Parcel. writeToParcel writes the string and then the list as a typed list, and the
 * Parcel constructor reads them back in that same order through CREATOR.
 */
package com.mivaro.proprietary.common.model.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderElecResp implements Parcelable {
    /**
     * "gcOrderNo"
     */

    private String gcOrderNo;
    /**
     * "electronicInvoiceDTOs"
     */

    private List<ElectronicInvoiceBean> electronicInvoiceDTOs;

    protected OrderElecResp(Parcel in) {
        gcOrderNo = in.readString();
        // createTypedArrayList rebuilds each element with ElectronicInvoiceBean.CREATOR. This
        // matches writeTypedList, which stores no class names, so both sides must use the same
        // element type. A null list comes back as null.
        electronicInvoiceDTOs = in.createTypedArrayList(ElectronicInvoiceBean.CREATOR);
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    /**
     * The accessors are named Beans while the field keeps the DTOs name. Both reach the same list,
     * which is returned and stored without copying.
     */
    public List<ElectronicInvoiceBean> getElectronicInvoiceBeans() {
        return electronicInvoiceDTOs;
    }

    public void setElectronicInvoiceBeans(
            List<ElectronicInvoiceBean> electronicInvoiceDTOs) {
        this.electronicInvoiceDTOs = electronicInvoiceDTOs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gcOrderNo);
        dest.writeTypedList(electronicInvoiceDTOs);
    }

    public static final Creator<OrderElecResp> CREATOR = new Creator<OrderElecResp>() {
        @Override
        public OrderElecResp createFromParcel(Parcel in) {
            return new OrderElecResp(in);
        }

        @Override
        public OrderElecResp[] newArray(int size) {
            return new OrderElecResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
