/*
 * Serializable response with a status string and a list of CartTwoFilesBean records. Each record
 * holds custNo, filePath and fileName as strings, and id, gcOrderNo, createTime and num as Object.
 * Both levels are plain accessor pairs with no checks, and the list is stored and returned by
 * reference.
 */
package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

public class UploadCart2FileDto implements Serializable {

    private String status;
    /**
     * Each element must be serializable as well; otherwise serializing the outer object throws
     * NotSerializableException.
     */
    private List<CartTwoFilesBean> cartTwoFiles;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CartTwoFilesBean> getCartTwoFiles() {
        return cartTwoFiles;
    }

    public void setCartTwoFiles(List<CartTwoFilesBean> cartTwoFiles) {
        this.cartTwoFiles = cartTwoFiles;
    }

    /**
     * A static nested class, so an instance needs no enclosing UploadCart2FileDto and can be built
     * on its own.
     */
    public static class CartTwoFilesBean implements Serializable {

        /**
         * Typed as Object, so whatever value is supplied is kept without conversion. Readers must
         * check the runtime type before casting; a wrong cast throws ClassCastException.
         */
        private Object id;
        private Object gcOrderNo;
        private String custNo;
        private String filePath;
        private String fileName;
        /**
         * Object rather than a date type, so no format or type is enforced on the value stored
         * here.
         */
        private Object createTime;
        /**
         * Object like id, so no numeric range or type is checked when it is set.
         */
        private Object num;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getGcOrderNo() {
            return gcOrderNo;
        }

        public void setGcOrderNo(Object gcOrderNo) {
            this.gcOrderNo = gcOrderNo;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }
    }
}
