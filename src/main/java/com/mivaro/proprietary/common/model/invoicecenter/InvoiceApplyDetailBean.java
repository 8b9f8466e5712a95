/*
 * Holds an invoice-apply detail result as three levels of nested mutable beans. The top level has
 * an error code, a message and a DataBean. DataBean carries batch counters, paging values and a
 * list of PageOrderListBean, and each of those carries order and recipient fields plus a list of
 * DetailListBean with line-item fields. Every setter stores its argument as is and every getter
 * returns it. A reader walks getData().getPageOrderList().get(i).getDetailList().get(j), and every
 * hop can be null if it was never set.
 */
package com.mivaro.proprietary.common.model.invoicecenter;

import java.util.List;

/**
 * 发票订单详情实体类
 */

public class InvoiceApplyDetailBean {

    /**
     * These two strings are stored with no check, and nothing in this class decides from them
     * whether the result succeeded. That reading is left to the caller.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Null until setData is called, so callers must check it before reaching into the nested
     * levels.
     */
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Hands back the same DataBean instance that was set, so a change made through it is seen by
     * everyone who holds this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer InvoiceApplyDetailBean. It holds
     * batch-level counts and one page of orders.
     */
    public static class DataBean {

        private String invoiceType;
        /**
         * Typed Object, as custNo is, so the getter gives no compile-time type. A caller must
         * check the runtime type before casting, and a wrong cast throws ClassCastException.
         */
        private Object topCustNo;
        /**
         * The int counters default to 0, so a count that was never set reads the same as a real
         * zero.
         */
        private int totalCount;
        /**
         * Each apply counter is stored independently. For example, with 10 total, 7 success, 2
         * fail and 1 process, setting the success count to 8 leaves the other three unchanged.
         * Nothing here keeps them adding up.
         */
        private int applyTotalCount;
        private String batchNo;
        private int applyFailCount;
        /**
         * Not derived from totalCount and pageSize. With totalCount 25 and pageSize 10, this field
         * stays whatever was set rather than becoming 3.
         */
        private int totalPageCount;
        private int applyProcessCount;
        /**
         * No range check, so 0 or a negative page number is stored as given. Whether pages count
         * from 0 or 1 is not fixed here.
         */
        private int pageNumber;
        private Object custNo;
        private int pageSize;
        /**
         * Any int is accepted. DetailListBean carries its own combineType, which is not kept in
         * step with this one.
         */
        private int combineType;
        private int applySuccessCount;
        /**
         * Null until set, and held as the very list passed in.
         */
        private List<PageOrderListBean> pageOrderList;

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public Object getTopCustNo() {
            return topCustNo;
        }

        public void setTopCustNo(Object topCustNo) {
            this.topCustNo = topCustNo;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getApplyTotalCount() {
            return applyTotalCount;
        }

        public void setApplyTotalCount(int applyTotalCount) {
            this.applyTotalCount = applyTotalCount;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public int getApplyFailCount() {
            return applyFailCount;
        }

        public void setApplyFailCount(int applyFailCount) {
            this.applyFailCount = applyFailCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public int getApplyProcessCount() {
            return applyProcessCount;
        }

        public void setApplyProcessCount(int applyProcessCount) {
            this.applyProcessCount = applyProcessCount;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public Object getCustNo() {
            return custNo;
        }

        public void setCustNo(Object custNo) {
            this.custNo = custNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCombineType() {
            return combineType;
        }

        public void setCombineType(int combineType) {
            this.combineType = combineType;
        }

        public int getApplySuccessCount() {
            return applySuccessCount;
        }

        public void setApplySuccessCount(int applySuccessCount) {
            this.applySuccessCount = applySuccessCount;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing orders through it changes
         * this bean.
         */
        public List<PageOrderListBean> getPageOrderList() {
            return pageOrderList;
        }

        public void setPageOrderList(List<PageOrderListBean> pageOrderList) {
            this.pageOrderList = pageOrderList;
        }

        /**
         * One order on the page, with its invoice type, order number, display flags, invoice title
         * and recipient fields, plus its line items.
         */
        public static class PageOrderListBean {

            private String invoiceType;
            /**
             * The title and the registration and recipient fields are all typed Object. Their
             * runtime type must be checked before use.
             */
            private Object invoiceTitle;
            private Object regAccount;
            /**
             * Defaults to false when never set. As with showInvoice, the getter uses the is
             * prefix, which bean tools expect for a primitive boolean property.
             */
            private boolean showGcOrderNo;
            private Object regBank;
            private Object receivePhone;
            private Object regAdd;
            private Object taxNo;
            /**
             * DetailListBean also has a gcOrderNo. Nothing here checks that each line item's value
             * matches its parent order.
             */
            private String gcOrderNo;
            private boolean showInvoice;
            private Object receiveName;
            private Object receiveAddr;
            private Object regTel;
            /**
             * Null until set. An order with no line items may hold null or an empty list, and
             * readers should handle both.
             */
            private List<DetailListBean> detailList;

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public Object getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(Object invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public Object getRegAccount() {
                return regAccount;
            }

            public void setRegAccount(Object regAccount) {
                this.regAccount = regAccount;
            }

            public boolean isShowGcOrderNo() {
                return showGcOrderNo;
            }

            public void setShowGcOrderNo(boolean showGcOrderNo) {
                this.showGcOrderNo = showGcOrderNo;
            }

            public Object getRegBank() {
                return regBank;
            }

            public void setRegBank(Object regBank) {
                this.regBank = regBank;
            }

            public Object getReceivePhone() {
                return receivePhone;
            }

            public void setReceivePhone(Object receivePhone) {
                this.receivePhone = receivePhone;
            }

            public Object getRegAdd() {
                return regAdd;
            }

            public void setRegAdd(Object regAdd) {
                this.regAdd = regAdd;
            }

            public Object getTaxNo() {
                return taxNo;
            }

            public void setTaxNo(Object taxNo) {
                this.taxNo = taxNo;
            }

            public String getGcOrderNo() {
                return gcOrderNo;
            }

            public void setGcOrderNo(String gcOrderNo) {
                this.gcOrderNo = gcOrderNo;
            }

            public boolean isShowInvoice() {
                return showInvoice;
            }

            public void setShowInvoice(boolean showInvoice) {
                this.showInvoice = showInvoice;
            }

            public Object getReceiveName() {
                return receiveName;
            }

            public void setReceiveName(Object receiveName) {
                this.receiveName = receiveName;
            }

            public Object getReceiveAddr() {
                return receiveAddr;
            }

            public void setReceiveAddr(Object receiveAddr) {
                this.receiveAddr = receiveAddr;
            }

            public Object getRegTel() {
                return regTel;
            }

            public void setRegTel(Object regTel) {
                this.regTel = regTel;
            }

            /**
             * Returns the stored list reference, so changes through it affect this order.
             */
            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * One invoiced line item, carrying identifiers, amounts kept as text, quantities,
             * status and per-item error fields.
             */
            public static class DetailListBean {

                /**
                 * Typed Object, like several fields below, so no compile-time type is guaranteed.
                 */
                private Object id;
                private String invoiceType;
                private String batchNo;
                private Object custNo;
                private Object topCustNo;
                /**
                 * The amount, price, tax rate and freight are kept as strings, and this class does
                 * no arithmetic on them. Any parsing is left to the caller, which must cope with a
                 * null or non-numeric value.
                 */
                private String orderItemAmount;
                private String commodityName;
                /**
                 * Both timestamps are plain strings with no format enforced here.
                 */
                private String createTime;
                private String updateTime;
                /**
                 * Stored independently of gcOrderNo, with no check that the item belongs to that
                 * order.
                 */
                private String gcItemNo;
                private String gcOrderNo;
                /**
                 * A primitive long, so an unset id reads as 0 rather than null.
                 */
                private long invoiceMidId;
                /**
                 * Defaults to 0. Nothing here relates it to returnGoodsNum; a return count above
                 * the quantity would still be stored.
                 */
                private int commdtyQuanity;
                private String price;
                private String taxRate;
                private String freight;
                /**
                 * A raw int with no mapping to named states, and it defaults to 0 when unset.
                 */
                private int invoiceStatus;
                /**
                 * This per-item error pair is typed Object and is separate from the top-level
                 * String errorCode and errorMsg. Both levels may need checking.
                 */
                private Object errorCode;
                private Object errorMsg;
                /**
                 * Independent of DataBean's combineType, with no check that the two agree.
                 */
                private int combineType;
                private Object midBillNumber;
                private Object midBatchNo;
                /**
                 * Typed Object, like itemReturnAmt, so both the return status and the amount need
                 * a runtime type check before use.
                 */
                private Object portionReturnStatus;
                private int returnGoodsNum;
                private Object itemReturnAmt;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public String getInvoiceType() {
                    return invoiceType;
                }

                public void setInvoiceType(String invoiceType) {
                    this.invoiceType = invoiceType;
                }

                public String getBatchNo() {
                    return batchNo;
                }

                public void setBatchNo(String batchNo) {
                    this.batchNo = batchNo;
                }

                public Object getCustNo() {
                    return custNo;
                }

                public void setCustNo(Object custNo) {
                    this.custNo = custNo;
                }

                public Object getTopCustNo() {
                    return topCustNo;
                }

                public void setTopCustNo(Object topCustNo) {
                    this.topCustNo = topCustNo;
                }

                public String getOrderItemAmount() {
                    return orderItemAmount;
                }

                public void setOrderItemAmount(String orderItemAmount) {
                    this.orderItemAmount = orderItemAmount;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public void setCommodityName(String commodityName) {
                    this.commodityName = commodityName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getGcItemNo() {
                    return gcItemNo;
                }

                public void setGcItemNo(String gcItemNo) {
                    this.gcItemNo = gcItemNo;
                }

                public String getGcOrderNo() {
                    return gcOrderNo;
                }

                public void setGcOrderNo(String gcOrderNo) {
                    this.gcOrderNo = gcOrderNo;
                }

                public long getInvoiceMidId() {
                    return invoiceMidId;
                }

                /**
                 * Accepts any long, including negative values, without validation.
                 */
                public void setInvoiceMidId(long invoiceMidId) {
                    this.invoiceMidId = invoiceMidId;
                }

                /**
                 * Bean tools that map by getter name derive the property as commdtyQuanity, so any
                 * external field name must use that spelling.
                 */
                public int getCommdtyQuanity() {
                    return commdtyQuanity;
                }

                public void setCommdtyQuanity(int commdtyQuanity) {
                    this.commdtyQuanity = commdtyQuanity;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getTaxRate() {
                    return taxRate;
                }

                public void setTaxRate(String taxRate) {
                    this.taxRate = taxRate;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public int getInvoiceStatus() {
                    return invoiceStatus;
                }

                /**
                 * Stores any int unchanged. Interpreting the status belongs to the caller.
                 */
                public void setInvoiceStatus(int invoiceStatus) {
                    this.invoiceStatus = invoiceStatus;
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

                public int getCombineType() {
                    return combineType;
                }

                public void setCombineType(int combineType) {
                    this.combineType = combineType;
                }

                public Object getMidBillNumber() {
                    return midBillNumber;
                }

                public void setMidBillNumber(Object midBillNumber) {
                    this.midBillNumber = midBillNumber;
                }

                public Object getMidBatchNo() {
                    return midBatchNo;
                }

                public void setMidBatchNo(Object midBatchNo) {
                    this.midBatchNo = midBatchNo;
                }

                public Object getPortionReturnStatus() {
                    return portionReturnStatus;
                }

                public void setPortionReturnStatus(Object portionReturnStatus) {
                    this.portionReturnStatus = portionReturnStatus;
                }

                public int getReturnGoodsNum() {
                    return returnGoodsNum;
                }

                /**
                 * Stores the count as given, with no lower or upper bound enforced.
                 */
                public void setReturnGoodsNum(int returnGoodsNum) {
                    this.returnGoodsNum = returnGoodsNum;
                }

                public Object getItemReturnAmt() {
                    return itemReturnAmt;
                }

                public void setItemReturnAmt(Object itemReturnAmt) {
                    this.itemReturnAmt = itemReturnAmt;
                }
            }
        }
    }
}
