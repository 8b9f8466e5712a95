/*
 * Binds one RoleBean into a RecyclerView row of the role settings list. The row shows the account,
 * the nickname with a status tag icon, the selected role tags, an edit button and a freeze switch.
 * The constructor reads the logged-in user's code from shared preferences, prepares two tag
 * drawables and caches the child views in a RoleHolder; setData then fills those views on each
 * bind. Clicks never change data inside the row: the edit button posts a RoleDialogEvent and the
 * freeze switch posts a FrozenRoleEvent, both on the default EventBus. mHandler shows a toast for
 * delete-failure messages sent through getmHandler.
 */
package com.mivaro.proprietary.ui.more.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.RoleOptionsBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.common.widget.MTextView;
import com.mivaro.proprietary.common.widget.MyImageSpan;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoleSettingHolder extends RecyclerView.ViewHolder{

    /**
     * Read when the edit button is clicked, not when the row is bound, so a change made after
     * binding still reaches the next RoleDialogEvent.
     */
    private boolean superUserFlag;

    public void setSuperUserFlag(boolean superUserFlag) {
        this.superUserFlag = superUserFlag;
    }

    /**
     * Holds the child views that findViews looks up once, so setData can refill them on every bind
     * without calling findViewById again.
     */
    class RoleHolder {
        private MTextView mRoleNameTv;
        private TextView mEditRoleIv;
        private TextView mRoleEmailTv;
        private LinearLineWrapLayout mWrapLayout;
        private ImageView offImg,onImg;
        private TextView frozenTv;
        private RelativeLayout frozenLayout, frozenSwitchLayout;
    }

    protected Context mContext;

    private RoleHolder roleHolder;
    private View roleView;

    /**
     * User code of the logged-in account, read from the "user" preference. setData compares it
     * with each row's usercode to hide the freeze switch on the user's own row.
     */
    private String custNo;

    /**
     * Shared by every bind of this holder: normalDraw tags unfrozen rows and the user's own row,
     * and frozenDraw tags flag "1" and any other non-"0" flag.
     */
    private Drawable frozenDraw,normalDraw;

    /**
     * Acts only on DELETE_ROLE_FAILD and returns true for every message. The toast text is msg.obj
     * when that is a String, and otherwise the default role_delete_fail string.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.DELETE_ROLE_FAILD:
                    String message;
                    if (msg.obj instanceof String) {
                        message = (String) msg.obj;
                    } else {
                        message = mContext.getString(R.string.role_delete_fail);
                    }
                    ToastUtils.show(mContext, message);
                    break;
            }
            return true;
        }
    });

    public RoleSettingHolder(View itemView) {
        super(itemView);
        // The preference falls back to an empty string when the key is absent, so the equals call
        // in setData has a non-null receiver.
        custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
        // roleView must be assigned before the next line runs, because getContext reads the
        // context from it.
        this.roleView = itemView;
        mContext = getContext();
        normalDraw = ContextCompat.getDrawable(mContext, R.drawable.role_setting_normal_tag);
        frozenDraw = ContextCompat.getDrawable(mContext, R.drawable.role_setting_frozen_tag);
        // A Drawable's bounds start out empty, so they are set to the intrinsic size here, before
        // the drawable is placed in a span, or the tag would draw with zero size.
        normalDraw.setBounds(0, 0, normalDraw.getIntrinsicWidth(), normalDraw.getIntrinsicHeight());
        frozenDraw.setBounds(0, 0, frozenDraw.getIntrinsicWidth(), frozenDraw.getIntrinsicHeight());
        findViews(roleView);
    }

    /**
     * Rebuilds roleHolder from the given item view. The constructor calls it once.
     */
    public void findViews(View itemView) {
        roleHolder = new RoleHolder();
        roleHolder.mRoleNameTv = (MTextView) itemView.findViewById(R.id.adapter_role_name_tv);
        roleHolder.mEditRoleIv = (TextView) itemView.findViewById(R.id.adapter_edit_role_iv);
        roleHolder.mRoleEmailTv = (TextView) itemView.findViewById(R.id.adapter_role_email_tv);
        roleHolder.mWrapLayout = (LinearLineWrapLayout) itemView.findViewById(R.id.adapter_role_wrap_layout);
        roleHolder.frozenLayout = (RelativeLayout) itemView.findViewById(R.id.role_frozen_layout);
        roleHolder.frozenTv = (TextView) itemView.findViewById(R.id.role_frozen_Tv);
        roleHolder.frozenSwitchLayout = (RelativeLayout) itemView.findViewById(R.id.frozen_childLayout);
        roleHolder.onImg = (ImageView) itemView.findViewById(R.id.frozen_SwitchImg_right);
        roleHolder.offImg = (ImageView) itemView.findViewById(R.id.frozen_SwitchImg_left);
    }

    public void setData(final RoleBean roleBean) {
        roleBean.isCanDelete();
        String userName = roleBean.getUseraccount();
        final String userCode = roleBean.getUsercode();
        String nickName = roleBean.getUsernickname();
        roleBean.getFrozenFlag();
        String rolecode = roleBean.getLevel();
        final List<RoleOptionsBean> list = roleBean.getRoleList();
        // A null or empty account is shown as blank text.
        if (TextUtils.isEmpty(userName)) {
            roleHolder.mRoleEmailTv.setText("");
        } else {
            roleHolder.mRoleEmailTv.setText(userName);
        }
        // A level of "1" marks a manager. addWrapView uses this only when no role tag was added.
        boolean isManagerFlag = "1".equals(rolecode);
        addWrapView(roleHolder.mWrapLayout, list, isManagerFlag);
        //有用户编码时才设置编辑点击监听器
        if (!TextUtils.isEmpty(userCode)) {
            roleHolder.mEditRoleIv.setVisibility(View.VISIBLE);
            // A new listener is created on each bind and captures this bean, so a recycled holder
            // always edits the role it currently shows.
            roleHolder.mEditRoleIv.setOnClickListener(new RoleEditListener(roleBean));
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows without a user code
            // stay aligned.
            roleHolder.mEditRoleIv.setVisibility(View.INVISIBLE);
        }
        //非当前登录账号才展示冻结开关
        if (!(custNo.equals(roleBean.getUsercode()))) {
            roleHolder.frozenLayout.setVisibility(View.VISIBLE);
            //判断是否被冻结
            if ("0".equals(roleBean.getFrozenFlag())) {
                //未被冻结
                roleHolder.frozenSwitchLayout.setSelected(false);
                roleHolder.frozenTv.setText(mContext.getString(R.string.frozen));
                roleHolder.onImg.setVisibility(View.GONE);
                roleHolder.offImg.setVisibility(View.VISIBLE);
                MyImageSpan span = new MyImageSpan(normalDraw);
                // The span covers only index 0, so the second space stays as a gap between the
                // icon and the nickname. For example, "Li" becomes "  Li" with the icon drawn over
                // the first character.
                SpannableString spannableString = new SpannableString("  "+nickName);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                roleHolder.mRoleNameTv.setMText(spannableString);
            } else if ("1".equals(roleBean.getFrozenFlag())) {
                //被冻结
                roleHolder.frozenSwitchLayout.setSelected(true);
                roleHolder.frozenTv.setText(mContext.getString(R.string.account_freeze_one));
                roleHolder.onImg.setVisibility(View.VISIBLE);
                roleHolder.offImg.setVisibility(View.GONE);
                MyImageSpan span = new MyImageSpan(frozenDraw);
                SpannableString spannableString = new SpannableString("  "+nickName);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                roleHolder.mRoleNameTv.setMText(spannableString);
            } else {
                //其他冻结状态
                roleHolder.frozenTv.setText(mContext.getString(R.string.account_freeze_two));
                // This row is also marked selected, so tapping its switch sends "0", the same as a
                // row with flag "1".
                roleHolder.frozenSwitchLayout.setSelected(true);
                roleHolder.onImg.setVisibility(View.VISIBLE);
                roleHolder.offImg.setVisibility(View.GONE);
                MyImageSpan span = new MyImageSpan(frozenDraw);
                SpannableString spannableString = new SpannableString("  "+nickName);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                roleHolder.mRoleNameTv.setMText(spannableString);
            }
        } else {
            //不展示冻结权限布局
            roleHolder.frozenLayout.setVisibility(View.GONE);
            // On the user's own row the freeze layout is hidden and the normal tag is always used,
            // whatever the frozen flag says.
            MyImageSpan span = new MyImageSpan(normalDraw);
            SpannableString spannableString = new SpannableString("  "+nickName);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            roleHolder.mRoleNameTv.setMText(spannableString);
        }
        // Attached on every bind. The selected state set above decides which flag the click sends.
        roleHolder.frozenSwitchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too soon, so one click does not post two events.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                //发送修改冻结标识的事件
                FrozenRoleEvent event = new FrozenRoleEvent();
                event.setUserCode(userCode);
                // Selected rows (flag "1" or another non-"0" value) send "0" to unfreeze, and
                // unselected rows send "2". On the next bind, a row whose flag is "2" lands in the
                // last branch of setData with the account_freeze_two label.
                if (roleHolder.frozenSwitchLayout.isSelected()) {
                    event.setFrozenFlag("0");
                } else {
                    event.setFrozenFlag("2");
                }
                // The row does not update its own switch here. It changes only when new data is
                // bound.
                EventBus.getDefault().post(event);
            }
        });

    }

    private class RoleEditListener implements View.OnClickListener {
        RoleBean mRoleBean;

        public RoleEditListener(RoleBean roleBean) {
            mRoleBean = roleBean;
        }

        @Override
        public void onClick(View view) {
            // The listener acts only when the clicked view has the edit button's id, which is the
            // only view it is attached to.
            switch (view.getId()) {
                case R.id.adapter_edit_role_iv:
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    showEditDialog();
                    break;
            }
        }

        private void showEditDialog() {
            CommonUtils.setCustomEvent(mContext, "211001001");
            // mRoleBean was captured at bind time, while superUserFlag is the holder's value at
            // the moment of the click.
            EventBus.getDefault().post(new RoleDialogEvent(mRoleBean, superUserFlag));
        }
    }

    /**
     * 动态添加标签
     *
     * @param roleWrapLayout
     * @param list
     */
    private void addWrapView(LinearLineWrapLayout roleWrapLayout, List<RoleOptionsBean> list, boolean isManagerFlag) {
        // Clears the tags from the previous bind, since the holder is reused for other rows.
        roleWrapLayout.removeAllViews();
        if (list != null && !list.isEmpty()) {
            if (roleWrapLayout.getChildCount() != 0) {
                roleWrapLayout.removeAllViews();
            }
            // Codes "1" and "7" are skipped, and only selected roles become tags. For example, a
            // list holding code "1" and an unselected code "3" adds no tag at all.
            for (int i = 0; i < list.size(); i++) {
                String roleName = list.get(i).getRolename();
                String roleCode = list.get(i).getRolecode();
                if ("1".equals(roleCode) || "7".equals(roleCode)) {//跳过角色编码为1和7的角色
                    continue;
                }
                if (list.get(i).isSelected()) {
                    View childView;
                    // A "zsThemType" preference of true picks the red tag layout. If the
                    // preference is missing, the default layout is used.
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                        // The layout is inflated without a parent, so its XML root layout params
                        // are dropped. That is why explicit WRAP_CONTENT params are passed when
                        // the tag is added.
                        childView = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_item_view_red, null);
                    } else {
                        childView = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_item_view, null);
                    }
                    TextView childItemTv = (TextView) childView.findViewById(R.id.roleTagAdapter_itemTv);
                    childItemTv.setText(roleName);
                    ViewGroup.LayoutParams roleTagLayoutParam = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    roleWrapLayout.addView(childView, roleTagLayoutParam);
                }
            }
        }
        // When no tag was added and the level is "1", one manager tag is shown. When no tag was
        // added and the level is anything else, the whole wrap layout is hidden.
        if (roleWrapLayout.getChildCount() == 0) {//如果啥都没添加上，就尝试添加个管理员
            if (isManagerFlag) {
                // The fallback manager tag always uses the default layout, whatever the theme
                // preference says.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_item_view, null);
                TextView childItemTv = (TextView) childView.findViewById(R.id.roleTagAdapter_itemTv);
                childItemTv.setText(R.string.role_manager);
                ViewGroup.LayoutParams roleTagLayoutParam = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                roleWrapLayout.addView(childView, roleTagLayoutParam);
                roleWrapLayout.setVisibility(View.VISIBLE);
            } else {//啥也别显示啊
                roleWrapLayout.setVisibility(View.GONE);
            }
        } else {
            roleWrapLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads from roleView, so it is valid only after the constructor has assigned that field.
     */
    public Context getContext() {
        return roleView.getContext();
    }

    /**
     * Lets other code post DELETE_ROLE_FAILD messages, which are then shown as a toast using this
     * row's context.
     */
    public Handler getmHandler() {
        return mHandler;
    }

}
