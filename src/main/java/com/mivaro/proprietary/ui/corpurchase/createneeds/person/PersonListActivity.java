/*
 * Shows the people linked to the assist number passed in the intent, and lets the user add one
 * through a dialog, delete one by long press, or open a search screen. Every server call goes
 * through the presenter, which answers by calling showPersonList, refreshData or removeData.
 * totalList is the single list the adapter draws from, so it is changed in place and each change
 * is followed by the matching adapter notification. A deletion needs currentDeleteIndex set before
 * removeData runs. The EventBus registration made in processLogic is undone in onDestroy, and each
 * count change is posted as an UpdateNeedsPersonNumEvent.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.corpurchase.PersonAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateNeedsPersonNumEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateSearchPersonEvent;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 采购人员列表
 */

public class PersonListActivity extends BaseAppcompatActivity implements IPersonListView {
    private TextView addTv;
    private ZsRecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * Read from the "assistNo" intent extra and passed as the activity id to every presenter call;
     * it stays null if the intent has no such extra.
     */
    private String assistNo;

    private PersonAdapter personAdapter;
    /**
     * The adapter is built on this same instance, so it is cleared and refilled rather than
     * replaced.
     */
    private ArrayList<NeedsPersonItemDto> totalList;
    /**
     * Kept so that refreshData(true) can dismiss the add dialog once the server confirms the add.
     */
    private ModifyPersonDialogFragment dialogFragment;
    /**
     * Set either by the long-press confirm or by a search event, and read by removeData.
     */
    private int currentDeleteIndex;

    private IPersonListPersonPresenter presenter;


    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_activity_person_manager));
        initBase(this.getString(R.string.corpurchase_person_title), "", "", "", true, true);
        // Needed for searchUpdateInfo to receive UpdateSearchPersonEvent; paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (null != intent) {
            assistNo = intent.getStringExtra("assistNo");
        }

        // Created before the first query so that the callbacks never find it null.
        totalList = new ArrayList<>();
        // The presenter calls showPersonList on both query success and failure, and that method
        // closes this dialog.
        showProgressDialog("", true);
        presenter = new PersonListPresenterImpl(this);
        presenter.queryPersonList(assistNo);

        mRightImgBtn.setBackgroundResource(R.drawable.icon_category);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_needs_person_list);
    }

    @Override
    protected void findViewById() {
        addTv = findViewById(R.id.needsPerson_addBtn);
        recyclerView = findViewById(R.id.needsPerson_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.needs_item_divider);
        // Sets the divider drawable's bounds to its intrinsic width and height before it is handed
        // to the decoration.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);

        noDataLayout = findViewById(R.id.needsPerson_noDataLayout);
        // When the stored "zsThemType" flag is true, the add button gets the red background;
        // otherwise the layout's default is kept.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            addTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        addTv.setOnClickListener(this);
        mRightImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Repeated taps within the fast-click window are dropped for both buttons.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.head_right_btn:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSearchPerson", true);
                // The search screen gets the current list, the assist number and the search flag
                // through the router path.
                bundle.putParcelableArrayList("personList", totalList);
                bundle.putString("assistNo", assistNo);
                ARouterUtils.navigation("/activity/corpurchaseSearchHistory", bundle);
                break;
            case R.id.needsPerson_addBtn:
                // Adding is capped at 200: with 200 or more people a toast is shown and no dialog
                // opens.
                if (null != totalList && totalList.size() >= 200) {
                    ToastUtils.show(getApplicationContext(), R.string.corpurchase_more_than_200);
                    return;
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                dialogFragment = new ModifyPersonDialogFragment();
                dialogFragment.setModifyListener(new ModifyPersonDialogFragment.ModifyListener() {
                    @Override
                    public void modify(NeedsPersonItemDto needsPersonItemDto, boolean isConfirm, int position) {
                        // Only a confirm sends the add request. The dialog stays open until an
                        // ADD_PERSON_SUCCESS reaches refreshData(true).
                        if (isConfirm) {
                            getActivity().showProgressDialog("", true);
                            presenter.addPerson(assistNo, needsPersonItemDto.getUserName(), needsPersonItemDto.getUserPhone(), needsPersonItemDto.getRemark());
                        }
                    }
                });
                Bundle dialogArgs = new Bundle();
                dialogArgs.putBoolean("isAdd", true);
                // The dialog receives the current list under the key "person".
                dialogArgs.putParcelableArrayList("person", totalList);
                dialogFragment.setArguments(dialogArgs);
                fragmentTransaction.add(dialogFragment, "ModifyPersonDialogFragment");
                // Commits even if the activity state has already been saved, so the dialog can
                // still appear in that case.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public PersonListActivity getActivity() {
        return this;
    }

    @Override
    public Context getMyContext() {
        return getApplicationContext();
    }

    @Override
    public void showPersonList(ArrayList<NeedsPersonItemDto> list) {
        closeProgressDialog();
        // When an adapter already exists, the old rows are reported removed before the list is
        // cleared and the new rows reported inserted after it is refilled. For example, 3 old rows
        // and 5 new ones give notifyItemRangeRemoved(0,3) followed by
        // notifyItemRangeInserted(0,5).
        if(null != personAdapter && !totalList.isEmpty()) {
            personAdapter.notifyItemRangeRemoved(0,totalList.size());
        }
        totalList.clear();
        if(null != list && !list.isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            totalList.addAll(list);
            // The adapter is created only on the first non-empty result; later results reuse it.
            if(null == personAdapter) {
                personAdapter = new PersonAdapter(getActivity(),totalList);
                personAdapter.setListener(onClickListener);
                recyclerView.setAdapter(personAdapter);
            } else {
                personAdapter.notifyItemRangeInserted(0,totalList.size());
            }
            // A count event is posted only when the result is non-empty; an empty or failed query
            // only switches to the no-data layout.
            UpdateNeedsPersonNumEvent updateNeedsPersonNumEvent = new UpdateNeedsPersonNumEvent();
            updateNeedsPersonNumEvent.setPersonNum(totalList.size());
            EventBus.getDefault().post(updateNeedsPersonNumEvent);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * Built as a field initializer, so it already exists when showPersonList first attaches the
     * adapter.
     */
    private PersonAdapter.OnClickListener onClickListener = new PersonAdapter.OnClickListener() {


        @Override
        public void onLongItemClick(final int pos) {
            // Ignores a long press while the activity is finishing or when the position falls
            // outside the list.
            if(isFinishing() || null == totalList || totalList.isEmpty() || pos<0 || pos >= totalList.size()) {
                return;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ConfirmDialogFragment newFragment = new ConfirmDialogFragment();
            newFragment.setCloseIvVisibility(false);
            newFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
                @Override
                public void submit() {
                    // The pressed position is stored only on confirm, and the person's id is read
                    // from totalList at that moment, so removeData later removes that same index.
                    currentDeleteIndex = pos;
                    showProgressDialog("", false);
                    presenter.removePerson(assistNo, totalList.get(pos).getId());
                }
            });
            newFragment.setContentText(getString(R.string.corpurchase_delete_current_person));
            ft.add(newFragment, "delete");
            ft.commitAllowingStateLoss();
        }
    };

    @Override
    public void refreshData(boolean isAdd) {
        if (isAdd) {
            if (null != dialogFragment) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        presenter.queryPersonList(assistNo);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void removeData() {
        // Only the upper bound is checked here. For example, index 2 with 3 items passes (2 <= 2),
        // and index 3 with 3 items does nothing. The adapter is told about the removal before the
        // item is taken out of totalList.
        if(currentDeleteIndex <= totalList.size() -1 && null != personAdapter) {
            personAdapter.notifyItemRemoved(currentDeleteIndex);
            totalList.remove(currentDeleteIndex);
            // The new count is posted after every local removal, including the one that empties
            // the list.
            UpdateNeedsPersonNumEvent updateNeedsPersonNumEvent = new UpdateNeedsPersonNumEvent();
            updateNeedsPersonNumEvent.setPersonNum(totalList.size());
            EventBus.getDefault().post(updateNeedsPersonNumEvent);

            if(totalList.isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 从查询history回来的消息
     * @param event
     */
    @Subscribe
    public void searchUpdateInfo(UpdateSearchPersonEvent event) {
        // Only events whose type is 0 are acted on. Their position becomes the delete index and is
        // removed locally, without any server call.
        if(event == null || event.getMsgType() != 0) {
            return;
        }
        currentDeleteIndex = event.getModifyPos();
        removeData();
    }

}
