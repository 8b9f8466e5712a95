/*
 * Carries a single string switch for the home-page privacy policy, returned exactly as stored,
 * with no parsing or null default.
 */
package com.mivaro.proprietary.common.model.home;

/**
 * 首页--隐私政策Bean
 *
 */
public class SecretPolicyBean {

    private String policySwitch; // 开关：0.关  1.开

    /**
     * 开关：0.关  1.开
     */
    public String getPolicySwitch() {
        return policySwitch;
    }

    public void setPolicySwitch(String policySwitch) {
        this.policySwitch = policySwitch;
    }
}
