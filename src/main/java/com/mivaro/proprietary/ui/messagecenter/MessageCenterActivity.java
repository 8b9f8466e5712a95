/*
 * Hosts the message center as three pages in a ViewPager, each a MessageFragment, for order,
 * account and repayment messages. The base activity's hooks set it up: the layout is loaded, views
 * are found, processLogic builds the presenter and the pager, and setListener links the tabs and
 * the pages in both directions. Each onResume asks the presenter for message-center data. The
 * presenter replies through showMessageData, which sets the title count and hands each list to its
 * fragment, or shows an empty state. Pulling to refresh in any fragment calls back into
 * getMessageCenter.
 */
package com.mivaro.proprietary.ui.messagecenter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.adapter.base.CustomFragmentPagerAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.messagecenter.presenter.IMessageCenterPresenter;
import com.mivaro.proprietary.ui.messagecenter.presenter.MessageCenterPresenterImpl;
import com.mivaro.proprietary.ui.messagecenter.view.IMessageCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 消息中心
 */
public class MessageCenterActivity extends BaseAppcompatActivity implements IMessageCenterView, TabLayout.OnTabSelectedListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<BaseFragment> fragmentList;
    private CustomFragmentPagerAdapter pagerAdapter;
    private IMessageCenterPresenter mPresenter;
    /**
     * The three page fragments are kept as fields so showMessageData can send each list to its own
     * page. Their order in fragmentList fixes them at pager positions 0, 1 and 2.
     */
    private MessageFragment orderMessageFragment;
    private MessageFragment accountMessageFragment;
    private MessageFragment billMessageFragment;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.msg_center_title), "", null, null, true, false);
        setNewPageTitle(getString(R.string.message_center_page));
        // The presenter gets this activity as its view, so fetched results come back through
        // showMessageData.
        mPresenter = new MessageCenterPresenterImpl(this);
        fragmentList = new ArrayList<>(2);
        orderMessageFragment = new MessageFragment();
        accountMessageFragment = new MessageFragment();
        billMessageFragment = new MessageFragment();
        fragmentList.add(orderMessageFragment);
        fragmentList.add(accountMessageFragment);
        fragmentList.add(billMessageFragment);
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 3 keeps the fragments of all three pages alive around the current one, so a
        // data reply can update pages the user is not looking at.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so the lists are fetched again after
        // the user returns from another screen.
        getMessageCenter();// 消息中心页面打开时获取消息中心数据
    }

    /**
     * Public so that MessageFragment can trigger a reload when the user pulls to refresh.
     */
    public void getMessageCenter() {
        mPresenter.getMessageCenter("");
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_zs_message_center);
    }

    @Override
    protected void findViewById() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.msgCenterViewpager);
    }

    @Override
    protected void setListener() {
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(iChangeListener);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void showProgress(String msg, boolean cancelable) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps drive the pager here, and onPageSelected below drives the tabs the other way.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showMessageData(MessageCenterBean messageCenterBean) {
        // A null response or null data skips the title update and puts all three pages into their
        // empty view.
        if (messageCenterBean != null && messageCenterBean.getData() != null) {
            int totalCount = messageCenterBean.getData().getTotalCount();
            List<MessageCenterBean.DataBean.MsgListBean> orderMsgList = messageCenterBean.getData().getOrderList();//订单消息

            List<MessageCenterBean.DataBean.MsgListBean> accountMsgList = messageCenterBean.getData().getAccountList();//账户消息

            List<MessageCenterBean.DataBean.MsgListBean> billMsgList = messageCenterBean.getData().getRepaymentList();//还款消息

            // A positive total shows the count in the title. Zero restores the plain title.
            if (totalCount > 0) {
                mHeadTitleTextV.setText(String.format(getString(R.string.msg_center_title_count), totalCount));
            } else {
                mHeadTitleTextV.setText(getString(R.string.msg_center_title));
            }

            // A null or empty list shows the empty view instead. The null checks on the fragment
            // skip the update if a reply arrives before processLogic has created the fragments.
            if (orderMsgList != null && !orderMsgList.isEmpty() && null!=orderMessageFragment) {
                orderMessageFragment.refreshOrderMessageData(orderMsgList);
            } else {
                if (null!=orderMessageFragment) {
                    orderMessageFragment.showEmptyView();
                }
            }

            // Same rule for the account page: it gets data only when its list is non-null and
            // non-empty.
            if (accountMsgList != null && !accountMsgList.isEmpty() && null!=accountMessageFragment) {
                accountMessageFragment.refreshOrderMessageData(accountMsgList);
            } else {
                if (null!=accountMessageFragment) {
                    accountMessageFragment.showEmptyView();
                }
            }

            // Same rule again for the repayment page.
            if (billMsgList != null && !billMsgList.isEmpty() && null!=billMessageFragment) {
                billMessageFragment.refreshOrderMessageData(billMsgList);
            } else {
                if (null!=billMessageFragment) {
                    billMessageFragment.showEmptyView();
                }
            }
        } else {
            if (null!=orderMessageFragment) {
                orderMessageFragment.showEmptyView();
            }

            if (null!=accountMessageFragment) {
                accountMessageFragment.showEmptyView();
            }
            if (null!=billMessageFragment) {
                billMessageFragment.showEmptyView();
            }
        }
    }

    private ViewPager.OnPageChangeListener iChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting the matching tab fires onTabSelected, which asks the pager for the page it
            // already shows, so the two listeners settle instead of looping.
            mTabLayout.getTabAt(position).select();
            // For click tracking, page 0 sends the order-message tag, and every other position,
            // the repayment page included, sends the account-message tag.
            if (position==0){
                CommonUtils.setComClick("zs0510", "xxlx", "ddxx"); //订单消息
            }else {
                CommonUtils.setComClick("zs0510", "xxlx", "zhxx"); //账户消息
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
