/*
 * Shows invoice application records in a RecyclerView, each with an order number, invoice type and
 * title, and a collapsible block of tax, bank, registration and receiver details. getItemCount and
 * getItemViewType give a single placeholder row when the list is null or empty, and otherwise one
 * row per record followed by a footer that is always present and reflects loadState.
 * onBindViewHolder reads each bean's isDetailOpen flag to expand or collapse the block. It
 * forwards taps on the product link and on the expand toggle to one OnItemClickListener, along
 * with the adapter position. setLoadState rebinds the whole list itself, while setResultObject
 * only replaces the list reference.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvocieDetailBean;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class MakeInvoiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants returned by getItemViewType and matched in onCreateViewHolder;
     * TYPE_EMPTY has no branch there and falls through to the placeholder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_EMPTY = 0;

    private List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObject;
    private Context context;
    /**
     * The initial value 2 equals LOADING_COMPLETE, so the always-present footer starts with its
     * spinner and text invisible.
     */
    private int loadState = 2;
    /**
     * A single receiver for taps on both the product link and the expand toggle; it may stay null,
     * in which case taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Footer states for setLoadState; values outside 1 to 3 leave the footer views unchanged when
     * it is bound.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    public MakeInvoiceDetailAdapter(List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObject, Context context) {
        this.resultObject = resultObject;
        this.context = context;
    }

    /**
     * Returns the held list itself, so changes made to its beans appear in the rows at the next
     * rebind.
     */
    public List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> getResultObject() {
        return resultObject;
    }

    /**
     * Swaps the list reference without a notify call, so the rows change only after the owner
     * notifies the adapter.
     */
    public void setResultObject(List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Unlike the list setter, this rebinds every row through notifyDataSetChanged, so the footer
     * picks up the new state at once.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 1 and 2 have their own layouts; TYPE_EMPTY and any other value get the empty
        // placeholder.
        if (viewType == TYPE_ITEM) {
            return new MakeInvoiceDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_make_invoce_detail_item, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        }
        return new EmptyTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MakeInvoiceDetailViewHolder) {
            MakeInvoiceDetailViewHolder makeInvoiceDetailViewHolder = (MakeInvoiceDetailViewHolder) holder;
            // The footer is always last, so every data row's position is a valid index into
            // resultObject.
            ApplyInvocieDetailBean.DataBean.ResultObjectBean bean = resultObject.get(position);
            // Every text field is cleared first, so a recycled holder never shows a previous
            // record's value when this record's field is empty.
            makeInvoiceDetailViewHolder.orderNoTv.setText("");
            makeInvoiceDetailViewHolder.invoiceTypeTv.setText("");
            makeInvoiceDetailViewHolder.invoiceTitleTv.setText("");
            makeInvoiceDetailViewHolder.invoiceTaxNoTv.setText("");
            makeInvoiceDetailViewHolder.depositBankTv.setText("");
            makeInvoiceDetailViewHolder.bankAccountTv.setText("");
            makeInvoiceDetailViewHolder.registerPhoneTv.setText("");
            makeInvoiceDetailViewHolder.registerAddressTv.setText("");
            makeInvoiceDetailViewHolder.ticketCollectorTv.setText("");
            makeInvoiceDetailViewHolder.contactPhoneTv.setText("");
            makeInvoiceDetailViewHolder.addressCollectorTv.setText("");
            // Each field is filled only when its value is non-empty; otherwise it keeps the blank
            // set above.
            if (!TextUtils.isEmpty(bean.getGcOrderNo())) {
                makeInvoiceDetailViewHolder.orderNoTv.setText(String.format(context.getString(R.string.apply_order_no), bean.getGcOrderNo()));
            }
            if (!TextUtils.isEmpty(bean.getInvoiceType())){
                makeInvoiceDetailViewHolder.invoiceTypeTv.setText(bean.getInvoiceType());
            }
            if (!TextUtils.isEmpty(bean.getInvoiceTitle())){
                makeInvoiceDetailViewHolder.invoiceTitleTv.setText(bean.getInvoiceTitle());
            }
            // The expanded or collapsed state comes only from the bean, and the adapter never
            // changes isDetailOpen itself, so a toggle shows only after the bean's flag changes
            // and the row is rebound.
            if (bean.isDetailOpen()) {
                if (!TextUtils.isEmpty(bean.getTaxNo())){
                    makeInvoiceDetailViewHolder.invoiceTaxNoTv.setText(bean.getTaxNo());
                }
                if (!TextUtils.isEmpty(bean.getRegBank())){
                    makeInvoiceDetailViewHolder.depositBankTv.setText(bean.getRegBank());
                }
                if (!TextUtils.isEmpty(bean.getRegAccount())){
                    makeInvoiceDetailViewHolder.bankAccountTv.setText(bean.getRegAccount());
                }
                if (!TextUtils.isEmpty(bean.getRegTel())){
                    makeInvoiceDetailViewHolder.registerPhoneTv.setText(bean.getRegTel());
                }
                if (!TextUtils.isEmpty(bean.getRegAdd())){
                    makeInvoiceDetailViewHolder.registerAddressTv.setText(bean.getRegAdd());
                }
                if (!TextUtils.isEmpty(bean.getReceiveName())){
                    makeInvoiceDetailViewHolder.ticketCollectorTv.setText(bean.getReceiveName());
                }
                if (!TextUtils.isEmpty(bean.getReceivePhone())){
                    makeInvoiceDetailViewHolder.contactPhoneTv.setText(bean.getReceivePhone());
                }
                if (!TextUtils.isEmpty(bean.getReceiveAddr())){
                    makeInvoiceDetailViewHolder.addressCollectorTv.setText(bean.getReceiveAddr());
                }
                makeInvoiceDetailViewHolder.invoiceTaxNoLlyt.setVisibility(View.VISIBLE);
                makeInvoiceDetailViewHolder.depositBankLlyt.setVisibility(View.VISIBLE);
                makeInvoiceDetailViewHolder.bankAccountLlyt.setVisibility(View.VISIBLE);
                makeInvoiceDetailViewHolder.registerPhoneLlyt.setVisibility(View.VISIBLE);
                makeInvoiceDetailViewHolder.registerAddressLlyt.setVisibility(View.VISIBLE);
                makeInvoiceDetailViewHolder.registerAddressLlyt.setVisibility(View.VISIBLE);
                // A type whose text contains either electronic invoice resource string hides the
                // receiver name, phone and address rows and the divider; any other type, including
                // a null type, shows them.
                if (bean.getInvoiceType() != null && (bean.getInvoiceType().contains(context.getString(R.string.electronic_invoice)) || bean.getInvoiceType().contains(context.getString(R.string.electronic_normal_invoice)))) {
                    makeInvoiceDetailViewHolder.addressCollectorLlyt.setVisibility(View.GONE);
                    makeInvoiceDetailViewHolder.contactPhoneLlyt.setVisibility(View.GONE);
                    makeInvoiceDetailViewHolder.ticketCollectorLlyt.setVisibility(View.GONE);
                    makeInvoiceDetailViewHolder.dividerLine.setVisibility(View.GONE);
                } else {
                    makeInvoiceDetailViewHolder.addressCollectorLlyt.setVisibility(View.VISIBLE);
                    makeInvoiceDetailViewHolder.contactPhoneLlyt.setVisibility(View.VISIBLE);
                    makeInvoiceDetailViewHolder.ticketCollectorLlyt.setVisibility(View.VISIBLE);
                    makeInvoiceDetailViewHolder.dividerLine.setVisibility(View.VISIBLE);
                }

                // In an expanded row, the toggle shows the collapse text with an up arrow.
                makeInvoiceDetailViewHolder.checkMoreTv.setText(context.getString(R.string.pack_up));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_up_little);
                // setCompoundDrawables draws using the bounds already set on the drawable, so they
                // are set to its intrinsic size here.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The gap between the text and the arrow is 6 pixels, because this method takes
                // its value in pixels.
                makeInvoiceDetailViewHolder.checkMoreTv.setCompoundDrawablePadding(6);
                makeInvoiceDetailViewHolder.checkMoreTv.setCompoundDrawables(null, null, drawable, null);
            } else {
                // A collapsed row hides every detail row, including the receiver rows and the
                // divider, whatever the invoice type.
                makeInvoiceDetailViewHolder.invoiceTaxNoLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.depositBankLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.bankAccountLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.registerPhoneLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.registerAddressLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.ticketCollectorLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.registerAddressLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.contactPhoneLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.addressCollectorLlyt.setVisibility(View.GONE);
                makeInvoiceDetailViewHolder.dividerLine.setVisibility(View.GONE);

                // In a collapsed row, the toggle shows the check-more text with a down arrow.
                makeInvoiceDetailViewHolder.checkMoreTv.setText(context.getString(R.string.check_more));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_down_little);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                makeInvoiceDetailViewHolder.checkMoreTv.setCompoundDrawablePadding(6);
                makeInvoiceDetailViewHolder.checkMoreTv.setCompoundDrawables(null, null, drawable, null);
            }

            // The listener passes getAdapterPosition at tap time rather than the bound position,
            // so a row that moved since binding reports its current index; the value is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            makeInvoiceDetailViewHolder.checkProductTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, makeInvoiceDetailViewHolder.getAdapterPosition());
                    }
                }
            });

            // Uses the same callback as the product link; the receiver tells the two apart by the
            // view it is given.
            makeInvoiceDetailViewHolder.checkMoreLlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, makeInvoiceDetailViewHolder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer exists whenever the list is non-empty, so this state decides what the
            // last row shows.
            switch (loadState) {
                case LOADING:
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        //没有数据的时候显示占位TAG
        if (resultObject == null || resultObject.isEmpty()) {
            return 1;
        }
        // One footer row always follows the records, e.g. 3 records give 4 rows.
        return resultObject.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //没有数据的时候显示占位View,TYPE:0代表空View
        if (resultObject == null || resultObject.isEmpty()) {
            // Placeholder type 0, for the single row that getItemCount reports when the list is
            // null or empty.
            return TYPE_EMPTY;
        }
        // With 3 records the count is 4, so position 3 is the footer and positions 0 to 2 are
        // records.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;

    }

    /**
     * Looks up every row view once; most fields pair a text view with the LinearLayout row that
     * onBindViewHolder shows or hides.
     */
    public static class MakeInvoiceDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNoTv;
        private TextView checkProductTv;
        private TextView invoiceTypeTv;
        private TextView invoiceTitleTv;
        private TextView invoiceTaxNoTv;
        private LinearLayout invoiceTaxNoLlyt;
        private TextView depositBankTv;
        private LinearLayout depositBankLlyt;
        private TextView bankAccountTv;
        private LinearLayout bankAccountLlyt;
        private TextView registerPhoneTv;
        private LinearLayout registerPhoneLlyt;
        private TextView registerAddressTv;
        private LinearLayout registerAddressLlyt;
        private TextView ticketCollectorTv;
        private LinearLayout ticketCollectorLlyt;
        private TextView contactPhoneTv;
        private LinearLayout contactPhoneLlyt;
        private TextView addressCollectorTv;
        private LinearLayout addressCollectorLlyt;
        private LinearLayout checkMoreLlyt;
        private TextView checkMoreTv;
        /**
         * A TextView used as a separator, hidden together with the receiver rows.
         */
        private final TextView dividerLine;

        public MakeInvoiceDetailViewHolder(View view) {
            super(view);
            orderNoTv = view.findViewById(R.id.order_no_tv);
            checkProductTv = view.findViewById(R.id.check_product_tv);
            invoiceTypeTv = view.findViewById(R.id.invoice_type_tv);
            invoiceTitleTv = view.findViewById(R.id.invoice_title_tv);
            invoiceTaxNoTv = view.findViewById(R.id.invoice_tax_no_tv);
            invoiceTaxNoLlyt = view.findViewById(R.id.tax_no_llyt);
            depositBankTv = view.findViewById(R.id.deposit_bank_tv);
            depositBankLlyt = view.findViewById(R.id.deposit_bank_llyt);
            bankAccountTv = view.findViewById(R.id.bank_account_tv);
            bankAccountLlyt = view.findViewById(R.id.bank_account_llyt);
            registerPhoneTv = view.findViewById(R.id.register_phone_tv);
            registerPhoneLlyt = view.findViewById(R.id.register_phone_llyt);
            registerAddressTv = view.findViewById(R.id.register_address_tv);
            registerAddressLlyt = view.findViewById(R.id.register_address_llyt);
            ticketCollectorTv = view.findViewById(R.id.ticket_collector_tv);
            ticketCollectorLlyt = view.findViewById(R.id.ticket_collector_llyt);
            contactPhoneTv = view.findViewById(R.id.contact_phone_tv);
            contactPhoneLlyt = view.findViewById(R.id.contact_phone_llyt);
            addressCollectorTv = view.findViewById(R.id.address_collector_tv);
            addressCollectorLlyt = view.findViewById(R.id.address_collector_llyt);
            checkMoreLlyt = view.findViewById(R.id.check_more_llyt);
            checkMoreTv = view.findViewById(R.id.check_more_tv);
            dividerLine = view.findViewById(R.id.divider_line);
            //主题开启时使用主题色和红色图标
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                // When the shared preference flag zsThemType is true, the product link gets the
                // theme colour and the red icon; the flag is read once per holder at creation, so
                // a later change to it affects only newly created holders.
                Drawable drawable = view.getResources().getDrawable(R.drawable.invoice_more_red);
                checkProductTv.setTextColor(ZSThem.getThemColor());
                checkProductTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

        }
    }

    /**
     * Callback for taps inside a record row; position is the adapter position at the time of the
     * tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May be called after rows are bound, because the click handlers read the field at tap time
     * rather than capturing it at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
