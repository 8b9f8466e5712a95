/*
 * Shows a list of receiver addresses taken from the fragment arguments in a RecyclerView, and
 * reports the tapped one through OnSelectedListener. onCreateView inflates the layout and reads
 * the list, and onViewCreated, which runs after it, builds the adapter on that list. Tapping a row
 * calls the listener with success true but does not close the dialog. Only the close button
 * dismisses it, because the dialog is made non-cancelable whenever arguments are present.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpWidthUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.List;

/**
 * 自提弹层选择地址
 */

public class PickupSelectAddressDialog extends SuningDialogFragment implements View.OnClickListener {
    public static final String NAME = "PickupSelectAddressDialog";
    /**
     * Key for the parcelable list of SNReceiver entries; it has the same text as NAME.
     */
    public static final String ARGS_LIST = "PickupSelectAddressDialog";
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnSelectedListener mOnSelectListener;
    private DialogInterface.OnShowListener mOnShowListener;

    private View selectView, containerView;
    private RecyclerView recyclerView;
    private int selectPosition = -1;
    private Activity activity;
    private List<SNReceiver> receiverList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager wm = window.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            // Same sizing as the pickup dialog: 89% of the shorter screen side, centered, with
            // height following the content.
            window.getAttributes().width = (int) (Math.min(size.x, size.y) * 0.89f);
            window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
        getDialog().setOnShowListener(mOnShowListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.layout_pickup_point_select_snreceiver, container, false);
        initView(containerView);
        Bundle bundle = getArguments();
        // Without arguments receiverList stays null, the adapter shows zero rows, and the dialog
        // stays cancelable.
        if (bundle == null) {
            return containerView;
        }
        receiverList = bundle.getParcelableArrayList(ARGS_LIST);
        setCancelable(false);
        return containerView;
    }

    private void initView(View view) {
        selectView = view.findViewById(R.id.select_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        view.findViewById(R.id.close).setOnClickListener(this);
        // Passes a fixed width and height, 518 and 656, for the selection panel to
        // PickUpWidthUtil.init720pDimens.
        PickUpWidthUtil.init720pDimens(view.getContext(), selectView, 518, 656);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // receiverList is already filled here, because onCreateView runs before onViewCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        AddressAdapter addressAdapter = new AddressAdapter();
        addressAdapter.setData(receiverList);
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            // The close button is the only way out once setCancelable(false) has been applied.
            selectPosition = -1;
            dismiss();
        } else if (v.getId() == R.id.btn_cdialog_right) {
            selectPosition = -1;
        } else if (v.getId() == R.id.item1) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards to the listener from setOnDismissListener only when one is set.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }


    public void setOnSelectedListener(OnSelectedListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    /**
     * Reports the tapped receiver together with a success flag, which this dialog always passes as
     * true.
     */
    public interface OnSelectedListener {
        void onSelected(boolean success, SNReceiver receiver);
    }

    /**
     * Keeps the list given to setData. setData does not notify observers, so it must be called
     * before setAdapter, as onViewCreated does.
     */
    class AddressAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<SNReceiver> receiverList;

        public void setData(List<SNReceiver> receiverList) {
            this.receiverList = receiverList;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is never called with a null
            // list.
            return receiverList == null ? 0 : receiverList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pickup_point_select_snreceiver_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final SNReceiver snReceiver = receiverList.get(position);
            holder.tv_address.setText(snReceiver.getTotalAddress());
            holder.tv_name.setText(snReceiver.getReceiverName());
            holder.tv_phone.setText(snReceiver.getReceiverPhone());
            // The divider is hidden on the last row only, and INVISIBLE keeps its space; with
            // three receivers, position 2 hides it.
            holder.line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Each bind sets a new click listener bound to this row's receiver. mOnSelectListener
            // is read at click time, so a listener set after showing still works.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(mOnSelectListener != null){
                       mOnSelectListener.onSelected(true,snReceiver);
                   }
                }
            });
        }
    }

    /**
     * Caches the row's views once per inflated item, so rebinding a recycled row needs no new
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_address;
        private final TextView tv_name;
        private final TextView tv_phone;
        private final View item;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            line = itemView.findViewById(R.id.line);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
