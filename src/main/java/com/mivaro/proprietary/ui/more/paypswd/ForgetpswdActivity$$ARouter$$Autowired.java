/*
 * Copies the "questNum" and "questDesc" intent string extras into the matching public fields of
 * the ForgetpswdActivity passed to inject, as ARouter's @Autowired injection for that screen.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetpswdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetpswdActivity substitute = (ForgetpswdActivity)target;
    // getStringExtra returns null for a missing extra, so either field can end up null.
    substitute.questNum = substitute.getIntent().getStringExtra("questNum");
    substitute.questDesc = substitute.getIntent().getStringExtra("questDesc");
  }
}
