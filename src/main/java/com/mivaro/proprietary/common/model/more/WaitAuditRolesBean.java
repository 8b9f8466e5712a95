package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.List;

public class WaitAuditRolesBean implements Serializable {

    private boolean isSuccess;
    private PageQueryResultBean pageQueryResult;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PageQueryResultBean getPageQueryResult() {
        return pageQueryResult;
    }

    public void setPageQueryResult(PageQueryResultBean pageQueryResult) {
        this.pageQueryResult = pageQueryResult;
    }

    public static class PageQueryResultBean implements Serializable {

        private List<PageQueryResultBean.ResultObjectBean> resultObject;
        private int totalCount;
        private int totalPageCount;

        public List<PageQueryResultBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<PageQueryResultBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private boolean checked;
            private String newRoleName;
            private String oldRoleName;
            private String userAccount;
            private String userCode;
            private String userName;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getNewRoleName() {
                return newRoleName;
            }

            public void setNewRoleName(String newRoleName) {
                this.newRoleName = newRoleName;
            }

            public String getOldRoleName() {
                return oldRoleName;
            }

            public void setOldRoleName(String oldRoleName) {
                this.oldRoleName = oldRoleName;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getUserCode() {
                return userCode;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
