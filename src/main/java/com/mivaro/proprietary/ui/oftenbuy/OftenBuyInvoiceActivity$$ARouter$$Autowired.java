/*
 * Copies the launching Intent's string extras into the fifteen public fields of
 * OftenBuyInvoiceActivity, each read under a key equal to the field's name. inject is called with
 * the activity as its target, and every call looks up the SerializationService from ARouter and
 * keeps it in a field. An extra that is missing yields null from getStringExtra, so the matching
 * field is overwritten with null rather than keeping an earlier value.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OftenBuyInvoiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast succeeds only for an OftenBuyInvoiceActivity target; any other object throws
    // ClassCastException before any field is set.
    OftenBuyInvoiceActivity substitute = (OftenBuyInvoiceActivity)target;
    substitute.invoiceTitle = substitute.getIntent().getStringExtra("invoiceTitle");
    substitute.invoiceType = substitute.getIntent().getStringExtra("invoiceType");
    substitute.invoiceContent = substitute.getIntent().getStringExtra("invoiceContent");
    substitute.invoiceTitleType = substitute.getIntent().getStringExtra("invoiceTitleType");
    substitute.invoiceSendType = substitute.getIntent().getStringExtra("invoiceSendType");
    substitute.taxNo = substitute.getIntent().getStringExtra("taxNo");
    substitute.receiveAddr = substitute.getIntent().getStringExtra("receiveAddr");
    substitute.receiveName = substitute.getIntent().getStringExtra("receiveName");
    substitute.receiveTel = substitute.getIntent().getStringExtra("receiveTel");
    substitute.regAddr = substitute.getIntent().getStringExtra("regAddr");
    substitute.regTel = substitute.getIntent().getStringExtra("regTel");
    substitute.regBank = substitute.getIntent().getStringExtra("regBank");
    substitute.regAccount = substitute.getIntent().getStringExtra("regAccount");
    substitute.invoiceRemark = substitute.getIntent().getStringExtra("invoiceRemark");
    substitute.poConfigFlag = substitute.getIntent().getStringExtra("poConfigFlag");
  }
}
