/*
 * Lists invoice delivery addresses, and each row shows the contact name, a formatted phone and one
 * address line. The province-to-town prefix appears only when all four name and code pairs are
 * present; otherwise the line holds only the street detail. Tapping the row body reports its
 * position to an optional OnItemClickL. The edit button opens InvoiceEditAddressActivity for a
 * result, which needs the adapter's context to be an Activity. The constructor and the setter
 * store the list as given, without notifying the RecyclerView, and a null list yields zero rows.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.supplement.InvoiceEditAddressActivity;

import java.util.List;

/**
 * 收货地址列表Adapter
 */
public class InvoiceAddressAdapter extends RecyclerView.Adapter {

    private List<MultInvoiceAddressDTOListBean> multiAddBeanList;
    /**
     * Used both to inflate rows and as the Activity that starts the edit screen, so it must be an
     * Activity instance.
     */
    private Context mContext;
    public interface OnItemClickL {
        void onItemClick(int position);
    }
    public OnItemClickL onItemClickL;
    public InvoiceAddressAdapter(List<MultInvoiceAddressDTOListBean> multiAddBeanList, Context mContext) {
        this.multiAddBeanList = multiAddBeanList;
        this.mContext = mContext;
    }

    public void setMultiAddBeanList(List<MultInvoiceAddressDTOListBean> multiAddBeanList) {
        this.multiAddBeanList = multiAddBeanList;
    }

    @Override
    public int getItemCount() {
        if (multiAddBeanList == null){
            return 0;
        }
        return multiAddBeanList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiptHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_invoice_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReceiptHolder ReceiptHolder= (ReceiptHolder) holder;
        // Final so that the click listeners below capture this row's bean.
        final MultInvoiceAddressDTOListBean multiAddBean = multiAddBeanList.get(position);

        String mReceiptTel = "";
        String mReceiptAddress = "";
        String mReceiptCount = "";

        // Each getter result is reduced to "" when it is null or empty, so the concatenation below
        // never inserts the text "null".
        String getProvinceName = !TextUtils.isEmpty(multiAddBean.getRecProvName())?multiAddBean.getRecProvName():"";
        String getCityName = !TextUtils.isEmpty(multiAddBean.getRecCityName())?multiAddBean.getRecCityName():"";
        String getRegionName = !TextUtils.isEmpty(multiAddBean.getRecDistName()) ? multiAddBean.getRecDistName() : "";
        String getTownName = !TextUtils.isEmpty(multiAddBean.getRecTownName()) ? multiAddBean.getRecTownName() : "";

        String getProvinceCode = !TextUtils.isEmpty(multiAddBean.getRecProvCode())?multiAddBean.getRecProvCode():"";
        String getCityCode = !TextUtils.isEmpty(multiAddBean.getRecCityCode())?multiAddBean.getRecCityCode():"";
        String getRegionCode = !TextUtils.isEmpty(multiAddBean.getRecDistCode())?multiAddBean.getRecDistCode():"";
        String getTownCode = !TextUtils.isEmpty(multiAddBean.getRecTownCode())?multiAddBean.getRecTownCode():"";

        String dataAtt = "";
        // All eight fields must be non-empty to get the region prefix; for example, a bean missing
        // only its town code shows just the street detail, with no province, city or district.
        if (!TextUtils.isEmpty(getProvinceName)
                && !TextUtils.isEmpty(getProvinceCode)
                && !TextUtils.isEmpty(getCityName)
                && !TextUtils.isEmpty(getCityCode)
                && !TextUtils.isEmpty(getRegionName)
                && !TextUtils.isEmpty(getRegionCode)
                && !TextUtils.isEmpty(getTownName)
                && !TextUtils.isEmpty(getTownCode)) {
            // Names are joined with no separators and then placed directly in front of the street
            // detail.
            dataAtt = dataAtt + getProvinceName + getCityName + getRegionName + getTownName;
        }
        if (!TextUtils.isEmpty(multiAddBean.getLinkerName())) {
            mReceiptCount = mReceiptCount + multiAddBean.getLinkerName();
        }

        if (!TextUtils.isEmpty(multiAddBean.getLinkerTel())) {
            // The raw number passes through StringUtils.phoneFormat before it is shown.
            mReceiptTel = mReceiptTel + StringUtils.phoneFormat(multiAddBean.getLinkerTel());
        }

        if (!TextUtils.isEmpty(multiAddBean.getAddrDetail())) {
            mReceiptAddress = mReceiptAddress + multiAddBean.getAddrDetail();
        }

        ReceiptHolder.name.setText(mReceiptCount);
        ReceiptHolder.phone.setText(mReceiptTel);
        ReceiptHolder.address.setText(dataAtt + mReceiptAddress);
        ReceiptHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               jumpToEditAddress(multiAddBean);
            }
        });
        ReceiptHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickL!=null){
                    // Reports the position captured at bind time, which stays accurate only while
                    // the list has not changed since the last bind.
                    onItemClickL.onItemClick(position);
                }
            }
        });

    }


    /***
     * 跳转到地址编辑
     */
    private void jumpToEditAddress(MultInvoiceAddressDTOListBean multiAddBean) {
        // The result comes back to the hosting Activity under request code 1, so its
        // onActivityResult must match that code.
        Intent intent = new Intent(mContext, InvoiceEditAddressActivity.class);
        // isLastAddress is added only when the list holds exactly one entry; otherwise the extra
        // is absent.
        if (multiAddBeanList != null && multiAddBeanList.size() == 1) {
            intent.putExtra("isLastAddress", true);
        }
        // The bean, the fixed operation type "3" and the bean's id all travel as extras for the
        // edit screen to read.
        intent.putExtra("multiAddBean",  multiAddBean);
        intent.putExtra("optType", "3");
        intent.putExtra("addressID", multiAddBean.getId());
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    /**
     * Looks up the row views once per holder; the edit button and the divider are made visible
     * here on creation, not on each bind.
     */
    class ReceiptHolder extends RecyclerView.ViewHolder {
        TextView edit;
        TextView name;
        TextView phone;
        TextView address;
        LinearLayout receiptLayout;
        LinearLayout addressLayout;
        TextView defaultTv;
        TextView commonTv;
        View  line;

        public ReceiptHolder(View itemView) {
            super(itemView);
            edit = (TextView) itemView.findViewById(R.id.receiptAdapter_edit);
            name = (TextView) itemView.findViewById(R.id.receiptAdapter_name);
            phone = (TextView) itemView.findViewById(R.id.receiptAdapter_phone);
            address = (TextView) itemView.findViewById(R.id.receiptAdapter_address);
            receiptLayout = (LinearLayout)itemView.findViewById(R.id.receiptAdapter_selectLinear);
            line = itemView.findViewById(R.id.receiptAdapter_editView);
            addressLayout = (LinearLayout)itemView.findViewById(R.id.receipt_Linear);
            defaultTv =itemView.findViewById(R.id.receiptAdapter_defaultTag); //默认收货地址标签
            commonTv =itemView.findViewById(R.id.receiptAdapter_commonTag); //普通收货地址标签

            // Forced visible at construction, so every row shows the edit button whatever the
            // layout's default is.
            edit.setVisibility(View.VISIBLE);

            line.setVisibility(View.VISIBLE);
        }

    }
    /***
     * 地址点击事件
     * @param mListener
     */
    public void setOnItemClickL(OnItemClickL mListener) {
        this.onItemClickL = mListener;
    }

}
