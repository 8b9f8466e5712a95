/*
 * Shows a title-less, half-transparent dialog with a tip text and a list of invoice order items,
 * both read from the fragment arguments. onCreateView builds an InvoiceMakeAdapter over the
 * parcelable list and sends clicks from the confirm button and the close icon to onClick. onResume
 * and onPause report the page to StatisticsProcessor using the same page-id string. The caller
 * sets an OnCommitClickListener before showing the dialog: confirm dismisses and then calls it,
 * while close only dismisses.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter.InvoiceMakeAdapter;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;

public class InvoiceMakeDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView dialogConfimButton;
    private TextView invocieTipTv;
    private ImageView ivClose;
    /**
     * Read from the "cannotOpenInvoiceList" argument, and stays null when the fragment has no
     * arguments.
     */
    private ArrayList<InvoiceOrderInfoBean.CanOpenInvoiceListBean> cannotOpenInvoiceList;
    private String tip;

    private ZsRecyclerView invoiceRecycleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_make, container, false);
        dialogConfimButton = view.findViewById(R.id.dialog_confim_button);
        invocieTipTv = view.findViewById(R.id.invocie_tip_tv);
        ivClose = view.findViewById(R.id.iv_close);

        invoiceRecycleView = view.findViewById(R.id.invoice_recycle_view);
        invoiceRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        dialogConfimButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Without arguments, the tip keeps its layout text and the recycler view gets no adapter,
        // so no rows appear.
        Bundle arguments = getArguments();
        if (arguments != null) {
            cannotOpenInvoiceList = arguments.getParcelableArrayList("cannotOpenInvoiceList");
            tip = arguments.getString("tip");
            invocieTipTv.setText(tip);
            InvoiceMakeAdapter adapter = new InvoiceMakeAdapter(cannotOpenInvoiceList, getActivity());
            invoiceRecycleView.setAdapter(adapter);
        }

        // When the "zsThemType" preference is true, the confirm button uses the red drawable;
        // otherwise it keeps the layout's background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            dialogConfimButton.setBackgroundResource(R.drawable.blue_btn_enable_red);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call below, and both use the same page-id string, so the two
        // statistics events refer to one page.
        StatisticsProcessor.onResume(this, "", BaseApplication.getInstance().getString(R.string.ssa_pageid_353), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(this, "", "", BaseApplication.getInstance().getString(R.string.ssa_pageid_353), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confim_button:
                // The dialog is dismissed before the callback runs, so the listener acts after the
                // dialog is already on its way out. Allowing state loss avoids the exception a
                // plain dismiss throws once the host state is saved.
                dismissAllowingStateLoss();
                if (onCommitClickListener != null) {
                    onCommitClickListener.onCommitClick();
                }
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Kept only as a field, not in the arguments, so a recreated fragment has no listener until
     * the caller sets one again.
     */
    private OnCommitClickListener onCommitClickListener;

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        this.onCommitClickListener = onCommitClickListener;
    }

    public interface OnCommitClickListener {
        void onCommitClick();
    }
}
