/*
 * Models a response carrying a success flag, an error code and message typed as Object, and a list
 * of DataBean rules. Each DataBean describes one audit step: role, organisation, threshold bounds,
 * mode, assigned user and a nested list of AuditUserListBean entries. All three classes are plain
 * mutable holders whose setters store values as given and whose getters return them unchanged.
 * Nothing validates, copies or derives values, so a list returned by a getter is the same list the
 * bean keeps.
 */
package com.mivaro.proprietary.common.model.auditprocess;

import java.util.List;

public class ProcessRuleBean {

    /**
     * Defaults to false on a new instance, so an unset response reads as a failure.
     */
    private boolean success;
    /**
     * errorCode and errorMsg are typed Object, so callers needing text must cast or call toString
     * and must allow for null.
     */
    private Object errorCode;
    private Object errorMsg;
    /**
     * Stays null until setData is called, so callers iterating it must check first.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One audit rule entry; it holds no reference back to the enclosing response, so it can be
     * used on its own.
     */
    public static class DataBean {

        private String auditStep;
        private String auditRole;
        /**
         * Kept as a String rather than a boolean, so any flag it carries must be compared as text.
         */
        private String abandoned;

        public String getAbandoned() {
            return abandoned;
        }

        public void setAbandoned(String abandoned) {
            this.abandoned = abandoned;
        }

        private String orgAccount;
        /**
         * Both threshold bounds below are Strings, so any numeric comparison needs parsing by the
         * caller; thresholdType is stored beside them with no check linking the three.
         */
        private String thresholdType;
        private String auditRoleName;
        private String auditMinThreshold;
        private String orgId;
        private String auditModeName;
        /**
         * Typed Object, so its shape is not fixed here and callers must inspect or cast it.
         */
        private Object noAuditRoleList;
        private String topOrgId;
        /**
         * id, processDefId and orgLevel are ints and read 0 when never set, which cannot be told
         * apart from a real 0.
         */
        private int id;
        private String auditMaxThreshold;
        private int processDefId;
        /**
         * A single user and account are held here alongside auditUserList; nothing keeps the two
         * in step.
         */
        private String auditUser;
        private String auditUserAccount;
        private int orgLevel;
        private String orgName;
        private String auditStepName;
        private String auditMode;
        /**
         * Null until set; each element is one AuditUserListBean.
         */
        private List<AuditUserListBean> auditUserList;

        public String getAuditStep() {
            return auditStep;
        }

        public void setAuditStep(String auditStep) {
            this.auditStep = auditStep;
        }

        public String getAuditRole() {
            return auditRole;
        }

        public void setAuditRole(String auditRole) {
            this.auditRole = auditRole;
        }

        public String getOrgAccount() {
            return orgAccount;
        }

        public void setOrgAccount(String orgAccount) {
            this.orgAccount = orgAccount;
        }

        public String getThresholdType() {
            return thresholdType;
        }

        public void setThresholdType(String thresholdType) {
            this.thresholdType = thresholdType;
        }

        public String getAuditRoleName() {
            return auditRoleName;
        }

        public void setAuditRoleName(String auditRoleName) {
            this.auditRoleName = auditRoleName;
        }

        public String getAuditMinThreshold() {
            return auditMinThreshold;
        }

        public void setAuditMinThreshold(String auditMinThreshold) {
            this.auditMinThreshold = auditMinThreshold;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getAuditModeName() {
            return auditModeName;
        }

        public void setAuditModeName(String auditModeName) {
            this.auditModeName = auditModeName;
        }

        public Object getNoAuditRoleList() {
            return noAuditRoleList;
        }

        public void setNoAuditRoleList(Object noAuditRoleList) {
            this.noAuditRoleList = noAuditRoleList;
        }

        public String getTopOrgId() {
            return topOrgId;
        }

        public void setTopOrgId(String topOrgId) {
            this.topOrgId = topOrgId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAuditMaxThreshold() {
            return auditMaxThreshold;
        }

        public void setAuditMaxThreshold(String auditMaxThreshold) {
            this.auditMaxThreshold = auditMaxThreshold;
        }

        public int getProcessDefId() {
            return processDefId;
        }

        public void setProcessDefId(int processDefId) {
            this.processDefId = processDefId;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public void setAuditUser(String auditUser) {
            this.auditUser = auditUser;
        }

        public String getAuditUserAccount() {
            return auditUserAccount;
        }

        public void setAuditUserAccount(String auditUserAccount) {
            this.auditUserAccount = auditUserAccount;
        }

        public int getOrgLevel() {
            return orgLevel;
        }

        public void setOrgLevel(int orgLevel) {
            this.orgLevel = orgLevel;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAuditStepName() {
            return auditStepName;
        }

        public void setAuditStepName(String auditStepName) {
            this.auditStepName = auditStepName;
        }

        public String getAuditMode() {
            return auditMode;
        }

        public void setAuditMode(String auditMode) {
            this.auditMode = auditMode;
        }

        public List<AuditUserListBean> getAuditUserList() {
            return auditUserList;
        }

        public void setAuditUserList(List<AuditUserListBean> auditUserList) {
            this.auditUserList = auditUserList;
        }

        /**
         * One user entry within a rule; auditRole and auditUserCode are Object, while the account
         * and name are Strings.
         */
        public static class AuditUserListBean {

            private Object auditRole;
            private String auditUserAccount;
            private Object auditUserCode;
            private String auditUsername;

            public Object getAuditUserCode() {
                return auditUserCode;
            }

            public void setAuditUserCode(Object auditUserCode) {
                this.auditUserCode = auditUserCode;
            }

            public String getAuditUserAccount() {
                return auditUserAccount;
            }

            public void setAuditUserAccount(String auditUserAccount) {
                this.auditUserAccount = auditUserAccount;
            }

            public String getAuditUsername() {
                return auditUsername;
            }

            public void setAuditUsername(String auditUsername) {
                this.auditUsername = auditUsername;
            }

            public Object getAuditRole() {
                return auditRole;
            }

            public void setAuditRole(Object auditRole) {
                this.auditRole = auditRole;
            }
        }
    }
}
