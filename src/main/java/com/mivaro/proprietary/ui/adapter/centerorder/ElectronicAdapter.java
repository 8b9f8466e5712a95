/*
 * Shows one ListView row per electronic invoice with its product name, code, number and
 * description, plus a download text that opens the invoice URL in ElecInvoiceReadActivity. Rows
 * are inflated once and reused through a ViewHolder kept in the view's tag. A progress listener
 * turns byte counts into a whole percentage and posts to mHandler. mHandler runs on the thread
 * that built the adapter and shows toasts for message codes 4 and 5 through showTip.
 * recycleMessage drops every queued message so none fires after the host is gone.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.ElectronicBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.centerorder.ElecInvoiceReadActivity;

import java.util.List;

/**
 *电子发票适配器
 *
 */
public class ElectronicAdapter extends BaseAdapter {

    private List<ElectronicBean> mElecList;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * 下载进度
     */
    int progress;

    /**
     * 上次的进度
     */
    private int lastProgress;

    /**
     * The percentage is bytesRead / contentLength × 100, truncated to int; for example, 512 of
     * 2048 bytes gives 25. A message is posted only below 100 and only when the value has changed,
     * so several callbacks within the same percent send nothing. When contentLength is 0, the
     * float division gives infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
     */
    private ProgressResponseBody.ProgressListener progressListener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void currentProgress(long bytesRead, long contentLength, boolean done, String url) {
            progress = (int) (((float) bytesRead / contentLength) * 100);
            if (progress < 100 && lastProgress != progress) {
                lastProgress = progress;
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    public ElectronicAdapter(Context cxt, List<ElectronicBean> data) {
        this.mContext = cxt;
        this.mElecList = data;
        mInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the backing list without a refresh; the caller must call notifyDataSetChanged.
     */
    public void setList(List<ElectronicBean> data){
        this.mElecList = data;
    }

    @Override
    public int getCount() {
        return mElecList == null ? 0 : mElecList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here, unlike getCount; the ListView only asks for positions below
        // getCount.
        return mElecList.get(position);
    }

    private class ViewHolder {
        private TextView productNameView;
        private TextView invoiceCodeView;
        private TextView invoiceNumView;
        private TextView invoiceContentView;
        private TextView textDownloadElec;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold = null;
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_electronic_item, null);
            hold.productNameView = (TextView) convertView.findViewById(R.id.invoice_product_name);
            hold.invoiceCodeView = (TextView) convertView.findViewById(R.id.invoice_code);
            hold.invoiceNumView = (TextView) convertView.findViewById(R.id.invoice_num);
            hold.invoiceContentView = (TextView) convertView.findViewById(R.id.invoice_content);
            hold.textDownloadElec = (TextView) convertView
                    .findViewById(R.id.text_download_elec);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        ElectronicBean electronicBean = mElecList.get(position);
        String productname = electronicBean.getProductName();
        String invoiceCode = electronicBean.getInvoiceCode();
        String invoiceContent = electronicBean.getInvoiceDescription();
        String invoiceNum = electronicBean.getInvoiceNumber();
        String invoiceUrl = electronicBean.getInvoiceUrl();
        hold.productNameView.setText(TextUtils.isEmpty(productname) ? "" : productname);
        hold.invoiceCodeView.setText(TextUtils.isEmpty(invoiceCode) ? "" : invoiceCode);
        hold.invoiceNumView.setText(TextUtils.isEmpty(invoiceNum) ? "" : invoiceNum);
        hold.invoiceContentView.setText(TextUtils.isEmpty(invoiceContent) ? "" : invoiceContent);
        // A new listener is set on every bind, so a recycled row opens the URL of the item it now
        // shows. invoiceUrl is passed on as is, even when null or empty.
        hold.textDownloadElec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                readElec(invoiceUrl);
            }
        });
        return convertView;
    }

    private void readElec(String url) {
        // The click is reported through CommonUtils.setComClick before the reader screen starts;
        // the URL travels as the "invoiceUrl" extra.
        CommonUtils.setComClick("035", "002", "035002001");
        Intent intent = new Intent(mContext, ElecInvoiceReadActivity.class);
        intent.putExtra("invoiceUrl", url);
        mContext.startActivity(intent);
    }

    /**
     * Casts mContext to Activity, so the adapter must be built with an Activity context or this
     * throws ClassCastException. runOnUiThread posts the toast to the main thread, or runs it at
     * once if it is already there.
     */
    private void showTip(final String tip) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(mContext, tip);
            }
        });
    }

    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so the adapter must be
     * created on a thread that has one. For code 4, msg.obj is appended as a path after the
     * success text when it is a String. Code 5 shows the download error text, and any other code
     * is ignored. Returning true marks every message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    if(msg.obj instanceof String) {
                        String path = (String) msg.obj;
                        String text = mContext.getString(R.string.download_electronic_invoice_success) + "：" + path;
                        showTip(text);
                    } else {
                        showTip(mContext.getString(R.string.download_electronic_invoice_success));
                    }
                    break;
                case 5:
                    String text = mContext.getString(R.string.act_update_download_error);
                    showTip(text);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Passing null removes all pending callbacks and messages of mHandler; call this when the host
     * screen is destroyed.
     */
    public void recycleMessage(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
