package com.mivaro.mobile.paysdk.kernel.base;

import androidx.fragment.app.Fragment;

/**
 * 内核页面的 Fragment 基类
 */
public class BaseFragment extends Fragment {
}
