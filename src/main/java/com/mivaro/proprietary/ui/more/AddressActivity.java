/*
 * Address-management screen with two tabs, delivery and pickup, sharing one list adapter.
 * processLogic reads a launch flag and a stored preference, then either queries permanent
 * addresses or, when online, delivery addresses through the presenter. The callbacks
 * setAddressBeanList and setDefaultAddressNo store the results; notifyList then shows whichever
 * list matches mCurrentTag, and tab clicks swap lists without refetching. Adding an address opens
 * an editor for a result, and any RESULT_OK reloads. A long press offers deletion through a
 * confirm dialog. findViewById must run before processLogic, which uses tabLayout and mAddNewAdTv.
 */
package com.mivaro.proprietary.ui.more;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.adapter.address.AddressListAdapter;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.address.EditPickupActivity;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.more.presenter.AddressPresenterImp;
import com.mivaro.proprietary.ui.more.view.IAdManageView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseAppcompatActivity implements IAdManageView, AddressListAdapter.OnLongClickListener {
    private TextView mAddNewAdTv;
    private AddressListAdapter mAddressListAdapter;
    private AddressPresenterImp mAddressPresenterImp;
    private XRecyclerView mAddressRecyView;
    private TextView mPeisongTagTv;
    private TextView mZitiTagTv;
    /**
     * Sent to the delivery editor as defaultAddressNo; stays null until setDefaultAddressNo is
     * called.
     */
    private String defaultAddressNo;
    private final int TAG_PEISONG = 1;
    private final int TAG_ZITI = 2;
    /**
     * Selected tab; starts on delivery, and notifyList plus the add and long-press handlers branch
     * on it.
     */
    private int mCurrentTag = TAG_PEISONG;
    /**
     * 是否从创建需求页进入，是则隐藏配送/自提标签栏
     */
    private boolean isFromCreatNeeds;
    private ColorDrawable mColorDrawable;
    /**
     * Both start null; setTagState makes the selected tab's list non-null before notifyList runs,
     * and setAddressBeanList replaces null with empty lists, so the adapter never receives null.
     */
    private List<AddressBean> mPeisongList;
    private List<AddressBean> mZitiList;
    private boolean permanentFlag;
    private LinearLayout tabLayout;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.address_manage_page));
        // The field itself is the default, and it is still false at this point.
        isFromCreatNeeds = getIntent().getBooleanExtra("fromCreateNeeds",isFromCreatNeeds);
        // When the sp_permanent_address_flag preference is true, the add button is hidden and the
        // permanent list is queried instead.
        permanentFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("sp_permanent_address_flag",false);
        if(isFromCreatNeeds){
            tabLayout.setVisibility(View.GONE);
        }
        mAddressPresenterImp = new AddressPresenterImp(this, this);
        if(permanentFlag){
            mAddNewAdTv.setVisibility(View.GONE);
            // This path skips the network check and the progress dialog that getAddressList uses.
            mAddressPresenterImp.queryPermanentAddressList();
        }else{
            getAddressList(mAddressPresenterImp);
        }

    }

    /**
     * When offline, only a toast is shown and no query is made, so the list keeps whatever it
     * already held.
     */
    private void getAddressList(AddressPresenterImp imp){
        if (NetworkUtil.isNetworkConnected(this)) {
            imp.queryDeliveryAddressList();
            showProgressDialog(getString(R.string.loading), false);
        } else {
            ToastUtils.show(this, getString(R.string. net_error_check_net_set));
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_more_address_list);
    }

    @Override
    protected void findViewById() {
        initBase(getString(R.string.address_manage), "", "", "", true, false);
        mAddNewAdTv = (TextView) this.findViewById(R.id.add_new_ad_tv);
        mAddNewAdTv.setBackgroundColor(ZSThem.getThemColor());
        mAddressRecyView = (XRecyclerView) this.findViewById(R.id.addressRecView);
        mAddressRecyView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // getIntrinsicHeight is overridden to 2 px because a plain ColorDrawable reports -1, and
        // DividerItemDecoration sizes a vertical divider from that height.
        mColorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.zsapp_color_F2F2F2)) {
            @Override
            public int getIntrinsicHeight() {
                return 2;
            }
        };
        mColorDrawable.setBounds(0, 0, Constants.screenWidth, 2);
        divider.setDrawable(mColorDrawable);
        mAddressRecyView.addItemDecoration(divider);
        // Pull-to-refresh is off; reloading happens only through the retry button or a returning
        // editor.
        mAddressRecyView.setPullRefreshEnabled(false);
        mAddressRecyView.setFooterViewHeightZero();
        mPeisongTagTv = (TextView) findViewById(R.id.addressMore_peisongTagTv);
        mZitiTagTv = (TextView) findViewById(R.id.addressMore_zitiTagTv);
        tabLayout = (LinearLayout)findViewById(R.id.more_address_list_tabbarLayout) ;
        // Runs while both lists are null, so it creates the adapter with an empty delivery list
        // and attaches it before any data arrives.
        setTagState();
        // When the zsThemType preference is true, this drawable replaces the theme colour set
        // above.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mAddNewAdTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }

    }

    @Override
    protected void setListener() {
        mAddNewAdTv.setOnClickListener(this);
        mPeisongTagTv.setOnClickListener(this);
        mZitiTagTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.add_new_ad_tv:
                // Opens the editor for the selected tab. Both editors use request code 1, and
                // onActivityResult ignores the code.
                if (mCurrentTag == TAG_PEISONG) {
                    Intent intent = new Intent(this, EditAddressActivity.class);
                    intent.putExtra("pageFrom", 1);
                    intent.putExtra("fromCreateNeeds",isFromCreatNeeds);
                    intent.putExtra("defaultAddressNo", defaultAddressNo);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, EditPickupActivity.class);
                    intent.putExtra("isAdded", true);
                    intent.putExtra("pageFrom", 1);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.addressMore_peisongTagTv:
                // Reselecting the current tab returns early and skips the rebind.
                if (mCurrentTag == TAG_PEISONG) {
                    return;
                }
                mCurrentTag = TAG_PEISONG;
                setTagState();
                break;
            case R.id.addressMore_zitiTagTv:
                if (mCurrentTag == TAG_ZITI) {
                    return;
                }
                mCurrentTag = TAG_ZITI;
                setTagState();
                break;
            // Rebuilds the presenter if it is null and reloads; in permanent mode this still loads
            // the delivery list.
            case R.id.again_btn:
                if (mAddressPresenterImp == null) {
                        mAddressPresenterImp = new AddressPresenterImp(this, this);
                    }
                getAddressList(mAddressPresenterImp);
                break;
            default:
                break;
        }
    }

    @Override
    public AddressListAdapter getmAddressListAdapter() {
        return mAddressListAdapter;
    }


    @Override
    public void closeProgressDialog() {
        super.closeProgressDialog();
    }

    @Override
    public void setAddressBeanList(List<AddressBean> peisongList, List<AddressBean> zitiList) {
        mPeisongList = peisongList;
        mZitiList = zitiList;
        if (mPeisongList == null) {
            mPeisongList = new ArrayList<>();
        }
        if (mZitiList == null) {
            mZitiList = new ArrayList<>();
        }
        notifyList();
    }

    @Override
    public void setDefaultAddressNo(String defaultAddressNo) {
        this.defaultAddressNo = defaultAddressNo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from either editor reloads delivery addresses; a cancelled editor leaves
        // the list as it is.
        if (resultCode == RESULT_OK) {
                    if (mAddressPresenterImp == null) {
                        mAddressPresenterImp = new AddressPresenterImp(this, this);
                    }
                    getAddressList(mAddressPresenterImp);
        }
    }


    /**
     * Cancel does nothing; confirm passes addressNo unchanged to the presenter.
     */
    private void showDeleteDialog(final String addressNo) {
        DialogManager.showYesOrNoDialog(this, getString(R.string.delete_address_promot), R.string.cancel_delete_address, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                mAddressPresenterImp.deletePersonalCenterAddress(addressNo);
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void onLongClickListener(View v, String addressNo) {
        // The delete dialog appears only when the active tab's list is non-empty; addressNo comes
        // from the adapter's callback.
        if (mCurrentTag == TAG_PEISONG) {
            if (!mPeisongList.isEmpty()) {
                showDeleteDialog(addressNo);
            }
        } else if (mCurrentTag == TAG_ZITI) {
            if (!mZitiList.isEmpty()) {
                showDeleteDialog(addressNo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycleMessage is called only if a presenter was ever created.
        if (mAddressPresenterImp != null) {
            mAddressPresenterImp.recycleMessage();
        }
    }

    private void setTagState() {
        if (mCurrentTag == TAG_PEISONG) {
            mPeisongTagTv.setSelected(true);
            mZitiTagTv.setSelected(false);
            if (mPeisongList == null) {
                mPeisongList = new ArrayList<>();
            }
        } else {
            mPeisongTagTv.setSelected(false);
            mZitiTagTv.setSelected(true);
            if (mZitiList == null) {
                mZitiList = new ArrayList<>();
            }
        }
        notifyList();
    }

    /**
     * The first call creates the adapter and registers the long-press listener. Later calls reuse
     * it, swap in the list for mCurrentTag and redraw the whole list. setFromCreateNeeds is
     * reapplied either way.
     */
    private void notifyList() {
        if (mAddressListAdapter == null) {
            mAddressListAdapter = new AddressListAdapter(mCurrentTag == TAG_PEISONG ? mPeisongList : mZitiList, this);
            mAddressListAdapter.setFromCreateNeeds(isFromCreatNeeds);
            mAddressRecyView.setAdapter(mAddressListAdapter);
            mAddressListAdapter.setmOnLongClickListener(this);
        } else {
            mAddressListAdapter.setAddressBeanList(mCurrentTag == TAG_PEISONG ? mPeisongList : mZitiList);
            mAddressListAdapter.setFromCreateNeeds(isFromCreatNeeds);
            mAddressListAdapter.notifyDataSetChanged();
        }
    }
}
