/*
 * Feeds a RecyclerView of issued invoices: one row per list entry plus a trailing footer that
 * reflects paging state, or a single empty-tip row when the list is null or empty. getItemCount
 * and getItemViewType share this layout: with n entries (n > 0) the count is n + 1 and position n
 * is the footer. Each row shows the invoice's code, number, date, amount and a type label looked
 * up in invoiceTypeMap. Tapping the row opens the detail screen, and tapping the check link opens
 * the PDF reader. setInvoiceTypeMap must be called before any row binds, and setLoadState triggers
 * a full refresh.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.ElecInvoiceReadActivity;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckDetailActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InvoiceCheckRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; TYPE_EMPTY is returned only when the list is null or empty, and then it is
     * the sole row.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_EMPTY=0;
    /**
     * Public load states passed to setLoadState; they are compared only against loadState, never
     * against the view type codes, even where the numbers coincide.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;
    /**
     * Starts as complete, so the footer's progress views are invisible and its end marker is
     * hidden until a load begins.
     */
    private int loadState = LOADING_COMPLETE;
    private List<InvoiceCheckBean.DataBean.ListBean> checkList;
    private Context context;
    private Typeface fontFace;
    /**
     * Maps the bean's invoice type code to the label shown; it is read both when a row binds and
     * when its row is tapped, so it must be set before either happens.
     */
    private HashMap<String, String> invoiceTypeMap;
    public InvoiceCheckRecycleAdapter(List<InvoiceCheckBean.DataBean.ListBean> checkList, Context context) {
        this.checkList = checkList;
        this.context = context;
        // Loaded once here and applied to every price view at bind time.
        fontFace = StringUtils.getDinTypeface();
    }

    public void setInvoiceTypeMap(HashMap<String, String> invoiceTypeMap) {
        this.invoiceTypeMap = invoiceTypeMap;
    }

    /**
     * Only replaces the reference and sends no change notification, so the caller must notify, for
     * example through setLoadState, before the new list appears.
     */
    public void setCheckList(List<InvoiceCheckBean.DataBean.ListBean> checkList) {
        this.checkList = checkList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme flag is read from shared preferences each time a row holder is created, so
        // holders that already exist keep the layout they were inflated with.
        if (viewType == TYPE_ITEM) {
            // 红色主题使用单独的条目布局
            SharePreferenceUtil pfs = ZSGlobleData.getInstance().getmSharePref();
            boolean zsThemType = pfs.getBoolean("zsThemType", false);
            if (zsThemType) {
                return new InvoiceCheckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invoice_check_item_red, parent, false));
            } else {
                return new InvoiceCheckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invoice_check_item, parent, false));
            }
        } else if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        } else {
            // Reached for TYPE_EMPTY, the only other value getItemViewType returns.
            return new EmptyTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof InvoiceCheckViewHolder) {
            InvoiceCheckViewHolder viewHolder = (InvoiceCheckViewHolder) holder;
            // Direct indexing is valid because row holders are bound only at positions below
            // checkList.size(); the footer takes the last position.
            InvoiceCheckBean.DataBean.ListBean bean = checkList.get(position);
            viewHolder.invoiceCodeTv.setText(bean.getInvoiceCode());
            // getInvDate is passed to the Date constructor, which reads it as epoch milliseconds;
            // the result is formatted as yyyy-MM-dd and inserted into the time string resource.
            viewHolder.invoiceTimeTv.setText(String.format(context.getString(R.string.apply_invoice_time), DateUtils.dateToString(new Date(bean.getInvDate()), "yyyy-MM-dd")));
            viewHolder.invoiceNumTv.setText(bean.getInvoiceNo());
            String type = invoiceTypeMap.get(bean.getInvoiceType());
            String rightype = "";
            // Type "05", or any invoice whose digital flag is false, shows the plain label;
            // otherwise the suffix is appended. For example, type "04" with the flag true gets the
            // suffix, while type "05" with the flag true does not.
            if (bean.getInvoiceType().equals("05") || !bean.getDigitalFlag()) {
                rightype =type;
            } else {
                rightype = type + "(数电发票)";
            }
            viewHolder.invoiceContent.setText(rightype);

            // The reader link is shown for type "04" or for any digital invoice. For example, type
            // "05" with the digital flag true still shows it; it is hidden otherwise, so a
            // recycled holder does not keep a previous row's visibility.
            if (TextUtils.equals(bean.getInvoiceType(), "04") || bean.getDigitalFlag()) {
                viewHolder.checkInvoiceLlyt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkInvoiceLlyt.setVisibility(View.GONE);
            }
            viewHolder.invoicePriceTv.setTypeface(fontFace);
            viewHolder.invoicePriceTv.setText(StringUtils.getInputFormatePriceBlank(bean.getInvAmount()));
            // Set again on every bind because holders are reused; each new listener captures the
            // bean for the current position and recomputes the label from the map when the row is
            // tapped.
            viewHolder.invoiceCheckLlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = invoiceTypeMap.get(bean.getInvoiceType());
                    String rightype = "";
                    if (bean.getInvoiceType().equals("05") || !bean.getDigitalFlag()) {
                        rightype = type;
                    } else {
                        rightype = type + "(数电发票)";
                    }
                    Intent intent = new Intent(context, InvoiceCheckDetailActivity.class);
                    intent.putExtra("invoiceUrl", bean.getPdfUrl());
                    intent.putExtra("invoiceCode", bean.getInvoiceCode());
                    intent.putExtra("invoiceNo", bean.getInvoiceNo());
                    intent.putExtra("invAmount", bean.getInvAmount());
                    intent.putExtra("mailNumber", bean.getMailNumber());
                    intent.putExtra("invoiceType", rightype);
                    intent.putExtra("digitalFlag", bean.getDigitalFlag());
                    context.startActivity(intent);
                }
            });

            // The non-digital branch restores the text captured from the layout, because a
            // recycled holder may still show the digital text from an earlier row.
            if (bean.getDigitalFlag()) {
                viewHolder.checkInvoicText.setText("查看数电发票");
            } else {
                viewHolder.checkInvoicText.setText(viewHolder.defaultCheckInvoicText);
            }

            // The reader receives only the PDF URL, unlike the detail screen, which receives the
            // full set of fields.
            viewHolder.checkInvoiceLlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ElecInvoiceReadActivity.class);
                    intent.putExtra("invoiceUrl", bean.getPdfUrl());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footerViewHolder = (FootViewHolder) holder;
            // A loadState value outside the three constants leaves the footer views as they were
            // last set.
            switch (loadState) {
                case LOADING:
                    footerViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footerViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footerViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE:
                    footerViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footerViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footerViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END:
                    footerViewHolder.pbLoading.setVisibility(View.GONE);
                    footerViewHolder.tvLoading.setVisibility(View.GONE);
                    footerViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // With no data, the single row is the empty tip and no footer is added.
        if (checkList == null || checkList.isEmpty()) {
            return 1;
        }
        return checkList.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        if (checkList == null || checkList.isEmpty()) {
            return TYPE_EMPTY;
        }
        // With n entries, position n (the last position) is the footer; positions 0 to n-1 are
        // invoice rows.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * A full refresh rebinds both the footer and every row, which also makes any list swapped in
     * through setCheckList visible.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public static class InvoiceCheckViewHolder extends RecyclerView.ViewHolder {

        private TextView invoiceCodeTv;
        private TextView invoiceTimeTv;
        private TextView invoiceNumTv;
        private TextView invoiceContent;
        private TextView invoicePriceTv;
        private LinearLayout checkInvoiceLlyt;
        private LinearLayout invoiceCheckLlyt;
        private TextView checkInvoicText;
        private CharSequence defaultCheckInvoicText;

        public InvoiceCheckViewHolder(View itemView) {
            super(itemView);
            invoiceCodeTv = itemView.findViewById(R.id.invoice_code);
            invoiceTimeTv = itemView.findViewById(R.id.invoice_time_tv);
            invoiceNumTv = itemView.findViewById(R.id.invoice_num);
            invoiceContent = itemView.findViewById(R.id.invoice_content);
            invoicePriceTv = itemView.findViewById(R.id.invoice_price_tv);
            checkInvoiceLlyt = itemView.findViewById(R.id.check_invoice_llyt);
            invoiceCheckLlyt = itemView.findViewById(R.id.invoice_check_llyt);
            checkInvoicText = itemView.findViewById(R.id.check_invoice_llyt_view_text);
            // Captures the text defined in the layout so that binds can restore it after a digital
            // row has replaced it.
            defaultCheckInvoicText = checkInvoicText.getText();
        }
    }
}
