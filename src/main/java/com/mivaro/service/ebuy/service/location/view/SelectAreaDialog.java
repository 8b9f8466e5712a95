package com.mivaro.service.ebuy.service.location.view;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * 区域选择器: SelectAddressDialog without the receiver page. The area page (SelectAreaFragment) and,
 * where asked for, the located area; the chosen area goes to the area listener and the dialog
 * closes.
 */
public class SelectAreaDialog extends AreaDialogFragment implements SelectAreaFragment.OnAreaSelectedListener {

    private static final String TAG = "SelectAreaDialog";

    private static final String NAME = "SelectAreaDialog";

    public static final int TYPE_CITY = 1;

    public static final int TYPE_DISTRICT = 2;

    public static final int TYPE_TOWN = 3;

    /**
     * The keys have the values of SelectAddressDialog's, whose arguments reach SelectAreaFragment too.
     */
    public static final String KEY_SELECT_FROM_START = "select_from_start";

    public static final String KEY_AREA_TYPE = "area_type";

    public static final String KEY_SNADDRESS = "sn_address";

    public static final String KEY_DISPLAY_TITLE = "display_title";

    public static final String KEY_SHOW_LOCATION = "show_location";

    private SelectAreaFragment mSelectAreaFragment;

    private OnAreaSelectedListener mAreaSelectedListener;

    private OnDismissListener mOnDismissListener;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.cpt_dialog_select_address, container, false);
        view.findViewById(R.id.iv_dsa_back).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.layout_show_receiver_address).setVisibility(View.GONE);
        view.findViewById(R.id.iv_dsa_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissAllowingStateLoss();
            }
        });

        String title = getArguments() == null ? "" : getArguments().getString(KEY_DISPLAY_TITLE, "");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.tv_dsa_title)).setText(title);
        }

        mSelectAreaFragment = new SelectAreaFragment();
        mSelectAreaFragment.init(getActivity(), getArguments());
        mSelectAreaFragment.setOnAreaSelectedListener(this);
        ViewSwitcher switcher = (ViewSwitcher) view.findViewById(R.id.vs_dsa);
        switcher.addView(mSelectAreaFragment.onCreateView(inflater, container, savedInstanceState),
                new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT, ViewSwitcher.LayoutParams.MATCH_PARENT));

        LocationAddressLayout layoutLocation = (LocationAddressLayout) view.findViewById(R.id.layout_location_address);
        boolean showLocation = getArguments() != null && getArguments().getBoolean(KEY_SHOW_LOCATION, false);
        if (showLocation && AreaUtil.isShowLocation(getActivity())) {
            layoutLocation.setVisibility(View.VISIBLE);
            layoutLocation.showLocationAddress(new LocationAddressLayout.OnLocationSelectedListener() {
                @Override
                public void onLocationSelected(SNAddress address) {
                    onAreaSelected(address);
                }
            });
        } else {
            layoutLocation.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.poiaddress_dialog_float_up);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        window.getAttributes().width = dm.widthPixels;
        window.getAttributes().height = (dm.heightPixels * 3 / 4);
        window.setGravity(Gravity.BOTTOM);
        // The area page is not managed by a FragmentManager, so its onStart is forwarded here.
        mSelectAreaFragment.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDialogDismiss();
        }
    }

    @Override
    public void onAreaSelected(final SNAddress address) {
        if (SuningLog.logEnabled && address != null) {
            SuningLog.d(TAG, "onAreaSelected SNAddress >>" + address.toJSONString());
        }
        if (mAreaSelectedListener != null) {
            mAreaSelectedListener.onAreaSelected(address);
        }
        dismissAllowingStateLoss();
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        mAreaSelectedListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public static class Builder {

        private final Bundle mmBundle = new Bundle();

        private OnAreaSelectedListener mmOnAreaSelectedListener;

        private OnDismissListener mmOnDismissListener;

        public Builder setAreaType(final int areaType) {
            mmBundle.putInt(KEY_AREA_TYPE, areaType);
            return this;
        }

        public Builder setSelectFromStart(boolean selectFromStart) {
            mmBundle.putBoolean(KEY_SELECT_FROM_START, selectFromStart);
            return this;
        }

        public Builder setAddress(SNAddress address) {
            mmBundle.putParcelable(KEY_SNADDRESS, address);
            return this;
        }

        public Builder setDisplayTitle(final String title) {
            mmBundle.putString(KEY_DISPLAY_TITLE, title);
            return this;
        }

        public Builder setShowLocationAddress(final boolean showLocation) {
            mmBundle.putBoolean(KEY_SHOW_LOCATION, showLocation);
            return this;
        }

        public Builder setOnAreaSelectedListener(OnAreaSelectedListener listener) {
            mmOnAreaSelectedListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            mmOnDismissListener = listener;
            return this;
        }

        public SelectAreaDialog create() {
            final SelectAreaDialog dialog = new SelectAreaDialog();
            dialog.setArguments(mmBundle);
            dialog.setOnAreaSelectedListener(mmOnAreaSelectedListener);
            dialog.setOnDismissListener(mmOnDismissListener);
            return dialog;
        }

        public void show(final FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                SuningLog.e(TAG, "show error : fragment manager is null.");
                return;
            }
            final SelectAreaDialog dialog = create();
            dialog.showAllowingStateLoss(fragmentManager, dialog.getName());
        }
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }

    public interface OnDismissListener {
        void onDialogDismiss();
    }
}
