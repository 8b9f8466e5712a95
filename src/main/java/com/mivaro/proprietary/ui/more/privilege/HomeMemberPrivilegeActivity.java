/*
 * Builds a fixed, non-interactive list of member privileges: one banner row, then nine rows taken
 * from two string arrays and a table of icons, shown vertically in a ZsRecyclerView. The base
 * class hooks split the setup: loadViewLayout sets the layout, findViewById binds the recycler
 * view, and processLogic fills it. processLogic uses recyclerView, so it needs findViewById to
 * have run first.
 */
package com.mivaro.proprietary.ui.more.privilege;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.HomeMemberDto;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.home.PrivilegeDetailAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMemberPrivilegeActivity extends BaseAppcompatActivity {

    private ZsRecyclerView recyclerView;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.home_member_privilege_title), "", null, null, true, false);
        recyclerView.setVisibility(View.VISIBLE);
        initAdapter();
    }

    private void initAdapter() {
        // The name and detail arrays are read by the same index as the icon table. Each must hold
        // at least nine entries, or the loop throws ArrayIndexOutOfBoundsException; any extra
        // entries are ignored.
        String[] name = getResources().getStringArray(R.array.home_member_privilege_name_array);
        String[] detail = getResources().getStringArray(R.array.home_member_privilege_detail_array);
        int[] icon = new int[]{R.drawable.zs_member_index_1, R.drawable.zs_member_index_2, R.drawable.zs_member_index_3, R.drawable.zs_member_index_4, R.drawable.zs_member_index_5, R.drawable.zs_member_index_6, R.drawable.zs_member_index_7, R.drawable.zs_member_index_8, R.drawable.zs_member_index_9};

        // Capacity 10 covers the banner plus nine items.
        List<HomeMemberDto> datas = new ArrayList<>(10);
        HomeMemberDto homeMemberDto = new HomeMemberDto();
        // The first row is flagged as the banner and carries only the background image, with no
        // title or content.
        homeMemberDto.setBanner(true);
        homeMemberDto.setResId(R.drawable.home_member_privilege_bg);
        datas.add(homeMemberDto);
        // The bound of 9 matches the length of the icon table, so row i pairs name[i], detail[i]
        // and icon[i].
        for (int i = 0; i < 9; i++) {
            HomeMemberDto itemDto = new HomeMemberDto();
            itemDto.setTitle(name[i]);
            itemDto.setContent(detail[i]);
            itemDto.setResId(icon[i]);
            datas.add(itemDto);
        }
        PrivilegeDetailAdapter adapter = new PrivilegeDetailAdapter(datas, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_member_priviege);
    }

    @Override
    protected void findViewById() {
        recyclerView = (ZsRecyclerView) findViewById(R.id.memberActivity_recyclerView);
    }

    @Override
    protected void setListener() {

    }
}
