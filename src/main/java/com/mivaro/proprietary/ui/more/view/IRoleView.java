/*
 * Contract for a paged role list: the presenter pushes role pages, audit data and the empty state,
 * and reads or writes the current page and the request flag to coordinate load-more.
 */
package com.mivaro.proprietary.ui.more.view;

import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.common.view.BaseView;
import com.mivaro.proprietary.ui.adapter.more.RoleAdapter;

import java.util.List;

public interface IRoleView extends BaseView {

    void updateRoleAdapter(List<RoleBean> roleList, boolean hasNextPage);

    void showNoRoleDataLy();

    void showRoleAuditData(WaitAuditRolesBean.PageQueryResultBean pageQueryResultBean);

    void refreshView();

    int setTotalPage(int totalPage);

    void stopLoadMore();

    void setCurrentPage(int currentPage);

    int getCurrentPage();

    RoleAdapter getRoleSettingAdapter();

    void setIsRequestingList(boolean flag);

    /**
     * Takes the FrozenRoleEvent type that RoleSettingHolder posts from its freeze switch.
     */
    void showFrozenSuccess(FrozenRoleEvent event);
}
