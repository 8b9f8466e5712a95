/*
 * Lets the user search for an account and pick one, reporting the pick through
 * OnAccountSelectListener. Once the views exist, processLogic wires up the list and, 200 ms later,
 * fetches all accounts with an empty keyword. A search sends the typed name as the request's
 * userName header. Replies reach mHandler, which puts an all-accounts entry with an empty code
 * ahead of the results and hands the list to the adapter. The full list is kept in mCacheData, and
 * clearing the box or tapping the delete icon shows it again without a new request.
 */
package com.mivaro.proprietary.ui.report.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.report.BeiTieUserInfoBean;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.response.report.GetBeiTieUserInfoResponse;
import com.mivaro.proprietary.ui.adapter.report.AccountListAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountSelectFragment extends Fragment implements View.OnClickListener,
        TextWatcher{

    private static final String TAG = AccountSelectFragment.class.getSimpleName();
    private EditText mAccountEt;
    public OnAccountSelectListener mOnAccountSelectListener;
    private DelImgView mDelImgView;
    private ZsRecyclerView mRecyclerView;
    private AccountListAdapter mAdapter;
    private TextView mSearchTv;
    private Context mContext;
    //防止重复网络请求，缓存数据
    private List<BeiTieUserInfoBean.ZsBiUserInfoBean> mCacheData = new ArrayList<>();
    /**
     * Runs on the Looper of the thread that builds the fragment, and the response parser built in
     * getBeiTieUserInfo is given this handler. On a success message whose list is non-null it
     * always adds the all-accounts entry first, so even an empty server list gives one row.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case ZsHandleMessage.GET_BEI_TIE_USER_INFO_SUCCESS:
                    if (msg.obj instanceof BeiTieUserInfoBean) {
                        List<BeiTieUserInfoBean.ZsBiUserInfoBean> list = ((BeiTieUserInfoBean) msg.obj).getZsBiUserInfo();
                        if (list != null) {
                            BeiTieUserInfoBean.ZsBiUserInfoBean allAccount = new BeiTieUserInfoBean.ZsBiUserInfoBean("",
                                    mContext.getString(R.string.purchase_all_account));
                            List<BeiTieUserInfoBean.ZsBiUserInfoBean> cacheList = new ArrayList<>();
                            // An empty server list shows only the all-accounts row and leaves
                            // mCacheData untouched, so a later search with an empty box still goes
                            // to the network.
                            if (list.size() == 0) {
                                cacheList.add(allAccount);
                            } else {
                                cacheList.add(allAccount);
                                cacheList.addAll(list);
                                // Only a reply that arrives while the box is empty replaces the
                                // cache, and a reply to a typed search is shown but not cached. If
                                // the user types before the initial fetch returns, that fetch is
                                // not cached either.
                                if (TextUtils.isEmpty(mAccountEt.getText().toString())) {
                                    mCacheData.clear();
                                    mCacheData.addAll(cacheList);
                                }
                            }

                            // The adapter gets the text in the box when the reply arrives, not the
                            // keyword that was sent.
                            mAdapter.addData(cacheList, mAccountEt.getText().toString());
                        }
                    }
                    break;
                default:
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the all-accounts label, the layout manager and the request, and never cleared.
        mContext = context;
    }

    public static Fragment newInstance() {

        Fragment fragment = new AccountSelectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_select, container, false);
        mAccountEt = view.findViewById(R.id.account);
        mDelImgView = view.findViewById(R.id.img_delete_name);
        mRecyclerView = view.findViewById(R.id.rv_account);
        mSearchTv = view.findViewById(R.id.btn_search);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // processLogic needs the views found in onCreateView, so it runs only after they exist.
        processLogic();
    }

    private void processLogic() {
        mAdapter = new AccountListAdapter();
        mAccountEt.addTextChangedListener(this);
        mDelImgView.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnAccountSelectListener(new AccountListAdapter.OnAccountSelectListener() {
            @Override
            public void select(String userCode, String userName) {
                // Forwards straight to the host listener, so setOnAccountSelectListener must have
                // been called first or a pick throws here.
                mOnAccountSelectListener.onAccountSelect(userCode, userName);
            }
        });
        // The initial fetch is posted to the edit text's queue with a 200 ms delay and an empty
        // keyword, so its reply fills mCacheData unless the user has typed by then.
        mAccountEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBeiTieUserInfo("");
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String name = mAccountEt.getText().toString();
                // A search with an empty box sends no request once the full list is cached. The
                // full list comes from the cache instead.
                if (!TextUtils.isEmpty(name) || mCacheData.isEmpty()) {
                    getBeiTieUserInfo(name);
                }
                break;
            case R.id.img_delete_name:
                // Clearing the text also fires onTextChanged, which hides this icon and shows the
                // cached list.
                mAccountEt.setText("");
                if (mCacheData != null) {
                    mAdapter.addData(mCacheData, "");
                }
                break;
            default:
        }
    }

    public void setOnAccountSelectListener(OnAccountSelectListener listener) {
        mOnAccountSelectListener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // The delete icon shows only while there is text, and INVISIBLE keeps its space in the
        // layout.
        if (TextUtils.isEmpty(keyword)) {
            mDelImgView.setVisibility(View.INVISIBLE);
        } else {
            mDelImgView.setVisibility(View.VISIBLE);
        }

        //输入为空时显示缓存的全部账号
        if (TextUtils.isEmpty(keyword) && mCacheData != null) {
            mAdapter.addData(mCacheData, "");
        }
    }

    public void getBeiTieUserInfo(String keyword) {
        final Map<String, String> header = new HashMap<>();
        // The keyword travels as the userName header, and the handler treats the reply to an empty
        // keyword as the full list it may cache.
        header.put("userName", keyword);

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(mContext, header,
                SuningUrl.getInstance().getBeiTieUserInfoUrl,
                1, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        GetBeiTieUserInfoResponse parser = new GetBeiTieUserInfoResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> objectRequest =
                new CustomGsonRequest<>(requestData, parser);

        // Each call queues a new request under the tag queryAllSubUserList, and this code does not
        // cancel earlier ones.
        VolleyNetService.getInstance().addRequest(objectRequest, "queryAllSubUserList");
    }

    public interface OnAccountSelectListener {
        void onAccountSelect(String userCode, String userName);
    }
}
