/*
 * Shows the sub-user accounts returned by a network query in a list, lets the user filter them
 * with a search box and tick accounts, and reports each tick to the host activity through
 * OnAccountSelectListener. processLogic wires the adapter and starts an unfiltered query.
 * queryAllSubUserList sends the request, and handleMessage receives its success or failure message
 * and refills the adapter. The current selection is kept in stringBuilder as comma-joined user
 * codes, seeded from the "custNos" argument, and each adapter refresh marks checked rows from it.
 * A synthetic row with code "-1" at index 0 stands for all accounts and is only added while the
 * search box is empty.
 */
package com.mivaro.proprietary.ui.more.review;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.AllSubUserBean;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.response.more.QueryAllSubUserListResponse;
import com.mivaro.proprietary.ui.adapter.more.OrderAccountListAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 订单关联账户选择
 */
public class OrderAccountSelectFragment extends BaseFragment implements TextWatcher, OnCancelClickListener {

    private Context mContext;

    private EditText mAccountEt;

    private DelImgView mDelImgView;

    private RecyclerView mRecyclerView;

    private TextView mSearchTv;

    private OrderAccountListAdapter mAdapter;

    /**
     * Comma-separated user codes from the "custNos" argument; only used to seed stringBuilder.
     */
    private String custNos;

    /**
     * Full account list from the last query made with an empty search box, with the all-accounts
     * row at index 0. Search results go to the adapter directly and are never stored here, so
     * loops over this list see the unfiltered accounts even while a search is shown.
     */
    private List<UserEntityResp> userEntityRespList = new ArrayList<>();
    private String mUserType;
    /**
     * Selected user codes, each ticked code followed by a comma, e.g. "A,B," after ticking A then
     * B; the adapter reads it through setCheckedUser to mark rows.
     */
    private StringBuilder stringBuilder;

    public OnAccountSelectListener mOnAccountSelectListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host activity must implement OnAccountSelectListener, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mOnAccountSelectListener = (OnAccountSelectListener) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_pageid_298));
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mOnAccountSelectListener = null;
    }

    @Override
    protected void processLogic() {
        // Needs mRecyclerView, so it relies on findViewById having run before this.
        Bundle bundle = getArguments();
        if (bundle != null) {
            custNos = bundle.getString("custNos");
            mUserType = bundle.getString("userType");
        }
        // A missing or empty "custNos" starts with no selection; otherwise the passed string
        // becomes the initial selection unchanged.
        if (!TextUtils.isEmpty(custNos)) {
            stringBuilder = new StringBuilder(custNos);
        } else {

            stringBuilder = new StringBuilder();
        }
        mAdapter = new OrderAccountListAdapter(userEntityRespList);
        mAdapter.setUserType(mUserType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnAccountSelectListener(new OrderAccountListAdapter.OnAccountSelectListener() {
            @Override
            public void select(boolean isSelect, String code, int position) {
                //操作拼接字符串
                StringBuilder curstr = new StringBuilder();
                // Code "-1" is the all-accounts row. Ticking it empties the individual selection
                // and joins every real account code from index 1 onward (skipping the row itself)
                // into curstr, e.g. rows [-1, A, B] give "A,B"; unticking it leaves curstr empty.
                if ("-1".equals(code)) {
                    if (isSelect) {
                        stringBuilder.setLength(0);
                        curstr.setLength(0);
                        // More than one element is required because index 0 is the all-accounts
                        // row, not an account.
                        if (userEntityRespList != null && !userEntityRespList.isEmpty() && userEntityRespList.size() > 1) {
                            for (int i = 1; i < userEntityRespList.size(); i++) {
                                curstr.append(userEntityRespList.get(i).getUserCode()).append(",");
                            }
                            // Drops the trailing comma left by the loop.
                            if (curstr.length() > 1) {
                                curstr.deleteCharAt(curstr.length() - 1);
                            }

                        }
                    } else {
                        curstr.setLength(0);
                    }
                } else {//去掉“全部账户”选中后，其他单选用户的选中和取消状态
                    if (isSelect) {
                        // Each single code is appended with a trailing comma so every entry ends
                        // in ",".
                        stringBuilder.append(code).append(",");
                    } else {
                        // Padding both ends with commas lets the first and last codes match
                        // ",code,", and because the padding adds one leading character, the match
                        // index equals the code's start in stringBuilder. Example: "A,B," with B
                        // unticked searches ",A,B,," and finds 2; delete(2, 4) removes "B," and
                        // leaves "A,".
                        int IndexOf = ("," + stringBuilder + ",").indexOf("," + code + ",");
                        if (IndexOf < 0) {
                            // A code that is not in the selection is ignored and the listener is
                            // not told.
                            return;
                        } else {
                            stringBuilder.delete(IndexOf, IndexOf + code.length() + 1);
                        }
                    }
                }

                // allItemCount subtracts one for the all-accounts row; curStr is non-empty only
                // when the all row was ticked.
                if (userEntityRespList != null && !userEntityRespList.isEmpty()) {
                    mOnAccountSelectListener.onAccountSelect(isSelect, code, position, userEntityRespList.size() - 1,
                            curstr.toString());
                }
            }
        });
        // Initial load with an empty condition; the search box is still empty, so the response
        // gets the all-accounts row.
        queryAllSubUserList("");
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_account_select, null);
    }

    @Override
    protected void findViewById(View v) {
        mAccountEt = (EditText) v.findViewById(R.id.account);
        mDelImgView = (DelImgView) v.findViewById(R.id.img_delete_name);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_account);
        mSearchTv = (TextView) v.findViewById(R.id.btn_search);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_delete_name:
                // Setting empty text also fires onTextChanged. The selection is then emptied and
                // the stored full list is redrawn with no checks.
                mAccountEt.setText("");
                stringBuilder.setLength(0);
                if (userEntityRespList != null) {
                    mAdapter.setChangeStr("");
                    mAdapter.setCheckedUser(stringBuilder.toString());
                    mAdapter.setUserEntityRespList(userEntityRespList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_search:
                // An empty search box sends no query; the keyboard is closed either way.
                String searchText = mAccountEt.getText().toString();
                if (!TextUtils.isEmpty(searchText)) {
                    mAdapter.setChangeStr(searchText);
                    queryAllSubUserList(searchText);
                }
                if (getActivity() != null) {
                    CommonUtils.closeKeybord(mAccountEt, getActivity());
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        mAccountEt.addTextChangedListener(this);
        mDelImgView.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mAccountEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press sends one query.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String searchText = mAccountEt.getText().toString();
                    if (!TextUtils.isEmpty(searchText)) {
                        mAdapter.setChangeStr(searchText);
                        queryAllSubUserList(searchText);
                        if (getActivity() != null) {
                            CommonUtils.closeKeybord(mAccountEt, getActivity());
                        }
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        if (TextUtils.isEmpty(text)) {
            mDelImgView.setVisibility(View.INVISIBLE);
        } else {
            mDelImgView.setVisibility(View.VISIBLE);
        }
        // Emptying the box resets the adapter's search text and redraws the stored full list; no
        // new query is sent.
        if (TextUtils.isEmpty(text) && userEntityRespList != null) {
            mAdapter.setChangeStr("");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void cancelClick() {
        // Resets the selection string, the search text and each row's checked flag, then redraws
        // the stored list.
        stringBuilder.setLength(0);
        mAccountEt.setText("");
        if (userEntityRespList != null) {
            mAdapter.setChangeStr("");
            for (UserEntityResp userEntityResp :
                    userEntityRespList) {
                if (userEntityResp.isChecked()) {
                    userEntityResp.setChecked(false);
                }

            }
            mAdapter.setCheckedUser(stringBuilder.toString());
            mAdapter.setUserEntityRespList(userEntityRespList);
            mAdapter.notifyDataSetChanged();
        } else {
            queryAllSubUserList("");
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 请求失败，obj 为错误信息
            case ZsHandleMessage.ALL_SUB_USER_LIST_FAIL:
                // The failure message arrives in obj. An empty message falls back to the
                // no_account string, and a non-String obj shows nothing.
                if (msg.obj instanceof String) {
                    String message = (String) msg.obj;
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), message);
                    } else {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(),
                                getString(R.string.no_account));
                    }
                }
                break;
            // 请求成功，obj 为账户列表
            case ZsHandleMessage.ALL_SUB_USER_LIST_SUC:
                if (msg.obj instanceof AllSubUserBean) {
                    AllSubUserBean allSubUserBean = (AllSubUserBean) msg.obj;
                    // A null or empty result leaves the list and adapter unchanged, so a search
                    // with no matches keeps showing the previous rows.
                    if (allSubUserBean.getList() == null || allSubUserBean.getList().isEmpty()) {
                        return;
                    }
                    //输入框为空时，列表首项加入“全部账户”选项
                    if (TextUtils.isEmpty(mAccountEt.getText().toString())) {
                        UserEntityResp allUserEntity = new UserEntityResp();
                        allUserEntity.setChecked(false);
                        allUserEntity.setUserName("全部账户");
                        allUserEntity.setUserCode("-1");
                        // The list is rebuilt from scratch on each unfiltered response, so the
                        // all-accounts row appears only once.
                        userEntityRespList.clear();
                        userEntityRespList.add(allUserEntity);
                        userEntityRespList.addAll(allSubUserBean.getList());
                        mAdapter.setUserEntityRespList(userEntityRespList);
                    } else {
                        // A search result is shown in place of the list and has no "all" row.
                        mAdapter.setUserEntityRespList(allSubUserBean.getList());
                    }
                    // Checked state is taken from the current selection in stringBuilder.
                    mAdapter.setCheckedUser(stringBuilder.toString());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询用户账号
     */
    public void queryAllSubUserList(String condition) {
        // "condition" carries the search text; the unfiltered load sends an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("condition", condition);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, params,
                SuningUrl.getInstance().queryAllSubUserListUrl,
                0, AllSubUserBean.class, ZSGlobleData.getInstance().mSharePref);
        // The response object is given the fragment's base handler, and handleMessage reads the
        // ALL_SUB_USER_LIST_SUC and ALL_SUB_USER_LIST_FAIL messages.
        QueryAllSubUserListResponse queryAllSubUserListResponse = new QueryAllSubUserListResponse
                (getBaseHandler(), baseCookieRequestData
                );

        CustomGsonRequest customGsonRequest =
                new CustomGsonRequest<>(baseCookieRequestData, queryAllSubUserListResponse);

        // Queued under the tag "queryAllSubUserList".
        VolleyNetService.getInstance().addRequest(customGsonRequest, "queryAllSubUserList");
    }

    /**
     * Implemented by the host activity. position is the adapter row, allItemCount the number of
     * real accounts, and curStr the comma-joined codes when the all row is ticked, empty
     * otherwise.
     */
    public interface OnAccountSelectListener {
        public void onAccountSelect(boolean select, String code, int position, int allItemCount, String curStr);
    }
}
