/*
 * Shows the products that need review in a dialog, grouped by review name. onCreate parses the
 * JSON list passed in the arguments under "auditProductInfoList". It groups the items so that the
 * first of each group is flagged to show the review name, then flattens the groups into
 * auditProductInfoList. onCreateView hands that list to SubmitAuditAdapter. Tapping the confirm
 * text dismisses the dialog and then calls the OnDismissListener set by the caller, if any.
 */
package com.mivaro.proprietary.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.AuditProductInfo;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.adapter.SubmitAuditAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单-审核商品弹窗
 */

public class SubmitAuditDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private ZsRecyclerView submitAuditRecycleView;//审核商品信息
    private TextView auditConfirmTv;//确认按钮
    /**
     * Flattened, grouped list shown by the adapter; it stays null when no arguments were given,
     * which the adapter counts as zero rows.
     */
    private List<AuditProductInfo> auditProductInfoList;
    /**
     * Parsed list in its original order, before grouping.
     */
    private List<AuditProductInfo> auditProductInfos;
    private OnDismissListener onDismissListener;

	/**
	 * Callback run after the confirm tap has already dismissed the dialog.
	 */
	public interface OnDismissListener {
        void dismissClick();
    }

	
	 @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Created before parsing so an empty parse still leaves an empty, non-null list.
            auditProductInfoList = new ArrayList<>();
            String auditProductInfoStr = arguments.getString("auditProductInfoList");
            auditProductInfos = GsonUtil.jsonToList(auditProductInfoStr, AuditProductInfo.class);
            // Nothing to group; the dialog then shows no rows.
            if (auditProductInfos.isEmpty()) {
                return;
            }
            //按审核名称分组，每组第一个商品显示审核名称
            Map<String, List<AuditProductInfo>> auditProductInfoMap = new HashMap<>();
            for (AuditProductInfo auditProductInfoBean : auditProductInfos) {
                String auditName = auditProductInfoBean.getAuditName();
                if (auditProductInfoMap.containsKey(auditName)) {
                    // This local list shadows the field of the same name and holds a single group.
                    List<AuditProductInfo> auditProductInfoList = auditProductInfoMap.get(auditName);
                    if (auditProductInfoList != null && !auditProductInfoList.isEmpty()) {
                        // Later items of a group are not flagged here and keep whatever
                        // showAuditName value they were parsed with.
                        auditProductInfoList.add(auditProductInfoBean);
                    } else {
                        // Restarts the group when the stored list is null or empty, making this
                        // item its head.
                        auditProductInfoList = new ArrayList<>();
                        auditProductInfoBean.setShowAuditName(true);
                        auditProductInfoList.add(auditProductInfoBean);
                        auditProductInfoMap.put(auditName, auditProductInfoList);
                    }
                } else {
                    List<AuditProductInfo> auditProductInfoList = new ArrayList<>();
                    // The first item met for a name becomes the group head and shows the name.
                    auditProductInfoBean.setShowAuditName(true);
                    auditProductInfoList.add(auditProductInfoBean);
                    auditProductInfoMap.put(auditName, auditProductInfoList);
                }
            }
            // HashMap iteration order is unspecified, so groups may come out in any order, while
            // items within a group keep their parsed order. Example: names A, B, A give groups
            // [A1, A2] and [B1], shown as A1 A2 B1 or B1 A1 A2.
            for (Map.Entry<String, List<AuditProductInfo>> entry : auditProductInfoMap.entrySet()) {
                auditProductInfoList.addAll(entry.getValue());
            }
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_submit_audit, container, false);
        submitAuditRecycleView = (ZsRecyclerView) view.findViewById(R.id.submit_audit_recycle_view);
        //创建默认的线性LayoutManager
        submitAuditRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SubmitAuditAdapter adapter = new SubmitAuditAdapter(getActivity(), auditProductInfoList);
        submitAuditRecycleView.setAdapter(adapter);
        auditConfirmTv = (TextView) view.findViewById(R.id.audit_confirm_tv);
        //加载主题模式
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
            auditConfirmTv.setBackgroundResource(R.drawable.blue_btn_corner_red);
        }
        auditConfirmTv.setOnClickListener(this);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, allowing state loss so that a tap after the host saved its state does
        // not throw, then notifies the listener.
        dismissAllowingStateLoss();
        if (onDismissListener != null) {
            onDismissListener.dismissClick();
        }
    }
}
