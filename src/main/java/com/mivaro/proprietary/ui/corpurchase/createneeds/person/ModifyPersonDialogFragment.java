/*
 * Shows a dialog form (name, phone, remark) for adding one person or editing one. The mode and
 * prefilled values come only from the arguments read in onCreate. One shared TextWatcher enables
 * the save button only while the name and phone fields are non-empty. On save, onClick checks name
 * length, phone format and phone uniqueness against the passed list, then hands a new
 * NeedsPersonItemDto to the listener. The dialog does not dismiss itself after a save. A listener
 * has to be set through setModifyListener beforehand, or the result is dropped.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import java.util.ArrayList;

public class ModifyPersonDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private ImageView closeImg;
    private TextView titleTv;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText beizhuEdit;
    private TextView submitTv;

    /**
     * Set in onAttach and used for the validation toasts.
     */
    private Context context;
    /**
     * Existing persons from the "person" argument, used only for the duplicate-phone check. It
     * stays null when there are no arguments.
     */
    private ArrayList<NeedsPersonItemDto> arrayList;

    /**
     * The empty defaults keep setText from receiving null in edit mode when a key is missing.
     */
    private String nameStr = "";
    private String phoneStr = "";
    private String beizhuStr = "";
    /**
     * Defaults to false, so with no arguments the dialog opens in edit mode.
     */
    private boolean isAdd;

    private ModifyPersonDialogFragment.ModifyListener modifyListener;
    /**
     * Index in arrayList of the row being edited. It becomes -1 when the argument key is missing,
     * so no row is excluded from the duplicate check.
     */
    private int currentEditPos;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setModifyListener(ModifyListener modifyListener) {
        this.modifyListener = modifyListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default.
        if (bundle != null) {
            isAdd = bundle.getBoolean("isAdd");
            nameStr = bundle.getString("name", "");
            beizhuStr = bundle.getString("beizhu", "");
            phoneStr = bundle.getString("phone", "");
            arrayList = bundle.getParcelableArrayList("person");
            currentEditPos = bundle.getInt("currentEditPos", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_needs_person, null);

        titleTv = (TextView) view.findViewById(R.id.addNeedsPerson_title);
        nameEdit = (EditText) view.findViewById(R.id.addNeedsPerson_nameEdt);
        phoneEdit = (EditText) view.findViewById(R.id.addNeedsPerson_phoneEdt);
        beizhuEdit = (EditText) view.findViewById(R.id.addNeedsPerson_beizhuEdt);
        closeImg = (ImageView) view.findViewById(R.id.addNeedsPerson_closeImg);
        submitTv = (TextView) view.findViewById(R.id.addNeedsPerson_save);

        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemType) {
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }

        LimitSpecialClass lsc = new LimitSpecialClass();

        // Name and remark reject emoji and stop at 20 characters. The phone field gets no filter
        // here.
        nameEdit.setFilters(new InputFilter[]{lsc.getEmojiFilter(),
                new InputFilter.LengthFilter(20)});
        beizhuEdit.setFilters(new InputFilter[]{lsc.getEmojiFilter(),
                new InputFilter.LengthFilter(20)});

        // The listeners are added before the prefill, so each setText below also runs
        // afterTextChanged.
        nameEdit.addTextChangedListener(watcher);
        phoneEdit.addTextChangedListener(watcher);
        beizhuEdit.addTextChangedListener(watcher);

        if (!isAdd) {
            titleTv.setText("编辑提报人");
            nameEdit.setText(nameStr);
            phoneEdit.setText(phoneStr);
            beizhuEdit.setText(beizhuStr);
            submitTv.setText("编辑");
            // Runs after the prefill so that it overrides the watcher's result: save starts
            // enabled even if a prefilled name or phone is empty.
            submitTv.setEnabled(true);
        } else {
            // In add mode save stays disabled until both name and phone have text.
            submitTv.setEnabled(false);
        }

        closeImg.setOnClickListener(this);
        submitTv.setOnClickListener(this);

        // Opening the keyboard is posted with a 200 ms delay through the view's queue instead of
        // being done inside onCreateView.
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.openSoftInput(nameEdit);
            }
        }, 200);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addNeedsPerson_closeImg:
                // The watchers are detached before dismissing. dismissAllowingStateLoss does not
                // throw if the state has already been saved.
                nameEdit.removeTextChangedListener(watcher);
                phoneEdit.removeTextChangedListener(watcher);
                beizhuEdit.removeTextChangedListener(watcher);
                this.dismissAllowingStateLoss();
                break;
            case R.id.addNeedsPerson_save:
                // A second tap within the fast-click window is ignored silently.
                if (CommonUtils.isFastClick()){
                    return;
                }
                // The length counts spaces too: "A" is rejected with a toast, while "AB" or "A "
                // passes on to the phone check.
                if (nameEdit.getText().toString().length() < 2) {
                    ToastUtils.show(context, "提报人姓名不能小于2位");
                    return;
                }
                if (!StringUtils.checkingPhone(phoneEdit.getText().toString())) {
                    ToastUtils.show(context, "请检查电话号码");
                    return;
                }
                // In add mode, any existing row with the same phone rejects the save.
                if (isAdd) {
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (phoneEdit.getText().toString().equals(arrayList.get(i).getUserPhone())) {
                                ToastUtils.show(context, "已维护过同样的电话号码");
                                return;
                            }
                        }
                    }
                } else {
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            // The edited row itself is skipped. Editing row 2 and keeping its own
                            // phone passes, but a phone equal to row 0's is rejected.
                            if (phoneEdit.getText().toString().equals(arrayList.get(i).getUserPhone()) && currentEditPos != i) {
                                ToastUtils.show(context, "已维护过同样的电话号码");
                                return;
                            }
                        }
                    }
                }

                // The new dto carries only these three fields. Nothing else from the original list
                // item is copied.
                NeedsPersonItemDto dto = new NeedsPersonItemDto();
                dto.setUserName(nameEdit.getText().toString());
                dto.setUserPhone(phoneEdit.getText().toString());
                dto.setRemark(beizhuEdit.getText().toString());
                // The dialog stays open whether or not a listener is set.
                if (modifyListener != null) {
                    modifyListener.modify(dto, isAdd, currentEditPos);
                }
                break;
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The remark is ignored here, and whitespace-only text counts as non-empty, so "  " in
            // both fields enables save.
            if (!TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(phoneEdit.getText().toString())) {
                submitTv.setEnabled(true);
            } else {
                submitTv.setEnabled(false);
            }
        }
    };

    /**
     * Receives the new dto, the mode, and the edit index, which is -1 when the argument was
     * absent.
     */
    public interface ModifyListener {
        void modify(NeedsPersonItemDto dto, boolean isAdd, int CurrentPos);
    }
}
