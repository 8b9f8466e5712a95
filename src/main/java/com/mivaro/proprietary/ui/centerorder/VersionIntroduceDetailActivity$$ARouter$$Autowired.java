/*
 * Fills the target activity's versionName field from the launching Intent's "versionName" string
 * extra when ARouter injects it; the serialization service it fetches is stored but never read
 * here.
 */
package com.mivaro.proprietary.ui.centerorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VersionIntroduceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject call and kept only in this field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VersionIntroduceDetailActivity substitute = (VersionIntroduceDetailActivity)target;
    substitute.versionName = substitute.getIntent().getStringExtra("versionName");
  }
}
