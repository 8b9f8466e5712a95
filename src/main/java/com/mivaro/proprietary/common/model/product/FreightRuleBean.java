/*
 * Wraps a freight-rule reply as a success marker plus one DataBean holding a customer number, the
 * rule text and the first and continued fare amounts, all stored as strings with no parsing or
 * checks.
 */
package com.mivaro.proprietary.common.model.product;

/**
 * @Descriptsion 运费信息
 * 运费规则信息
 * "freightRule"是继续续件的规则，“basicFreight”：“首重”，“continuedFare”：“续重”。
 */

public class FreightRuleBean {

   private DataBean data;
   /**
    * Text rather than boolean, so a success test compares strings, and null means it was never
    * set.
    */
   private String isSuccess;
   public DataBean getData() {
      return data;
   }
   public void setData(DataBean data) {
      this.data = data;
   }

   public String getIsSuccess() {
      return isSuccess;
   }

   public void setIsSuccess(String isSuccess) {
      this.isSuccess = isSuccess;
   }

   public static class DataBean {
      private String custNo;
      private String freightRule;
      private String basicFreight;
      /**
       * Like basicFreight, an unparsed string, so computing a total requires converting both to
       * numbers first; a blank or non-numeric value fails at that conversion, not here.
       */
      private String continuedFare;

      public String getCustNo() {
         return custNo;
      }

      public void setCustNo(String custNo) {
         this.custNo = custNo;
      }

      public String getFreightRule() {
         return freightRule;
      }

      public void setFreightRule(String freightRule) {
         this.freightRule = freightRule;
      }

      public String getBasicFreight() {
         return basicFreight;
      }

      public void setBasicFreight(String basicFreight) {
         this.basicFreight = basicFreight;
      }
      public String getContinuedFare() {
         return continuedFare;
      }

      public void setContinuedFare(String continuedFare) {
         this.continuedFare = continuedFare;
      }
   }
}
