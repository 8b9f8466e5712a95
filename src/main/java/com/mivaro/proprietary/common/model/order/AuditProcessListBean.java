/*
 * Describes one selectable audit process, identified by a process definition ID and an
 * organization ID, with a display name and an in-memory selection flag.
 */
package com.mivaro.proprietary.common.model.order;

public class AuditProcessListBean {

    private String processDefId;
    private String orgId;
    private String auditName;

    private boolean isSelect;//是否选中

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Flips this entry's flag alone; selecting one entry does not clear the flag on any other
     * entry.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getProcessDefId() {
        return processDefId;
    }

    public void setProcessDefId(String processDefId) {
        this.processDefId = processDefId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }
}
