package com.mivaro.proprietary.ui.corpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.corpurchase.createneeds.detail.ModifySubmitTimesDialog;
import com.mivaro.proprietary.ui.corpurchase.createneeds.person.ModifyPersonDialogFragment;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Group-purchase plans: how often a submitter may submit (kept within 1..max), and adding a submitter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CorpurchaseDialogsTest {

    @Test
    public void timesAreClampedAndSentForThePlan() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        ModifySubmitTimesDialog dialog = new ModifySubmitTimesDialog();
        Bundle args = new Bundle();
        args.putString("scmSubmitMaxTimes", "5");
        args.putString("assistNo", "A100");
        dialog.setArguments(args);
        dialog.setDialogSubmitListener((assistNo, times) -> sent.add(assistNo + ":" + times));
        dialog.show(host.getSupportFragmentManager(), "times");
        ShadowLooper.idleMainLooper();
        EditText timesEt = dialog.getDialog().findViewById(R.id.edittext_submittimes);
        assertEquals("请输入1-5之间的次数", timesEt.getHint().toString());

        timesEt.setText("9");
        assertEquals("5", timesEt.getText().toString());
        assertEquals("提交次数范围为1-5次", ShadowToast.getTextOfLatestToast());
        timesEt.setText("0");
        assertEquals("1", timesEt.getText().toString());

        timesEt.setText("3");
        AccountScreens.tap(dialog.getDialog().findViewById(R.id.dialog_confirm_button));
        assertEquals("A100:3", sent.get(0));
        assertTrue(dialog.isAdded());

        timesEt.setText("");
        AccountScreens.tap(dialog.getDialog().findViewById(R.id.dialog_confirm_button));
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void submitterNeedsANameAPhoneAndANewNumber() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        NeedsPersonItemDto existing = new NeedsPersonItemDto();
        existing.setUserPhone("13900000001");
        ArrayList<NeedsPersonItemDto> persons = new ArrayList<>();
        persons.add(existing);
        Bundle args = new Bundle();
        args.putBoolean("isAdd", true);
        args.putParcelableArrayList("person", persons);
        List<NeedsPersonItemDto> added = new ArrayList<>();
        ModifyPersonDialogFragment dialog = new ModifyPersonDialogFragment();
        dialog.setArguments(args);
        dialog.setModifyListener((dto, isAdd, pos) -> added.add(dto));
        dialog.show(host.getSupportFragmentManager(), "person");
        ShadowLooper.idleMainLooper();
        EditText name = dialog.getDialog().findViewById(R.id.addNeedsPerson_nameEdt);
        EditText phone = dialog.getDialog().findViewById(R.id.addNeedsPerson_phoneEdt);
        android.view.View save = dialog.getDialog().findViewById(R.id.addNeedsPerson_save);
        assertFalse(save.isEnabled());

        name.setText("A");
        phone.setText("123");
        AccountScreens.tap(save);
        assertEquals("提报人姓名不能小于2位", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        AccountScreens.tap(save);
        assertEquals("请检查电话号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000001");
        AccountScreens.tap(save);
        assertEquals("已维护过同样的电话号码", ShadowToast.getTextOfLatestToast());
        assertTrue(added.isEmpty());

        phone.setText("13900000002");
        AccountScreens.tap(save);
        assertEquals("张三", added.get(0).getUserName());
        assertEquals("13900000002", added.get(0).getUserPhone());
    }
}
