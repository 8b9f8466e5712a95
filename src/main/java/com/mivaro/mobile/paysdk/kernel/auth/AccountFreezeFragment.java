/*
 * Shows the account-freeze screen in one of two layouts, chosen by the launching intent's isOpen
 * extra. Intent extras set four flags and an optional tip message when the view is created, and
 * the init methods then set image, text and button label from them. needChangePhone outranks
 * toPcUnfreeze in both layouts. The button either hands off to SNFundUnfreezeManager, which
 * receives the activity, or ends the activity itself.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog;

/**
 * Description: 账户冻结
 *
 */
public class AccountFreezeFragment extends BaseFragment {
    private ImageView mImageView;
    private TextView mTextView;
    private TextView mUseOld;
    private Button mButton;
    /**
     * Read from the intent. In both layouts it picks the phone-freeze image and guide text over
     * the unfreeze ones.
     */
    private boolean needChangePhone;
    /**
     * Used only in the new layout: the button then reads back and exits with result code 2 instead
     * of starting unfreeze.
     */
    private boolean toPcUnfreeze;
    private boolean isFromEPA;
    private boolean isOpen;
    /**
     * When non-null it replaces the default guide text in every branch.
     */
    private String tipMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The flags are read before the init methods run, because those methods use them to pick
        // resources.
        isOpen = getActivity().getIntent().getBooleanExtra("isOpen", false);
        if (isOpen) {
            rootView = inflater.inflate(R.layout.pay_kernel_fragment_account_freeze, null);
        } else {
            rootView = inflater.inflate(R.layout.pay_kernel_fragment_old_account_freeze, null);
        }
        needChangePhone = getActivity().getIntent().getBooleanExtra("needChangePhone", false);
        toPcUnfreeze = getActivity().getIntent().getBooleanExtra("toPcUnfreeze", false);
        // True only when the hosting app's package is com.mivaro.mobile.epa. It selects the guide
        // text, and in the old layout it decides whether changing phone is offered.
        isFromEPA = PayKernelApplication.getInstance().getPackageName().equals("com.mivaro.mobile.epa");
        tipMsg = getActivity().getIntent().getStringExtra("tipMsg");
        if (isOpen) {
            initView(rootView);
        } else {
            initOldView(rootView);
        }
        return rootView;
    }

    /**
     * Old layout: the main button always ends the activity and reports ABORT. The second link is
     * visible only when a phone change is needed and the host is EPA.
     */
    private void initOldView(View rootView) {
        mImageView = (ImageView) rootView.findViewById(R.id.paysdk_account_freeze_image);
        mTextView = (TextView) rootView.findViewById(R.id.paysdk_account_freeze_text);
        mButton = (Button) rootView.findViewById(R.id.paysdk_account_freeze_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change-phone broadcast goes only to the host's own package, and only from
                // EPA. In every case the activity then finishes and ABORT is reported.
                if (needChangePhone){
                    if (isFromEPA){
                        Intent intent = new Intent();
                        intent.setAction("com.mivaro.paysdk.ACTION_START_CHANGE_BINDPHONE");
                        intent.setPackage(PayKernelApplication.getInstance().getPackageName());
                        getActivity().sendBroadcast(intent);
                    }

                }
                getActivity().finish();
                SNFundUnfreezeManager.getInstance().finish(KernelConfig.SDKResult.ABORT);
            }
        });
        mUseOld = (TextView) rootView.findViewById(R.id.paysdk_account_freeze_use_old);
        mUseOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-button dialog whose button only dismisses it and shows the fixed
                // account-freeze explanation.
                Bundle param = new Bundle();
                CustomDialog.setLeftBtnTxt(param, "好的");
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                    }
                });
                CustomDialog.setContent(param, R.string.paysdk_kernel_account_freeze_show_text);
                CustomDialog.show(getFragmentManager(), param);
            }
        });
        if (needChangePhone) {
            mImageView.setImageResource(R.drawable.paysdk_old_phone_freeze);
            if (tipMsg != null) {
                mTextView.setText(tipMsg);
            } else {
                if (isFromEPA) {
                    mTextView.setText(R.string.paysdk_kernel_account_freeze_phone_guide);
                } else {
                    mTextView.setText(R.string.paysdk_kernel_account_freeze_phone_guide_other);
                }
            }
            // Outside EPA the button is only a way back, so its label matches what the click does.
            if (isFromEPA) {
                mButton.setText(R.string.paysdk_kernel_old_account_freeze_change_phone);
                mUseOld.setVisibility(View.VISIBLE);
            } else {
                mButton.setText(R.string.paysdk_kernel_back_text);
                mUseOld.setVisibility(View.INVISIBLE);
            }
        } else {
            mImageView.setImageResource(R.drawable.paysdk_old_account_freeze);
            if (tipMsg != null) {
                mTextView.setText(tipMsg);
            } else {
                mTextView.setText(R.string.paysdk_kernel_account_freeze_no_trade_guide);
            }
            mButton.setText(R.string.paysdk_kernel_back_text);
            // INVISIBLE, not GONE, so the hidden link still takes up its space in the layout.
            mUseOld.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * New layout: one button whose action executeButtonClick picks from the same flags that chose
     * the image and text.
     */
    private void initView(View rootView) {
        mImageView = (ImageView) rootView.findViewById(R.id.paysdk_account_freeze_image);
        mTextView = (TextView) rootView.findViewById(R.id.paysdk_account_freeze_text);
        mButton = (Button) rootView.findViewById(R.id.paysdk_account_freeze_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeButtonClick();
            }
        });
        if (needChangePhone) {
            showPhoneView();
        } else {
            showUnFreezeView();
        }
    }

    private void showPhoneView() {
        mImageView.setImageResource(R.drawable.paysdk_phone_freeze);
        mButton.setText(R.string.paysdk_kernel_account_freeze_change_phone);
        if (tipMsg != null){
            mTextView.setText(tipMsg);
        }else {
            if (isFromEPA){
                mTextView.setText(R.string.paysdk_kernel_account_freeze_phone_guide);
            }else {
                mTextView.setText(R.string.paysdk_kernel_account_freeze_phone_guide_other);
            }
        }
    }

    private void showUnFreezeView() {
        mImageView.setImageResource(R.drawable.paysdk_account_freeze);
        if (tipMsg != null){
            mTextView.setText(tipMsg);
        }else {
            mTextView.setText(R.string.paysdk_kernel_account_freeze_no_trade_guide);
        }
        // The label must agree with executeButtonClick. When toPcUnfreeze is set, the button exits
        // rather than starting unfreeze.
        if (toPcUnfreeze) {
            mButton.setText(R.string.paysdk_kernel_back_text);
        } else {
            mButton.setText("申请解冻");
        }
    }

    /**
     * Same precedence as the view setup. For example, with needChangePhone=true and
     * toPcUnfreeze=true, the phone change still runs.
     */
    private void executeButtonClick() {
        if (needChangePhone) {
            toChangePhone();
        } else if (toPcUnfreeze) {
            exit();
        } else {
            toUnfreeze();
        }
    }

    private void toUnfreeze() {
        SNFundUnfreezeManager.getInstance().unFreeze(getActivity());
    }

    private void toChangePhone() {
        SNFundUnfreezeManager.getInstance().changePhone(getActivity());
    }


    /**
     * Result code 2 tells the caller the screen was left without unfreezing. The activity closes
     * without reporting to SNFundUnfreezeManager.
     */
    private void exit() {
        getActivity().setResult(2);
        getActivity().finish();
    }


}
