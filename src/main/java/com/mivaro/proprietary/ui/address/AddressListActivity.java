/*
 * Lets the user choose a receiving address. When the launching intent marks the list as empty, the
 * page shows an empty-state stub instead; otherwise AddressManagePresenterImpl loads the
 * addresses. On each load, showAddressListView rebuilds addressBeanList in place as a title row,
 * then the delivery addresses, and in some cases a pickup header, a type-3 row and the pickup
 * addresses. It then gives that list to one ReceiptRecAdapter, which is created lazily. A letter
 * slide bar indexes the rows when there are more than twenty addresses and the address flag is
 * "1". A selection reported through selectAddressListener returns RESULT_OK with hasSelectAddress,
 * and leaving by back returns addressDelete when the preselected address is no longer listed.
 */
package com.mivaro.proprietary.ui.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.listener.SelectAddressListener;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.view.SlideBar;
import com.mivaro.proprietary.ui.adapter.address.ReceiptRecAdapter;
import com.mivaro.proprietary.ui.address.presenter.AddressManagePresenterImpl;
import com.mivaro.proprietary.ui.address.view.IAddressManageView;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 收货地址选择页面
 */
public class AddressListActivity extends BaseAppcompatActivity implements IAddressManageView {
    /**
     * Created only once, by geAddressAdapter; later loads refill addressBeanList and notify this
     * adapter rather than creating a new one.
     */
    private ReceiptRecAdapter mAddressReceiptAdapter;
    private XRecyclerView mAddressRecView;
    /**
     * Holds the last result of hasDeleteSelectAddress(), which recomputes it every time the page
     * is left through finishAddressView.
     */
    private boolean hasDeleteSelectAddress = false;
    /**
     * Given to the adapter when the adapter is created; makeAdderssList refills it on every load
     * and onDestroy clears it.
     */
    private List<AddressBean> addressBeanList = new ArrayList<AddressBean>();
    private AddressManagePresenterImpl mAddressPresenter;
    /**
     * The slide bar needs strictly more than this many addresses: 21 qualifies, 20 does not.
     */
    private static final int ADDRESS_LIMIT_NUM = 20;
    private boolean isShowAnchor;
    private SlideBar addressSlideBar;
    private TextView mLetterTv;
    LinearLayoutManager mLayoutManager;
    /**
     * Labels shown on the slide bar. onScrolled compares the first character of each label with
     * letterList to highlight the section currently at the top.
     */
    String[] charArray;
    private boolean isHelpBuy;
    private String addressNo;
    private boolean empty;
    private ColorDrawable colorDrawable;
    private RelativeLayout adListRlyt;
    private final String EXTRA_HELP_BUY_METHOD = "isHelpBuyMethod";
    private final String EXTRA_COMPANY_NO = "companyNo";
    private String sonCompanyNo;
    /**
     * Sets the result to RESULT_OK with just the hasSelectAddress flag, then closes the page.
     */
    private SelectAddressListener selectAddressListener = new SelectAddressListener() {

        @Override
        public void addressData(String addressNo, String contactPhone) {
            Intent intent = new Intent();
            intent.putExtra("hasSelectAddress", true);
            setResult(RESULT_OK, intent);
            finish();

        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_address_list, null));

    }

    @Override
    protected void findViewById() {
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mRightTextV = (TextView) findViewById(R.id.headRightTv);
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        adListRlyt = (RelativeLayout) findViewById(R.id.ad_list_rlyt);
        mAddressRecView = (XRecyclerView) findViewById(R.id.addressRecView);
        addressSlideBar = (SlideBar) findViewById(R.id.addressSlideBar);
        mLetterTv = (TextView) findViewById(R.id.tv_letter);
        mAddressRecView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);// 添加默认分割线：高度为2px，颜色为灰色
        // A ColorDrawable reports no intrinsic height, and DividerItemDecoration takes its divider
        // height from getIntrinsicHeight(), so the override is what makes each divider 2px tall.
        colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.zsapp_color_F2F2F2)) {
            @Override
            public int getIntrinsicHeight() {
                return 2;
            }
        };
        colorDrawable.setBounds(0, 0, Constants.screenWidth, 2);
        divider.setDrawable(colorDrawable);
        mAddressRecView.addItemDecoration(divider);
        // With pull-to-refresh off, the list reloads only through the presenter requests in
        // processLogic and onActivityResult.
        mAddressRecView.setPullRefreshEnabled(false);
        mAddressRecView.setFooterViewHeightZero();

    }

    @Override
    protected void setListener() {
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

        setNewPageTitle(getString(R.string.ssa_cart_two_select_address));
        mHeadTitleTextV.setText(R.string.receiver_address);
        Intent intent = getIntent();
        if (intent != null) {
            addressNo = intent.getStringExtra("address_no");
            sonCompanyNo = intent.getStringExtra(EXTRA_COMPANY_NO);
            // Help-buy mode is on only when this extra is exactly "2"; a missing extra leaves it
            // off.
            isHelpBuy = "2".equals(intent.getStringExtra(EXTRA_HELP_BUY_METHOD));
            empty = intent.getBooleanExtra("extra_address_empty", false);
        }
        // In empty mode no presenter is created and no request is made, so the list stays
        // unloaded.
        if (empty) {
            adListRlyt.setVisibility(View.GONE);
            ViewStub emptyViewStub = (ViewStub) findViewById(R.id.empty_view_stub);
            // After a ViewStub has inflated, it is no longer in the view hierarchy, so this lookup
            // can return null.
            if (emptyViewStub != null) {
                emptyViewStub.inflate();
            }
        } else {
            mAddressPresenter = new AddressManagePresenterImpl(this);
            // Passing false makes the loading dialog non-cancelable while the request runs.
            showProgress(getString(R.string.loading), false);
            mAddressPresenter.requestAddressListFromNet();
        }


    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                finishAddressView();
                break;
            default:
                break;
        }

    }

    /**
     * 页面返回事件
     */
    private void finishAddressView() {
        // The address number and the deletion flag are sent back only when the preselected address
        // has gone from the list; otherwise the page closes with no result set here.
        if (hasDeleteSelectAddress()) {
            Intent intent = new Intent();
            intent.putExtra("addressNo", addressNo);
            intent.putExtra("addressDelete", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地址编辑返回后刷新列表
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The reload comes back through showAddressListView, which clears and rebuilds the
            // rows so that edits appear.
            mAddressPresenter.requestAddressListFromNet();
        }
    }

    @Override
    public ReceiptRecAdapter geAddressAdapter(boolean isShowAnchor, boolean isEmpty) {

        // Only the first call configures the adapter. Later calls return it as it is, so a
        // different isShowAnchor or isPermanent on a later load does not reach
        // setPermanentAddressFlag.
        if (mAddressReceiptAdapter == null) {
            mAddressReceiptAdapter = new ReceiptRecAdapter(this, selectAddressListener, isShowAnchor, isHelpBuy, addressBeanList);
            mAddressReceiptAdapter.setPermanentAddressFlag(isEmpty);
            mAddressReceiptAdapter.setSelectNo(addressNo);
            // The company number is passed on only in help-buy mode, and only when one was given.
            if (isHelpBuy && !TextUtils.isEmpty(sonCompanyNo)) {
                mAddressReceiptAdapter.setCompanyNo(sonCompanyNo);
            }
            mAddressRecView.setAdapter(mAddressReceiptAdapter);
        }
        return mAddressReceiptAdapter;
    }

    @Override
    public boolean getIsHelpBuy() {
        return isHelpBuy;
    }

    @Override
    public String getSonCompanyNo() {
        return sonCompanyNo;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showNoData(int view) {

    }


    @Override
    public void showAddressListView(OrderDeliveryBean orderDelivery, String isOther, String status, String shipType, boolean isPermanent) {
        if (orderDelivery != null && orderDelivery.getAddressList() != null) {
            // The list is rebuilt whenever the response has an address list, an empty one too, so
            // deleted rows go and the title row with its add entry stays; a null list leaves the
            // previous rows on screen.
            addressBeanList.clear();
            makeAdderssList(orderDelivery, isOther, status, isPermanent);
            // The server's address flag is passed in as the status compared with "1".
            isShowAnchor = isShowAnchor(orderDelivery, orderDelivery.getAddressFlag(), isPermanent);
            mAddressReceiptAdapter = geAddressAdapter(isShowAnchor, isPermanent);
            mAddressReceiptAdapter.setData(status, shipType, orderDelivery);
            mAddressReceiptAdapter.notifyDataSetChanged();
            // The slide-bar letters are built from the server's address list, not from
            // addressBeanList with its extra title and header rows.
            showAnchor(isShowAnchor, orderDelivery.getAddressList());
        }
    }

    @Override
    public boolean isShowAnchor(OrderDeliveryBean orderDeliveryBean, String status, boolean isPermanent) {
        // The checks run in order, so a null bean or an empty flag returns false before the list
        // size is read. Worked cases: 25 addresses, flag "1", not permanent gives true; 20
        // addresses gives false; flag "0" gives false.
        return orderDeliveryBean != null && !TextUtils.isEmpty(status) && orderDeliveryBean.getAddressList().size() > ADDRESS_LIMIT_NUM && "1".equals(status) && !isPermanent;
    }

    /**
     * Scratch lists that are reused from one load to the next and cleared at the start of
     * makeAdderssList.
     */
    private List<AddressBean> deliveryList;
    private List<AddressBean> pickupList;

    /**
     * 展示锚点操作
     *
     * @param isShowAnchor
     * @param data
     */
    private void showAnchor(boolean isShowAnchor, List<AddressBean> data) {
        // Every call that shows the bar registers one more scroll listener on the RecyclerView.
        if (isShowAnchor) {
            charArray = mAddressPresenter.getSlideIndexArray(data);
            letterList = mAddressPresenter.getLetterList(data);
            addressSlideBar.setLetters(charArray);
            addressSlideBar.setVisibility(View.VISIBLE);
            mLayoutManager = (LinearLayoutManager) mAddressRecView.getLayoutManager();
            addressSlideBar.setOnTouchLetterChangeListener(new SlideBar.OnTouchLetterChangeListener() {
                @Override
                public void onTouchLetterChange(boolean isSlide, String text) {
                    // The position is -1 when the touched letter has no entry in letterList.
                    int position = getPositionByLetter(text);
                    mAddressPresenter.showLetter(text);
                    mAddressRecView.scrollToPosition(position);
                    // scrollToPosition alone only brings the row into view; the offset call also
                    // puts it at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
            mAddressRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    // The first visible position indexes letterList directly. For example, with
                    // letterList [A, A, B], first visible position 2 and labels ["A", "B"], the
                    // letter is B and choose index 1 is set. If several labels match, the last one
                    // wins.
                    char letter = letterList.get(firstVisibleItemPosition);
                    if (null != charArray) {
                        for (int i = 0; i < charArray.length; i++) {
                            char index = charArray[i].charAt(0);
                            if (letter == index) {
                                addressSlideBar.setChooseIndex(i);
                            }

                        }
                    }
                }
            });

        } else {
            addressSlideBar.setVisibility(View.GONE);
        }

    }

    /**
     * 生成数据列表,并进行分组排序
     *
     * @param orderDelivery
     * @param isOther
     */
    private void makeAdderssList(OrderDeliveryBean orderDelivery, String isOther, String shipMode, boolean isEmpty) {
        // Content types used for the rows: 1 is the title row, 2 a delivery address, 0 the pickup
        // header, 3 the row added after it, and 4 a pickup address.
        AddressBean titleBean = new AddressBean();
        titleBean.setContentType(1);
        addressBeanList.add(titleBean);

        List<AddressBean> addressList = orderDelivery.getAddressList();

        if (deliveryList == null) {
            deliveryList = new ArrayList<AddressBean>();
        } else {
            deliveryList.clear();
        }
        if (pickupList == null) {
            pickupList = new ArrayList<AddressBean>();
        } else {
            pickupList.clear();
        }
        //按提货和配送进行分组
        for (int i = 0; i < addressList.size(); i++) {
            if ("02".equals(addressList.get(i).getShipMode())) {
                addressList.get(i).setContentType(4);
                pickupList.add(addressList.get(i));
            } else if ("01".equals(addressList.get(i).getShipMode())) {
                addressList.get(i).setContentType(2);
                deliveryList.add(addressList.get(i));
            }

        }

        //配送按可选不可选排序
        Collections.sort(deliveryList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean addressBean, AddressBean addressBean2) {
                if ("0".equals(addressBean.getFailAddrFlag()) && !"0".equals(addressBean2.getFailAddrFlag())) {
                    return 1;
                } else if (!"0".equals(addressBean.getFailAddrFlag()) && "0".equals(addressBean2.getFailAddrFlag())) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        addressBeanList.addAll(deliveryList);
        //添加配送后，按门店自提进行排序
        if (!isHelpBuy && "Y".equals(isOther) && !isEmpty) {
            // shipMode here holds the status passed to showAddressListView. With saved info, no
            // pickup addresses and a status other than "00", the pickup header and type-3 row are
            // skipped as well.
            if (orderDelivery.isHasSavedInfo() && pickupList.isEmpty() && !"00".equals(shipMode)) {
                return;
            }
            AddressBean pickUpNameBean = new AddressBean();
            pickUpNameBean.setContentType(0);
            addressBeanList.add(pickUpNameBean);

            AddressBean pickUpBean = new AddressBean();
            pickUpBean.setContentType(3);
            addressBeanList.add(pickUpBean);

            //门店自提按可选不可选排序
            Collections.sort(pickupList, new Comparator<AddressBean>() {
                @Override
                public int compare(AddressBean addressBean, AddressBean addressBean2) {
                    if ("0".equals(addressBean.getFailAddrFlag()) && !"0".equals(addressBean2.getFailAddrFlag())) {
                        return 1;
                    } else if (!"0".equals(addressBean.getFailAddrFlag()) && "0".equals(addressBean2.getFailAddrFlag())) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            addressBeanList.addAll(pickupList);
        }
    }

    @Override
    public void showProgress(String message, boolean isCanceable) {
        showProgressDialog(message, isCanceable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showLetterView(String letterContent, boolean isVisible) {
        // An empty text keeps the letter shown before, while visibility is still updated.
        if (!TextUtils.isEmpty(letterContent)) {
            mLetterTv.setText(letterContent);
        }
        if (isVisible) {
            mLetterTv.setVisibility(View.VISIBLE);
        } else {
            mLetterTv.setVisibility(View.GONE);
        }
    }

    List<Character> letterList = new ArrayList<Character>();

    /**
     * 根据滑动锚点获取数据position
     */
    public int getPositionByLetter(String index) {
        // Only the first character counts, and the result is its first index in letterList. With
        // [A, A, B, C], "B" gives 2. A null or empty text, or a letter not in the list, gives -1.
        int position = -1;
        if (index != null && index.length() > 0) {
            char firstChar = index.charAt(0);
            if (letterList.contains(firstChar)) {
                position = letterList.indexOf(firstChar);
            }

        }
        return position;
    }

    /**
     * 判断是否删除选中地址 从而判断地址选择页面返回字段是否添加选中地址no字段对应选中地址的no
     */
    private boolean hasDeleteSelectAddress() {
        // The result is false with no preselected number or an empty list. Otherwise only type 2
        // and type 4 rows are checked: a match sets false and stops, and a row that differs sets
        // true. With addressNo "7" and rows "3" then "7", the result goes true and then false. A
        // list with only title or header rows gives false.
        if (TextUtils.isEmpty(addressNo)) {
            hasDeleteSelectAddress = false;
        } else {
            if (addressBeanList != null && !addressBeanList.isEmpty()) {
                hasDeleteSelectAddress = false;
                for (int i = 0; i < addressBeanList.size(); i++) {
                    String addressId = addressBeanList.get(i).getAddressID();
                    // 2：配送地址，4：门店自提地址
                    if (addressBeanList.get(i).getContentType() == 2 || addressBeanList.get(i).getContentType() == 4) {
                        if (addressId.equals(addressNo)) {
                            hasDeleteSelectAddress = false;
                            break;
                        } else {
                            hasDeleteSelectAddress = true;
                        }
                    } else {
                        continue;
                    }
                }
            } else {
                hasDeleteSelectAddress = false;
            }
        }
        return hasDeleteSelectAddress;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishAddressView so that the deletion result is set;
        // returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAddressView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The list is cleared and the adapter notified before the adapter and the presenter
        // release their messages.
        if (null != mAddressReceiptAdapter) {
            if (null != addressBeanList) {
                addressBeanList.clear();
                mAddressReceiptAdapter.notifyDataSetChanged();
            }
            mAddressReceiptAdapter.recylceMessage();
        }
        if (null != mAddressPresenter) {
            mAddressPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    @Override
    public Context getMyContext() {

        return this;
    }
}
