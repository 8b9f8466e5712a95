/*
 * Wraps the cart fragment in its own screen. processLogic adds a CartFragment with "fromActivity"
 * set to true into the container view. Every exit through finish reports RESULT_OK to the caller.
 */
package com.mivaro.proprietary.ui.cart;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class CartActivity extends BaseAppcompatActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cart);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void processLogic() {
        CartFragment cartFragment = new CartFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromActivity", true);
        cartFragment.setArguments(bundle);
        transaction.add(R.id.container, cartFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    //处理返回键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the whole activity, so this key never pops the fragment
        // transaction that was added to the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so every path through finish, including the back
        // key, reports RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
