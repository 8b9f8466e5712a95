/*
 * Copies the Parcelable extra "payPswdConfigDto" from the launch Intent of the target
 * PaypswdActivity into that activity's public payPswdConfigDto field. ARouter calls inject with
 * the activity as the target.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;

public class PaypswdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaypswdActivity substitute = (PaypswdActivity)target;
    // getParcelableExtra returns null when the extra is absent, so the field can be left null.
    substitute.payPswdConfigDto = (PayPswdConfigDto) substitute.getIntent().getParcelableExtra("payPswdConfigDto");
  }
}
