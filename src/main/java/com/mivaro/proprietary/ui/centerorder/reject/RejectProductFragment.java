/*
 * Lets the user pick items of an order to reject and send them with a reason. onCreate requests
 * the order's items for the gcOrderNo and custNo in the arguments, and BaseHandler relays replies
 * to handleMessage, which loads them into RejectProductAdapter. Adapter callbacks for single items
 * and package headers update the shared checkedNum list and checkedCount counter. These drive the
 * tip text and whether the reject button is enabled. That button opens ProductRejectDialogFragment
 * as a child; its reason triggers onSubmitRejectReason, and a successful reply posts an
 * UpdataAduitEvent and closes this dialog.
 */
package com.mivaro.proprietary.ui.centerorder.reject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.centerorder.RejectBean;
import com.mivaro.proprietary.common.model.centerorder.RejectOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.response.centerorder.RejectItemResponse;
import com.mivaro.proprietary.response.centerorder.RejectProductResponse;
import com.mivaro.proprietary.ui.adapter.centerorder.reject.NormalRejectViewHolder;
import com.mivaro.proprietary.ui.adapter.centerorder.reject.PackageTitleRejectViewHolder;
import com.mivaro.proprietary.ui.adapter.centerorder.reject.RejectProductAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.fragment.event.UpdataAduitEvent;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择驳回商品界面
 */
public class RejectProductFragment extends AppCompatDialogFragment implements View.OnClickListener,
        ProductRejectDialogFragment.SubmitRejectReasonListener, NormalRejectViewHolder.OnNormalItemClickListener,
        PackageTitleRejectViewHolder.OnPackageItemClickListener {

    private ImageView rejectCancelIv;
    private ZsRecyclerView zsRecyclerView;
    private RejectProductAdapter rejectProductAdapter;
    private TextView rejectTipTv, rejectProductTv;
    private LinearLayout rejectLlyt;
    private String gcOrderNo;
    /**
     * Read from the arguments only to choose the value carried by the UpdataAduitEvent after a
     * successful rejection.
     */
    private String pageType;
    private String custNo;
    private BaseHandler baseHandler;
    /**
     * Counts selections, not item numbers. Checking a package header adds one here however many
     * items it contains, so it can differ from checkedNum.size().
     */
    private int checkedCount = 0;
    /**
     * Item numbers sent as gcItemNoList on submit. Being an ArrayList, it can hold the same number
     * more than once, and remove drops only the first copy.
     */
    private ArrayList<String> checkedNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
        baseHandler = new BaseHandler(this);
        checkedNum = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            gcOrderNo = bundle.getString("gcOrderNo");
            custNo = bundle.getString("custNo");
            pageType = bundle.getString("pageType");
            // Fired before onCreateView binds the views; the reply reaches the adapter only
            // through handleMessage.
            queryOrderItem(gcOrderNo, custNo);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_product_reject, container);
        rejectCancelIv = view.findViewById(R.id.reject_cancel_iv);
        zsRecyclerView = view.findViewById(R.id.product_recyclerview);
        zsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rejectTipTv = view.findViewById(R.id.reject_tip_tv);
        rejectProductTv = view.findViewById(R.id.reject_product_tv);
        // When the stored zsThemType flag is true, the reject button gets an alternate background
        // drawable.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            rejectProductTv.setBackgroundResource(R.drawable.blue_btn_enable_red);
        }
        rejectProductAdapter = new RejectProductAdapter(getActivity());
        rejectProductAdapter.setOnNormalItemClickListener(this);
        rejectProductAdapter.setOnPackageItemClickListener(this);
        zsRecyclerView.setAdapter(rejectProductAdapter);

        rejectCancelIv.setOnClickListener(this);
        rejectProductTv.setOnClickListener(this);
        // Starts disabled; only the item click callbacks enable it, once checkedCount is above
        // zero.
        rejectProductTv.setEnabled(false);
        rejectLlyt = view.findViewById(R.id.reject_llyt);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rejectLlyt.getLayoutParams();
        // Fixes the panel to 65% of Constants.screenHeight, truncated to whole pixels: a 1920 px
        // height gives 1248.
        layoutParams.height = (int) (Constants.screenHeight * 0.65f);
        rejectLlyt.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsProcessor.onResume(this,"",getString(R.string.ssa_pageid_315),null);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(this, "", "", getString(R.string.ssa_pageid_315), "");
    }

    public void queryOrderItem(String gcOrderNo, String custNo) {
        Map<String, String> map = new HashMap<>();
        map.put("gcOrderNo", gcOrderNo);
        map.put("custNo", custNo);
        map.put("callback", "queryOrderItem");
        // Follows the same pattern as the detail query: parameters plus a callback name, the
        // cookie preferences and an expected RejectOrderBean type. RejectProductResponse delivers
        // the result to baseHandler.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(getContext(), map, SuningUrl.getInstance().queryOrderItemUrl, 0, RejectOrderBean.class, ZSGlobleData.getInstance().mSharePref);
        RejectProductResponse jsonBaseResponse = new RejectProductResponse(baseHandler, baseCookieRequestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(baseCookieRequestData, jsonBaseResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryOrderItem");
    }

    /**
     * Called on the main thread through BaseHandler, both for the item query and for the reject
     * submission.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ZsHandleMessage.REJECT_PRODUCT_RESPONSE_SUC:
                if (msg.obj instanceof List) {
                    // The element type is not verified; only the List check guards this cast.
                    List<RejectOrderBean.DataBean.ItemListBean> rejectInfoList = (List<RejectOrderBean.DataBean.ItemListBean>) msg.obj;
                    rejectProductAdapter.updateRejectInfo(rejectInfoList);
                    rejectProductAdapter.notifyDataSetChanged();
                }
                break;
            case ZsHandleMessage.REJECT_PRODUCT_RESPONSE_Fail:
                if (msg.obj instanceof String) {
                    String info = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance(), info);
                } else {
                    ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.neterror_check_net));
                }
                break;
            // A query failure and a submit failure get the same handling: the server's text when
            // it is a String, otherwise a generic network message.
            case ZsHandleMessage.REJECT_ITEM_Fail:
                if (msg.obj instanceof String) {
                    String info = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance(), info);
                } else {
                    ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.neterror_check_net));
                }
                break;
            case ZsHandleMessage.REJECT_ITEM_SUC:
                if (msg.obj instanceof String) {
                    String info = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance(), info);
                }
                // Any pageType other than "1", including a missing one, posts "0";
                // TextUtils.equals tolerates null.
                if (TextUtils.equals(pageType, "1")) {
                    final UpdataAduitEvent updataAduitEvent = new UpdataAduitEvent("1");
                    EventBus.getDefault().post(updataAduitEvent);
                } else {
                    final UpdataAduitEvent updataAduitEvent = new UpdataAduitEvent("0");
                    EventBus.getDefault().post(updataAduitEvent);
                }
                // Dismisses only on success. On failure the dialog stays open with checkedNum
                // unchanged, so the same selection can be submitted again.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reject_cancel_iv:
                dismissAllowingStateLoss();
                break;
            case R.id.reject_product_tv:
                // Uses the child fragment manager so the reason dialog belongs to this fragment.
                // Each tap adds a fresh instance.
                final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                final ProductRejectDialogFragment productRejectDialogFragment = new ProductRejectDialogFragment();
                // Registers this fragment so that onSubmitRejectReason receives the entered
                // reason.
                productRejectDialogFragment.setSubmitRejectReasonListener(this);
                fragmentTransaction.add(productRejectDialogFragment, "productRejectDialogFragment");
                fragmentTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitRejectReason(String reason) {
        // The body carries gcOrderNo, custNo, gcItemNoList built from checkedNum in selection
        // order, and rejectReason.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("gcOrderNo", gcOrderNo);
            jsonObject.put("custNo", custNo);
            for (String s : checkedNum) {
                jsonArray.put(s);
            }
            jsonObject.put("gcItemNoList", jsonArray);
            jsonObject.put("rejectReason", reason);
        } catch (JSONException e) {
            // A JSON failure is logged and reported, and the request is still sent with whatever
            // fields were put before it.
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
        // Unlike the item query, the parameters map is null and the JSON string is passed as the
        // request body. RejectItemResponse routes the reply through baseHandler.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(getContext(), null, SuningUrl.getInstance().rejectItemUrl, 1, JSONObject.class, ZSGlobleData.getInstance().mSharePref,jsonObject.toString());
        RejectItemResponse jsonBaseResponse = new RejectItemResponse(baseHandler, baseCookieRequestData);
        CustomJsonRequest gsonRequest = new CustomJsonRequest(baseCookieRequestData, jsonBaseResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "SubmitRejectReason");
    }

    /**
     * Called by the adapter when an item row is toggled. A non-empty gcItemNoList stands for all
     * of the row's item numbers and replaces gcItemNo. Example: checking a row with list [A, B]
     * adds A and B to checkedNum but raises checkedCount by one.
     */
    @Override
    public void onNormalItemClick(boolean checked,String gcItemNo,ArrayList<String> gcItemNoList) {
        if (rejectProductAdapter != null) {
            // Refreshes rows before the state below changes; the adapter redraws from its own
            // beans.
            rejectProductAdapter.notifyDataSetChanged();
            if (checked) {
                if(gcItemNoList!=null && !gcItemNoList.isEmpty()){
                    checkedNum.addAll(gcItemNoList);
                }else {
                    checkedNum.add(gcItemNo);
                }
                checkedCount++;
            } else {
                if(gcItemNoList!=null && !gcItemNoList.isEmpty()){
                    // removeAll takes out every copy of the listed numbers, while remove below
                    // takes out just one.
                    checkedNum.removeAll(gcItemNoList);
                }else{
                    checkedNum.remove(gcItemNo);
                }
                checkedCount--;
            }
            rejectTipShow();
        }
        // Evaluated even when the adapter is null, so the button follows the last known count.
        if (checkedCount > 0) {
            rejectProductTv.setEnabled(true);
        } else {
            rejectProductTv.setEnabled(false);
        }
    }

    /**
     * While at least one selection exists, shows the count in the reject_product_tip format; at
     * zero it hides the tip.
     */
    private void rejectTipShow(){
        if (checkedCount > 0) {
            rejectTipTv.setVisibility(View.VISIBLE);
            rejectTipTv.setText(String.format(BaseApplication.getInstance().getString(R.string.reject_product_tip), checkedCount));
        } else {
            rejectTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a package header toggle. The count moves by one, then every bean with product type 4
     * whose combination code matches gets the same checked state, and its item number is added or
     * removed. Example: a package code shared by three items raises checkedCount by 1 and
     * checkedNum by 3.
     */
    @Override
    public void onPackageItemClick(boolean checked, String combinationCode) {
        if (rejectProductAdapter != null) {
            if (checked) {
                checkedCount++;
            } else {
                checkedCount--;
            }
            rejectTipShow();
            // The loop edits the adapter's own beans, so the refresh afterwards shows the new
            // check marks.
            List<RejectBean> rejectBeanList = rejectProductAdapter.getRejectBeanList();
            if (rejectBeanList != null && !rejectBeanList.isEmpty()) {
                for (RejectBean rejectBean : rejectBeanList) {
                    if (rejectBean.getProductType() == 4) {
                        RejectOrderBean.DataBean.ItemListBean itemListBean = (RejectOrderBean.DataBean.ItemListBean) rejectBean.getBean();
                        if (TextUtils.equals(combinationCode, itemListBean.getCombinationCode())) {
                            itemListBean.setChecked(checked);
                            if(checked){
                                checkedNum.add(itemListBean.getGcItemNo());
                            }else{
                                checkedNum.remove(itemListBean.getGcItemNo());
                            }
                        }
                    }
                }
                rejectProductAdapter.notifyDataSetChanged();
            }
        }
        if (checkedCount > 0) {
            rejectProductTv.setEnabled(true);
        } else {
            rejectProductTv.setEnabled(false);
        }
    }


    /**
     * Static and holding the fragment only weakly, so queued replies do not keep a dismissed
     * dialog alive. Messages that arrive after the fragment is collected are dropped.
     */
    public static class BaseHandler extends Handler {
        private WeakReference<RejectProductFragment> weakReference;

        BaseHandler(RejectProductFragment fragment) {
            weakReference = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }
}
