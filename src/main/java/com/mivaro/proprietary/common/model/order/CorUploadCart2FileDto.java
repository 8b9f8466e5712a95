package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

public class CorUploadCart2FileDto implements Serializable {

    private List<CorUploadCart2FileDto.DataBean> data;
    private boolean success;

    public List<CorUploadCart2FileDto.DataBean> getData() {
        return data;
    }

    public void setData(List<CorUploadCart2FileDto.DataBean> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private String fileName;
        private String filePath;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
