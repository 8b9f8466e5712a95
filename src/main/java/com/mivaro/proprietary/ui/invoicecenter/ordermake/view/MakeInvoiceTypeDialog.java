/*
 * Shows a small dialog explaining an invoice combine type. The integer "combineType" argument
 * picks a title and a description from two maps keyed 0 to 3, which are rebuilt on every view
 * creation. Any click handled here, which can only come from the close icon, dismisses the dialog.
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

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.HashMap;

public class MakeInvoiceTypeDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private ImageView closeIv;
    /**
     * Both maps use the keys 0 to 3. Titles are literal strings, and descriptions come from string
     * resources looked up through the application.
     */
    private HashMap<Integer, String> combineHashMap, combineDesHashMap;
    private TextView invoiceCombineTv;
    private TextView invoiceTypeDesTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        combineHashMap = new HashMap<>();
        combineHashMap.put(0, "按订单行明细开票");
        combineHashMap.put(1, "按单品开票（一票一品）");
        combineHashMap.put(2, "按单品开票（一票多品）");
        combineHashMap.put(3, "按订单合并开票");
        combineDesHashMap = new HashMap<>();
        combineDesHashMap.put(0, BaseApplication.getInstance().getString(R.string.invoice_by_order_item));
        combineDesHashMap.put(1, BaseApplication.getInstance().getString(R.string.invoice_by_single_product));
        combineDesHashMap.put(2, BaseApplication.getInstance().getString(R.string.invoice_by_more_product));
        combineDesHashMap.put(3, BaseApplication.getInstance().getString(R.string.invoice_by_order));

        View view = inflater.inflate(R.layout.dialog_make_invoice_type, container, false);
        closeIv = view.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(this);
        invoiceCombineTv = view.findViewById(R.id.invoice_combine_tv);
        invoiceTypeDesTv = view.findViewById(R.id.invoice_type_des_tv);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing type shows the key-0 entry. A
            // value outside 0 to 3 gets null from both maps, and both views show empty text.
            int combineType = arguments.getInt("combineType");
            invoiceCombineTv.setText(combineHashMap.get(combineType));
            invoiceTypeDesTv.setText(combineDesHashMap.get(combineType));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only closeIv registers this listener, so every click that arrives here closes the
        // dialog.
        dismissAllowingStateLoss();
    }


}
