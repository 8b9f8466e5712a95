package com.mivaro.mobile.paysdk.pay.common;

import androidx.fragment.app.Fragment;

/**
 * 支付SDK的 Fragment 基类
 */
public class BaseFragment extends Fragment {
}
