package com.mivaro.mobile.paysdk.kernel.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * 带标题栏的支付页面：标题、左侧返回、一个放 Fragment 的容器
 */
public class BaseActivity extends AppCompatActivity {

    protected TextView mTitleView;

    protected View mHeadLeftBtn;

    protected RelativeLayout mHeadLayout;

    protected Button mHeadRightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_base);
        mHeadLayout = (RelativeLayout) findViewById(R.id.paysdk_head_layout);
        mTitleView = (TextView) findViewById(R.id.title);
        mHeadLeftBtn = findViewById(R.id.btn_back);
        mHeadRightBtn = (Button) findViewById(R.id.paysdk_head_right_btn);
        mHeadLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setHeadTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setHeadTitle(String title) {
        mTitleView.setText(title);
    }

    public void setHeadBackground(int colorRes) {
        mHeadLayout.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 替换左侧按钮的点击；null 时隐藏按钮
     */
    public void setHeadLeftBtn(View.OnClickListener listener) {
        if (listener == null) {
            mHeadLeftBtn.setVisibility(View.GONE);
        } else {
            mHeadLeftBtn.setVisibility(View.VISIBLE);
            mHeadLeftBtn.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右侧的文字按钮
     */
    public void setHeadRightBtn(int resId, View.OnClickListener listener) {
        mHeadRightBtn.setText(resId);
        mHeadRightBtn.setOnClickListener(listener);
        mHeadRightBtn.setVisibility(View.VISIBLE);
    }

    public void dismissHeadLeftBtn() {
        mHeadLeftBtn.setVisibility(View.GONE);
    }

    public void initFragment(Fragment fragment) {
        initFragment(fragment, fragment.getClass().getSimpleName());
    }

    public void initFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.paysdk_fragment_container, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.paysdk_fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
