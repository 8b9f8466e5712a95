package com.mivaro.proprietary.ui.adapter.centerorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;

/**
 * Choice dialog of an audited order: reject the whole order (with a reason) or reject some of its
 * products; tapping outside the options or "cancel" closes it.
 */
public class OrderRejectDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private RejectOrderListener mRejectOrderListener;

    public interface RejectOrderListener {
        void onOrderReject();

        void onRejectProduct();
    }

    public void setRejectOrderListener(RejectOrderListener rejectOrderListener) {
        mRejectOrderListener = rejectOrderListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_reject, null);
        view.findViewById(R.id.order_reject_dialog_layout).setOnClickListener(this);
        view.findViewById(R.id.dismiss_tv).setOnClickListener(this);
        view.findViewById(R.id.order_reject_tv).setOnClickListener(this);
        view.findViewById(R.id.product_reject_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_reject_tv && mRejectOrderListener != null) {
            mRejectOrderListener.onOrderReject();
        } else if (id == R.id.product_reject_tv && mRejectOrderListener != null) {
            mRejectOrderListener.onRejectProduct();
        }
        dismissAllowingStateLoss();
    }
}
