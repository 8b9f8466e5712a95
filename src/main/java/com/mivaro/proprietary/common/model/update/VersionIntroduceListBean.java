package com.mivaro.proprietary.common.model.update;

import java.io.Serializable;
import java.util.List;

public class VersionIntroduceListBean implements Serializable {

    private boolean isSuccess;
    private ZsVersionInfoListBean zsVersionInfoList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ZsVersionInfoListBean getZsVersionInfoList() {
        return zsVersionInfoList;
    }

    public void setZsVersionInfoList(ZsVersionInfoListBean zsVersionInfoList) {
        this.zsVersionInfoList = zsVersionInfoList;
    }

    public static class ZsVersionInfoListBean implements Serializable {

        private List<VersionIntroduceListBean.ZsVersionInfoListBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public List<VersionIntroduceListBean.ZsVersionInfoListBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<VersionIntroduceListBean.ZsVersionInfoListBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String releaseTime;
            private String versionName;

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }
    }
}
