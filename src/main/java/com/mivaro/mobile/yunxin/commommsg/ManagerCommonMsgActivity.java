/*
 * Screen listing all saved phrases for editing and deleting. The list comes from CommonMsgAdapter
 * and is reloaded in onResume, so changes made in AddOrEditCommonMsgActivity show up on return. A
 * tap opens the editor with the entity as an intent extra. A long press opens a two-item menu: its
 * edit choice does the same as a tap, and its delete choice removes the row from the database and
 * reloads the list at once.
 */
package com.mivaro.mobile.yunxin.commommsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.view.adapter.YXBaseAdapter;
import com.mivaro.mobile.yunxin.common.view.adapter.YXEmptyViewAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.plugin.EbuyResManager;

/**
 * 管理常用语页面
 */
public class ManagerCommonMsgActivity extends SuningBaseActivity implements View.OnClickListener {

    private RecyclerView mRvCommonWords;

    private CommonMsgAdapter mCommonMsgAdapter;

    /**
     * Menu labels for the long-press dialog; the handler treats index 0 as edit and index 1 as
     * delete, so reordering the labels swaps the actions.
     */
    private static final String[] COMMON_WORDS_MENUS = new String[]{"编辑", "删除"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_manager_common_msg, true);

        initView();
    }

    private void initView() {
        // 标题栏
        findViewById(R.id.base_view_header).setBackgroundResource(android.R.color.white);

        // 返回
        LinearLayout mLlContainer = (LinearLayout) findViewById(R.id.btn_back);
        mLlContainer.setVisibility(View.VISIBLE);
        mLlContainer.setOnClickListener(this);

        // 管理
        TextView mTvTitle = (TextView) findViewById(R.id.title);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.yx_common_words_manager));

        // 常用语列表
        mRvCommonWords = (RecyclerView) findViewById(R.id.rv_common_words);
        mRvCommonWords.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayout.VERTICAL, false));

        // Adapter
        View emptyView = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.yx_common_msg_item_empty, mRvCommonWords, false);
        // Any exception while setting the empty-list icon is swallowed, leaving the placeholder
        // without an icon.
        try {
            // 空数据图标
            emptyView.findViewById(R.id.iv_empty).setBackgroundResource(EbuyResManager.getResId(100006));
        } catch (Exception e) {
        }

        mCommonMsgAdapter = new CommonMsgAdapter();
        mCommonMsgAdapter.setOnItemClickListener(new YXBaseAdapter.OnItemClickListener<CommonMsgEntity>() {
            @Override
            public void onItemClick(CommonMsgEntity commonMsgEntity) {
                // Entities failing isValid are ignored here; the editor would otherwise drop such
                // an extra and open in add mode.
                if (commonMsgEntity != null && commonMsgEntity.isValid()) {
                    // 跳转编辑页面
                    Intent intent = new Intent(mThat, AddOrEditCommonMsgActivity.class);
                    intent.putExtra(AddOrEditCommonMsgActivity.EXTRA_KEY_COMMON_MSG, commonMsgEntity);
                    mThat.startActivity(intent);
                }
            }
        });

        mCommonMsgAdapter.setOnItemLongClickListener(new YXBaseAdapter.OnItemLongClickListener<CommonMsgEntity>() {
            @Override
            public void onItemLongClick(final CommonMsgEntity commonMsgEntity) {
                if (commonMsgEntity != null && commonMsgEntity.isValid()) {
                    // The entity is captured as final so the menu callback acts on the row that
                    // was long-pressed.
                    displayListOpDialog(COMMON_WORDS_MENUS, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position is the menu index, matching the order of
                            // COMMON_WORDS_MENUS.
                            if (position == 0) {
                                // 编辑
                                Intent intent = new Intent(mThat, AddOrEditCommonMsgActivity.class);
                                intent.putExtra(AddOrEditCommonMsgActivity.EXTRA_KEY_COMMON_MSG, commonMsgEntity);
                                mThat.startActivity(intent);

                            } else if (1 == position) {
                                // 删除
                                DataBaseManager.deleteCommonMsg(getApplicationContext(), commonMsgEntity.getId());

                                mCommonMsgAdapter.loadCommonMsg(getApplicationContext());
                            }
                        }
                    });
                }
            }
        });

        mRvCommonWords.setAdapter(new YXEmptyViewAdapter(mCommonMsgAdapter, emptyView));
    }

    @Override
    public void onResume() {
        // Reloading on every resume also covers the first display after onCreate and picks up
        // edits saved in the editor.
        super.onResume();
        // 加载常用语数据
        mCommonMsgAdapter.loadCommonMsg(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        }
    }
}
