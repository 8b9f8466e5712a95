/*
 * Shows a dialog for editing which roles one user holds, using the RoleBean and superUserFlag
 * passed in the arguments, and reports the result through RoleEditListener. onCreateView registers
 * with EventBus, reads the arguments, then runs initView and initData; initData builds one
 * checkable row per visible role option and applies linked-selection rules between role codes on
 * every tap. optionsBeans and checkBoxList are parallel lists, so index j in one always matches
 * index j in the other. On confirm, the checked codes are written back into the same RoleBean and
 * passed to editParams together with the phone text and a change flag. The listener must be set
 * before the view is created, because initData can call getSuperMangerPhone.
 */
package com.mivaro.proprietary.ui.more.role;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.RoleOptionsBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks for the cancel icon and the confirm button, which setListener wires up; role rows
 * use their own anonymous listeners.
 */
public class RoleEditDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private RoleBean mRoleBean;
    /**
     * Holds only the role options that passed the filters in initData, in display order, so it can
     * be shorter than mRoleBean's role list.
     */
    private List<RoleOptionsBean> optionsBeans;
    private TextView mSelectTv;
    private boolean isContainSuperManager;
    private RoleEditListener mEditListener;
    private List<CheckedImageView> checkBoxList;
    private Context mContext;
    private EditText rolePhoneEdit;
    private TextView roleTipTv;
    private ScrollView scrollLayout;

    public void setmEditListener(RoleEditListener editListener) {
        this.mEditListener = editListener;
    }

    public void dialogDismiss() {
        dismissAllowingStateLoss();
    }

    private ImageView popRoleSettingCancelIv;   //身份定制弹框取消icon
    private TextView popRoleSettingConfirmBtn;  //身份定制弹框确定button
    private LinearLineWrapLayout gridLayout;
    private TextView popRoleNameTv, popRoleAccountTv;
    private boolean superUserFlag;  //当前登录用户是否是超级管理员
    /**
     * Holds the last number delivered to showPhoneNum; on confirm it is compared with the edited
     * text to detect a changed phone.
     */
    private String phoneNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before initData runs, so a phone number posted after initData calls
        // getSuperMangerPhone can reach showPhoneNum; onDestroy unregisters.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.activity_pop_role_setting, null);
        Bundle arguments = getArguments();
        // With no arguments the inflated view is returned empty, and cancel and confirm get no
        // click handling because setListener runs inside initView.
        if (arguments != null) {
            mRoleBean = arguments.getParcelable("roleBean");
            superUserFlag = arguments.getBoolean("superUserFlag");
            initView(view);
            initData();
        }
        return view;
    }

    private void initView(View view) {
        popRoleNameTv = view.findViewById(R.id.pop_role_name_tv);
        popRoleAccountTv = view.findViewById(R.id.pop_role_account_tv);
        popRoleSettingCancelIv = view.findViewById(R.id.pop_role_setting_cancel_iv);
        popRoleSettingConfirmBtn = view.findViewById(R.id.pop_role_setting_confirm_btn);
        mSelectTv = view.findViewById(R.id.pop_role_select_info_tv);
        roleTipTv = view.findViewById(R.id.role_tip_tv);
        rolePhoneEdit = view.findViewById(R.id.role_phone_edit);
        gridLayout = (LinearLineWrapLayout) view.findViewById(R.id.ll_grid_auto_align);
        scrollLayout = view.findViewById(R.id.scroll_layout);
        setListener();

        //change app theme
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            popRoleSettingConfirmBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
        }
    }

    /**
     * Fills a row with the role name and an introduction chosen by role code; codes not in the
     * switch keep the layout's default introduction text. Code 8 also hides the row's divider
     * view.
     */
    private View getChildGridView(RoleOptionsBean child) {

        final View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_role_edit_item, null);
        TextView mRoleTipTv = (TextView) childView.findViewById(R.id.grid_cb_role);
        TextView mRoleTipsTv = (TextView) childView.findViewById(R.id.grid_cb_role_tips);
        View line = childView.findViewById(R.id.role_line);
        mRoleTipTv.setText(child.getRolename());
        switch (child.getRolecode()) {
            case "2":
                mRoleTipsTv.setText(getString(R.string.role_introduce_2));
                break;
            case "3":
                mRoleTipsTv.setText(getString(R.string.role_introduce_3));
                break;
            case "4":
                mRoleTipsTv.setText(getString(R.string.role_introduce_4));
                break;
            case "5":
                mRoleTipsTv.setText(getString(R.string.role_introduce_5));
                break;
            case "6":
                mRoleTipsTv.setText(getString(R.string.role_introduce_6));
                break;
            case "8":
                mRoleTipsTv.setText(getString(R.string.role_introduce_8));
                line.setVisibility(View.GONE);
                break;
        }
        return childView;
    }

    /**
     * True when the code-8 option was already selected when the dialog opened; confirm compares
     * the current state against it to choose superFlag.
     */
    private boolean isSelectedSuperManager;

    private void initData() {

        String userAccount = mRoleBean.getUseraccount();
        String userName = mRoleBean.getUsernickname();

        popRoleNameTv.setText(TextUtils.isEmpty(userName) ? "" : userName);
        popRoleAccountTv.setText(TextUtils.isEmpty(userAccount) ? "" : userAccount);

        // A null or empty role list builds no rows and leaves optionsBeans null, which confirm and
        // getRoleOption both tolerate.
        if (mRoleBean != null && mRoleBean.getRoleList() != null
                && !mRoleBean.getRoleList().isEmpty()) {
            optionsBeans = new ArrayList<>();
            checkBoxList = new ArrayList<>();
            String userType = mRoleBean.getUsertype();
            // User type "1" also hides code 6 rows and makes codes 2 and 3 mutually exclusive in
            // the click handler.
            if ("1".equals(userType)) {
                mSelectTv.setText(R.string.role_setting_can_not_select_same_time);
                mSelectTv.setVisibility(View.VISIBLE);
            } else {
                mSelectTv.setVisibility(View.GONE);
            }
            for (int i = 0; i < mRoleBean.getRoleList().size(); i++) {
                final RoleOptionsBean roleOptionBean = mRoleBean.getRoleList().get(i);
                final String roleCode = roleOptionBean.getRolecode();
                // Rows are skipped before anything is added to either list, so the two lists stay
                // index-aligned.
                if ("1".equals(roleCode) || "7".equals(roleCode)) {  //1、7 直接屏蔽掉
                    continue;
                }
                if ("6".equals(roleCode) && "1".equals(userType)) {
                    continue;
                }
                // 超级管理员选项只在当前用户是超级管理员且机构编码不为 "0" 时显示
                if ("8".equals(roleCode) && !(superUserFlag && !TextUtils.equals(mRoleBean.getOrgcode(), "0"))) {
                    continue;
                }
                final View childView = getChildGridView(roleOptionBean);
                final CheckedImageView checkBox = (CheckedImageView) childView.findViewById(R.id.grid_cb_role_check);

                //红色风格下，更换checkbox
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    checkBox.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shopping_child_check_box_red));
                }
                final RelativeLayout layout = childView.findViewById(R.id.role_layout);
                //默认打开，判断已选中，还是未选中
                if (roleOptionBean.isSelected()) {
                    roleOptionBean.setChecked(true);
                    checkBox.setChecked(true);
                } else {
                    roleOptionBean.setChecked(false);
                    checkBox.setChecked(false);
                }
                if ("8".equals(roleCode) && roleOptionBean.isSelected()) {
                    isSelectedSuperManager = true;
                }
                if ("8".equals(roleCode)) {
                    isContainSuperManager = true;
                }
                optionsBeans.add(roleOptionBean);
                checkBoxList.add(checkBox);
                // Each tap flips the clicked row, then applies the rules below in order, looking
                // up related rows by code in optionsBeans.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = !checkBox.isChecked();
                        checkBox.setChecked(checked);
                        roleOptionBean.setChecked(checked);
                        // Checking code 8 asks the listener for that user's phone, then shows the
                        // tip and the phone field. The loop finds the code-8 row, which is the
                        // clicked row itself, and stops at the first match.
                        if (checked && "8".equals(roleCode)) {
                            mEditListener.getSuperMangerPhone(mRoleBean.getUsercode());
                            for (int j = 0; j < optionsBeans.size(); j++) {
                                if ("8".equals(optionsBeans.get(j).getRolecode())) {
                                    optionsBeans.get(j).setChecked(true);
                                    checkBoxList.get(j).setChecked(true);
                                    roleTipTv.setVisibility(View.VISIBLE);
                                    rolePhoneEdit.setVisibility(View.VISIBLE);
                                    // Posted so the scroll runs after the newly visible views are
                                    // laid out; scrolling at once would not reach them.
                                    scrollLayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                        // Unchecking code 8 hides the phone field and closes the keyboard. Because
                        // confirm validates the phone only when the field is visible, an unchecked
                        // code 8 skips that check.
                        if (!checked && "8".equals(roleCode)) {
                            for (int j = 0; j < optionsBeans.size(); j++) {
                                if ("8".equals(optionsBeans.get(j).getRolecode())) {
                                    optionsBeans.get(j).setChecked(false);
                                    checkBoxList.get(j).setChecked(false);
                                    roleTipTv.setVisibility(View.GONE);
                                    rolePhoneEdit.setVisibility(View.GONE);
                                    CommonUtils.closeKeybord(rolePhoneEdit, getActivity());
                                    break;
                                }
                            }
                        }
                        // Checking code 6 also checks code 3. The next rule unchecks code 6
                        // whenever code 3 is unchecked, so code 6 is never left checked after a
                        // tap that clears code 3.
                        if (checked && "6".equals(roleCode)) {
                            for (int j = 0; j < optionsBeans.size(); j++) {
                                if ("3".equals(optionsBeans.get(j).getRolecode())) {
                                    optionsBeans.get(j).setChecked(true);
                                    checkBoxList.get(j).setChecked(true);
                                    break;
                                }
                            }
                        }
                        if (!checked && "3".equals(roleCode)) {
                            for (int j = 0; j < optionsBeans.size(); j++) {
                                if ("6".equals(optionsBeans.get(j).getRolecode())) {
                                    optionsBeans.get(j).setChecked(false);
                                    checkBoxList.get(j).setChecked(false);
                                    break;
                                }
                            }
                        }
                        // For user type "1", checking code 2 while code 3 is checked clears code
                        // 3, and the reverse also holds. Code 6 rows are skipped for this type, so
                        // the rule that code 6 checks code 3 cannot undo this.
                        if ("1".equals(userType)) {
                            if ("2".equals(roleCode)) {
                                for (int j = 0; j < optionsBeans.size(); j++) {
                                    if (checked && "3".equals(optionsBeans.get(j).getRolecode())
                                            && optionsBeans.get(j).isChecked()) {
                                        optionsBeans.get(j).setChecked(false);
                                        checkBoxList.get(j).setChecked(false);
                                        break;
                                    }
                                }
                            } else if ("3".equals(roleCode)) {
                                for (int j = 0; j < optionsBeans.size(); j++) {
                                    if (checked && "2".equals(optionsBeans.get(j).getRolecode())
                                            && optionsBeans.get(j).isChecked()) {
                                        optionsBeans.get(j).setChecked(false);
                                        checkBoxList.get(j).setChecked(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
                gridLayout.addView(childView);

            }

            // Runs after the loop so a role that started selected fetches the phone once and shows
            // the field straight away; showPhoneNum fills in the text later.
            if (isSelectedSuperManager) {
                mEditListener.getSuperMangerPhone(mRoleBean.getUsercode());
                roleTipTv.setVisibility(View.VISIBLE);
                rolePhoneEdit.setVisibility(View.VISIBLE);
            }
        } else {
            mSelectTv.setVisibility(View.GONE);

        }
    }

    private void setListener() {
        popRoleSettingCancelIv.setOnClickListener(this);
        popRoleSettingConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_role_setting_cancel_iv://身份编辑取消按钮
                CommonUtils.setCustomEvent(mContext, "211001006");
                dialogDismiss();
                break;
            case R.id.pop_role_setting_confirm_btn://身份编辑确定按钮
                CommonUtils.setCustomEvent(mContext, "211001007");
                String phoneNum = rolePhoneEdit.getText().toString();
                // The phone is validated only while the field is shown, which is only while code 8
                // is checked. On an empty or invalid number a toast appears and the dialog stays
                // open.
                boolean visible = rolePhoneEdit.getVisibility() == View.VISIBLE;
                if (visible) {
                    if (TextUtils.isEmpty(phoneNum) || !StringUtils.checkingPhone(phoneNum)) {
                        ToastUtils.show(mContext, mContext.getString(R.string.input_correct_mobile_phone));
                        return;
                    }
                }

                // Example: code 8 was unselected and is now checked gives "2"; it was selected and
                // is now unchecked gives "1". If it was selected and is still checked, the result
                // is "3" only when a number was delivered earlier and the typed one differs.
                // Otherwise superFlag stays "".
                String superFlag = "";
                for (int i = 0; optionsBeans != null && i < optionsBeans.size(); i++) {
                    if ("8".equals(optionsBeans.get(i).getRolecode())) {
                        if (!isSelectedSuperManager && optionsBeans.get(i).isChecked()) {//原来未选中，现在选中
                            superFlag = "2";
                            break;
                        } else if (isSelectedSuperManager && !optionsBeans.get(i).isChecked()) {//原来选中，现在未选中
                            superFlag = "1";
                            break;
                        } else if (isSelectedSuperManager && optionsBeans.get(i).isChecked()) {//原来选中，现在也选中，但手机号是改过的

                            // The local phoneNum is the typed text and this.phoneNum is the
                            // delivered one. A null or empty delivered number never produces "3".
                            if (!TextUtils.isEmpty(this.phoneNum) && !phoneNum.equals(this.phoneNum)) {
                                superFlag = "3";
                                break;
                            }
                        }
                    }
                }
                // getRoleOption changes mRoleBean in place before it is handed over, and the
                // dialog is dismissed only after the listener returns.
                mEditListener.editParams(getRoleOption(), phoneNum, superFlag);
                dialogDismiss();

                break;
        }

    }

    /**
     * EventBus delivers any String posted on the default bus to this method while the dialog is
     * registered; it fills the field and records the number for the change check on confirm.
     */
    @Subscribe
    public void showPhoneNum(String phoneNum) {
        rolePhoneEdit.setText(phoneNum);
        this.phoneNum = phoneNum;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取选中的角色参数
     */
    private RoleBean getRoleOption() {
        // Starts with a comma and appends each checked code followed by a comma, then drops the
        // final character. Example: codes 2 and 5 checked gives ",2,5," and then ",2,5". With none
        // checked, "," becomes "".
        StringBuilder builder = new StringBuilder();
        builder.append(",");
        if (optionsBeans != null && !optionsBeans.isEmpty()) {
            for (int i = 0; i < optionsBeans.size(); i++) {
                if (optionsBeans.get(i).isChecked()) {
                    builder.append(optionsBeans.get(i).getRolecode());
                    builder.append(",");
                    // These beans are the same objects as in mRoleBean's role list, so checked
                    // roles become selected there too, and unchecked roles stop being selected.
                    optionsBeans.get(i).setSelected(true);
                } else {
                    optionsBeans.get(i).setSelected(false);
                }

            }
        }

        mRoleBean.setRoleOption(builder.substring(0, builder.length() - 1));
        return mRoleBean;
    }


    /**
     * Callbacks to the host: editParams receives the updated bean, the typed phone and superFlag.
     * getSuperMangerPhone receives the user's code; in this dialog the phone field is filled only
     * through showPhoneNum.
     */
    public interface RoleEditListener {
        void editParams(RoleBean roleBean, String phoneNum, String superFlag);

        void getSuperMangerPhone(String usercode);
    }


}
