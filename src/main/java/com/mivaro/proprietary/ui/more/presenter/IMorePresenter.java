/*
 * Contract for the presenter behind the "my" page. Most methods return nothing and only start a
 * query or action, so their results must reach the view another way. getMoreViewList,
 * getVersionInfo, isCanAduitOrder and execProcess return their answers directly. It covers account
 * and company info, order counts and audit actions (single and batch agree or reject), quota
 * views, role management, the pay-password config and logout.
 */
package com.mivaro.proprietary.ui.more.presenter;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.MoreViewBean;
import com.mivaro.proprietary.common.model.more.RoleBean;

import java.util.List;

/**
 * 我的页面 presenter层
 */
public interface IMorePresenter {

    List<MoreViewBean> getMoreViewList();

    void loginOut();

    void recycleMessage();

    //获取版本信息
    String getVersionInfo();


    //获取ip地址
    void getIp();

    void requestUserLogo();

    //获取客户基本信息
    void queryManageInfo();

  //获取客户和公司的基本信息
    void queryManageCompanyInfo();

  //获取用户绑定的信息
    void queryUserbingInfo();

  //获取订单状态
  void queryOrderCountNew();

    void queryOrderCount();
    //获取  待收件  待验收 待审批的数量
    void queryMarkerNum();

    void queryOrderByPower();

    //收藏
    void queryCollectProductNum();

    //查询订单是否可以审批
    boolean isCanAduitOrder(OrderBean orderBean);


    //我的额度
    void queryMyTotalQuotaData();

  //获取额度明细
   void getPurchaseView(String type,String orgCode,String orgType,String level);


    //查询审核人的手机号
    void queryAdminAccount();

    //查询不同状态的订单
   void queryWaitAduitOrder(String type);

   //执行  拒绝
   void rejectWaitAduitOrder(String orderId,String type,String rejectReason);
   //执行  同意
  void agreeAduitOrder(String orderId,String type,String text);

    void queryAuditPhone();

  //执行获取权限
  void queryRoleList(int auditType,String userNumber,String applyCode);

  //执行获取 审批人和是否具有我的审批列表权
  void auditRolesAll(String roleCode);

  //执行具有 审核权限
  void  auditRolesBatch(String orderCode,String operationType);

 // 获取超管的手机号
 void getSuperMangerPhone(String userNumber);

    //查询支付密码配置
    void queryPaypasswordConfig();

  //批量拒绝
  void batchRejectWaitAduitOrder(String orderId,String type,String rejectReason);

  //批量同意执行 同意
  void batchAgreeAduitOrder(String orderId,String type,String text);


    // 修改授权人的权限
    void editRole(RoleBean roleBean,String reviewRank,String miniGroupNum);


    // 获取授权人的权限
  void  queryWaitAuditRoles(String orderNumber);

 // 解冻被冻结用户
 void frozenUser(String userName,String participationTime);

 //删除角色
 void deleteRole();


 // 执行得到复制粘贴板对应的ip
 void clipboardText();

 //获取执行命令后的ip
 String execProcess(String cmd,String sourceAddress, boolean isRoot);
}
