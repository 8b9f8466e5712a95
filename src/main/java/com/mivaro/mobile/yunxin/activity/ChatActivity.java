package com.mivaro.mobile.yunxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.view.adapter.YXBaseAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service chat, opened by YunXinUtils.launchChat*: the consulted product or order (extra
 * comeFrompage "fourGoodpage" / "orderconsult") as a card that can be sent, the conversation, the
 * input (pre-filled from extra sendMsg).
 */
public class ChatActivity extends SuningBaseActivity implements View.OnClickListener {

    private static final String TAG = "ChatActivity";

    private final List<String> mMessages = new ArrayList<>();
    private ChatAdapter mAdapter;
    private RecyclerView mRvMessages;
    private EditText mEtInput;
    private TextView mTvCard;
    private String mCardMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_chat, true);

        Intent intent = getIntent();
        SuningLog.i(TAG, "bizSeq = " + intent.getStringExtra("bizSeq") + " bizCode = " + intent.getStringExtra("bizCode"));

        LinearLayout back = (LinearLayout) findViewById(R.id.btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.yx_chat_title);

        TextView tip = (TextView) findViewById(R.id.yx_chat_tip);
        tip.setVisibility(YXBaseChatService.isLogin() ? View.GONE : View.VISIBLE);

        mTvCard = (TextView) findViewById(R.id.yx_chat_card);
        mCardMsg = buildCardMsg(intent);
        if (TextUtils.isEmpty(mCardMsg)) {
            findViewById(R.id.yx_chat_card_layout).setVisibility(View.GONE);
        } else {
            mTvCard.setText(mCardMsg);
        }
        findViewById(R.id.yx_chat_card_send).setOnClickListener(this);

        mRvMessages = (RecyclerView) findViewById(R.id.yx_chat_list);
        mRvMessages.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatAdapter();
        mRvMessages.setAdapter(mAdapter);
        if (YXBaseChatService.isLogin()) {
            mMessages.addAll(YXBaseChatService.getSession().getConversation());
            mAdapter.setData(mMessages);
        }

        mEtInput = (EditText) findViewById(R.id.yx_chat_input);
        String sendMsg = intent.getStringExtra("sendMsg");
        if (!TextUtils.isEmpty(sendMsg)) {
            mEtInput.setText(sendMsg);
            mEtInput.setSelection(sendMsg.length());
        }
        findViewById(R.id.yx_chat_send).setOnClickListener(this);
    }

    /**
     * Card text of the consulted product or order; null for a plain chat.
     */
    private String buildCardMsg(Intent intent) {
        String from = intent.getStringExtra("comeFrompage");
        if ("fourGoodpage".equals(from)) {
            String price = intent.getStringExtra("goods_price");
            return getString(R.string.yx_chat_card_product, intent.getStringExtra("goodsName"),
                    TextUtils.isEmpty(price) ? "" : price);
        } else if ("orderconsult".equals(from)) {
            return getString(R.string.yx_chat_card_order, intent.getStringExtra("orderNo"));
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.yx_chat_send) {
            String msg = mEtInput.getText().toString().trim();
            // Blank input sends nothing.
            if (!TextUtils.isEmpty(msg)) {
                sendMessage(msg);
                mEtInput.setText("");
            }
        } else if (id == R.id.yx_chat_card_send) {
            sendMessage(mCardMsg);
        }
    }

    /**
     * Sent over the IM session, whose conversation is then shown; kept on this screen alone without one.
     */
    private void sendMessage(String msg) {
        if (YXBaseChatService.isLogin()) {
            YXBaseChatService.getSession().send(msg);
            mMessages.clear();
            mMessages.addAll(YXBaseChatService.getSession().getConversation());
        } else {
            mMessages.add(msg);
        }
        mAdapter.setData(mMessages);
        mAdapter.notifyDataSetChanged();
        mRvMessages.scrollToPosition(mMessages.size() - 1);
    }

    private static class ChatAdapter extends YXBaseAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yx_chat_msg_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((TextView) holder.itemView.findViewById(R.id.tv_chat_msg)).setText(getItem(position));
        }
    }
}
