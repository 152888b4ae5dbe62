/*
 * Copies routed extras into TaskActivity. inject reads the boolean extra "auto" from the
 * activity's launching intent into its auto field.
 */
package com.ixsadex.ixsadex.ui.shop.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TaskActivity substitute = (TaskActivity)target;
        // When the intent lacks "auto", the field keeps its current value.
        substitute.auto = substitute.getIntent().getBooleanExtra("auto", substitute.auto);
    }
}
