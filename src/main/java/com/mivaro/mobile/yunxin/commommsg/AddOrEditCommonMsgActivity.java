/*
 * Screen for creating a new saved phrase or editing an existing one. The launching intent sets the
 * mode: a valid CommonMsgEntity under EXTRA_KEY_COMMON_MSG means edit, and anything else means
 * add. updateView runs once during setup and then on every text change. It keeps the finish
 * button's enabled state and the length counter in step with the trimmed input, and cuts overlong
 * text. Tapping finish inserts or updates the phrase through DataBaseManager and closes the
 * screen.
 */
package com.mivaro.mobile.yunxin.commommsg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

/**
 * 添加或编辑常用语页面
 */
public class AddOrEditCommonMsgActivity extends SuningBaseActivity implements View.OnClickListener {

    /**
     * Intent key under which a CommonMsgEntity is passed in for edit mode;
     * ManagerCommonMsgActivity uses it when opening this screen.
     */
    public static final String EXTRA_KEY_COMMON_MSG = "EXTRA_KEY_COMMON_MSG";

    private TextView mTvFinish;

    private EditText mEtCommonWords;
    private TextView mTvLength;

    /**
     * The phrase being edited, or null in add mode; after initView it is non-null only when the
     * passed entity passed isValid.
     */
    private CommonMsgEntity mCommonMsgEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_add_common_msg, true);

        initView();
    }

    private void initView() {
        // 标题栏
        findViewById(R.id.base_view_header).setBackgroundResource(android.R.color.white);

        // 返回
        LinearLayout mLlContainer = (LinearLayout) findViewById(R.id.btn_back);
        mLlContainer.setVisibility(View.VISIBLE);
        mLlContainer.setOnClickListener(this);

        // 添加&编辑
        TextView mTvTitle = (TextView) findViewById(R.id.title);
        mTvTitle.setVisibility(View.VISIBLE);

        Intent intent = this.getIntent();
        String commonMsg = "";
        if (intent != null && intent.hasExtra(EXTRA_KEY_COMMON_MSG)) {
            mCommonMsgEntity = intent.getParcelableExtra(EXTRA_KEY_COMMON_MSG);
            // An extra that fails isValid (negative id, or null or empty text) is dropped, so the
            // screen falls back to add mode with an empty field and the add title.
            if (mCommonMsgEntity != null && mCommonMsgEntity.isValid()) {
                commonMsg = mCommonMsgEntity.getCommonMsg();
            } else {
                mCommonMsgEntity = null;
            }
        }

        mTvTitle.setText(getString(mCommonMsgEntity == null ?
                R.string.yx_common_words_add : R.string.yx_common_words_edit));

        // 完成
        mTvFinish = (TextView) findViewById(R.id.tx_title_calcel);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvFinish.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.yx_common_msg_text_finish));
        mTvFinish.setText(getString(R.string.yx_finish));
        mTvFinish.setOnClickListener(this);

        // 编辑框
        mEtCommonWords = (EditText) findViewById(R.id.et_common_words);
        // The text is set before the watcher is attached, so this does not trigger updateView; the
        // explicit call below sets up the initial button and counter state instead.
        mEtCommonWords.setText(commonMsg);

        mTvLength = (TextView) findViewById(R.id.tv_length);

        updateView();

        mEtCommonWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateView();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mEtCommonWords.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();

        } else if (id == R.id.tx_title_calcel) {
            // Saving uses the trimmed text; if it is empty nothing is written, but the screen
            // still closes.
            String commonMsg = mEtCommonWords.getText().toString().trim();
            if (!TextUtils.isEmpty(commonMsg)) {
                if (mCommonMsgEntity == null) {
                    CommonMsgEntity commonMsgEntity = new CommonMsgEntity();
                    // Only new phrases get a timestamp here; the edit branch keeps whatever
                    // updateTime the passed entity already carries.
                    commonMsgEntity.setUpdateTime(System.currentTimeMillis());
                    commonMsgEntity.setCommonMsg(commonMsg);
                    DataBaseManager.insertCommonMsg(getApplicationContext(), commonMsgEntity);

                } else {
                    mCommonMsgEntity.setCommonMsg(commonMsg);
                    DataBaseManager.updateCommonMsg(getApplicationContext(), mCommonMsgEntity);
                }
            }
            finish();
        }
    }

    private void updateView() {
        // In add mode finish is enabled for any non-blank text; in edit mode the trimmed text must
        // also differ from the stored phrase, so an unchanged phrase or one differing only in
        // surrounding spaces cannot be re-saved.
        String commonMsg = mEtCommonWords.getText().toString().trim();
        // 完成按钮可用状态处理
        mTvFinish.setEnabled(mCommonMsgEntity == null ?
                !TextUtils.isEmpty(commonMsg) :
                !TextUtils.isEmpty(commonMsg) && !commonMsg.equals(mCommonMsgEntity.getCommonMsg()));
        mTvLength.setTextColor(0xFF666666);
        if (TextUtils.isEmpty(commonMsg)) {
            mTvLength.setText("0/" + 500);
        } else {
            int length = commonMsg.length();
            // Example: 510 trimmed characters. The field is replaced by the first 499, which fires
            // the watcher again and briefly shows 499/500 in grey. Control then returns here and
            // the counter ends as 500/500 in red. Because the cut is taken from the trimmed
            // string, leading spaces are dropped as well.
            if (length >= 500) {
                // 过长截断
                int maxLength = 500 - 1;
                String subString = commonMsg.substring(0, maxLength);
                mEtCommonWords.setText(subString);
                // setText moves the cursor, so it is put back at the end of the shortened text so
                // typing can continue from there.
                mEtCommonWords.setSelection(subString.length());
                length = 500;
                mTvLength.setTextColor(Color.RED);
            }
            // 长度提示
            mTvLength.setText(length + "/500");
        }
    }
}
