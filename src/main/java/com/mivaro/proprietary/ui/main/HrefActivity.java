/*
 * Handles a link opened from outside the app: it reads the intent's data URI, starts another
 * screen and finishes. A link with a "proDetail" path segment is stored and the user goes to
 * MainActivity or InitialActivity. With no stored user, InitialActivity receives the link.
 * Otherwise, a path of two or more segments restarts the incoming intent through
 * FourPagerController with query values as extras, and a shorter path opens an order list or
 * InitialActivity. Any exception falls back to InitialActivity.
 */
package com.mivaro.proprietary.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.AppManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.splash.InitialActivity;

import java.util.List;

public class HrefActivity extends Activity {

    /**
     * The intent's data URI, null when the activity is launched without one.
     */
    Uri data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Runs on every launch, before the link is parsed.
            AppManager.getInstance(this).updateDataToFlutter();

            Intent intent = getIntent();
            data = intent.getData();

            List<String> paths = null;
            String query = null;

            if(data != null){
                paths = data.getPathSegments();
                query = data.getQuery();
            }

            // A null URI leaves paths null and skips this branch. The whole link string is saved
            // under "fourthPage".
            if(paths != null && paths.contains("proDetail")){
                ZSGlobleData.getInstance().mSharePref.setString("fourthPage",data.toString());

                // MainActivity is reused if ActManager reports it is alive; otherwise the app
                // starts from InitialActivity.
                if (ActManager.getInstance().hasCurrentActivity(MainActivity.class)) {
                    startActivity(new Intent(this , MainActivity.class));
                } else {
                    startActivity(new Intent(this , InitialActivity.class));
                }

                finish();
                return;
            }

            //如果没有登陆，直接进入初始页
            String userId = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            // An empty or missing "user" value counts as logged out.
            if (TextUtils.isEmpty(userId)) {
                Intent i = new Intent(this , InitialActivity.class);

                if (paths != null && paths.size() > 1) {
                    // Segments are indexed from 0. For a path like /a/index the second segment is
                    // "index", so InitialActivity starts without the link. Any other second
                    // segment, or a path of zero or one segments, passes the link on.
                    if ("index".equals(paths.get(1))) {

                    } else {
                        i.setData(data);
                    }

                } else {
                    i.setData(data);
                }

                startActivity(i);
                finish();
                return;
            }

            //是否是新版订单
            boolean switch_option = ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false);

            //常规流程,有地址了，
            if (paths != null && paths.size() > 1) {

                // The Intent that launched this activity goes to the controller and is then
                // extended and started. Values missing from the query are stored as null extras.
                FourPagerController.getInstance(this).switchFourPagerActivity(intent);

                String productCode = data.getQueryParameter("productCode");
                String barCode = data.getQueryParameter("barCode");
                String fromPage = data.getQueryParameter("fromPage");
                String shopCode = data.getQueryParameter("shopCode");
                intent.putExtra("extra_product_code", productCode);
                intent.putExtra("extra_bar_code", barCode);
                intent.putExtra("extra_from_page", fromPage);
                intent.putExtra("extra_shopcode", shopCode);
                intent.putExtra("extra_from_href", true);
                startActivity(intent);

            } else {
                //没有地址
                if (paths != null && paths.size() > 1) {

                    Intent detailIntent = new Intent(this , InitialActivity.class);
                    startActivity(detailIntent);
                } else {

                    //首先判断query中是否包含所需要的内容
                    if (!TextUtils.isEmpty(query) && query.contains("shenhejieguo")) {

                        Intent orderListIntent;

                        //开关打开时进入查询订单页
                        if (switch_option) {

                            orderListIntent = new Intent(this , OrderListActivity.class);
                        } else {

                            orderListIntent = new Intent(this , CenterOrderListActivity.class);
                        }
                        orderListIntent.putExtra("extra_from_href", true);
                        // setFlags replaces any existing flags. FORWARD_RESULT passes a pending
                        // result request from the caller on to the list screen.
                        orderListIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(orderListIntent);

                    } else {

                        startActivity(new Intent(this , InitialActivity.class));
                    }
                }
            }
            // Every path that did not return early finishes here.
            finish();

        } catch (Exception e) {
            // On any exception the error is reported, InitialActivity opens and this activity
            // finishes.
            CommonUtils.setExceptionData(e);
            startActivity(new Intent(this , InitialActivity.class));
            finish();
        }
    }
}
