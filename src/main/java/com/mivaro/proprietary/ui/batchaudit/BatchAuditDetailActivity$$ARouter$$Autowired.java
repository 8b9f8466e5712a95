/*
 * Copies the batchNo, position and state intent extras into the matching public fields of a
 * BatchAuditDetailActivity. A missing int extra keeps the field's current value, and a missing
 * batchNo becomes null.
 */
package com.mivaro.proprietary.ui.batchaudit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BatchAuditDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BatchAuditDetailActivity, or this cast throws ClassCastException.
    BatchAuditDetailActivity substitute = (BatchAuditDetailActivity)target;
    substitute.batchNo = substitute.getIntent().getStringExtra("batchNo");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
  }
}
