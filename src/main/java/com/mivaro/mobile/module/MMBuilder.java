/*
 * Collects the manager, database helper and lifecycle observable through chainable setters, then
 * build installs the manager as the shared instance and hands it the other two.
 */
package com.mivaro.mobile.module;

import com.mivaro.mobile.activitylifecycle.ActivityLifecycleObservable;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;

public class MMBuilder {

    private ModuleManager moduleManagerImpl;

    private SuningDBHelper dbHelper;

    private ActivityLifecycleObservable alObservable;

    public MMBuilder setModuleManagerImpl(ModuleManager moduleManagerImpl) {
        this.moduleManagerImpl = moduleManagerImpl;
        return this;
    }

    public MMBuilder setSuningDBHelper(SuningDBHelper dbHelper) {
        this.dbHelper = dbHelper;
        return this;
    }

    public MMBuilder setActivityLifecycleObservable(ActivityLifecycleObservable alObservable) {
        this.alObservable = alObservable;
        return this;
    }

    /**
     * Throws if no manager was set; this must run before ModuleManager.init, because modules read
     * the database helper while they register.
     */
    public ModuleManager build() {
        ModuleManager moduleManager = ModuleManager.build(moduleManagerImpl);
        moduleManager.setSuningDBHelper(dbHelper);
        moduleManager.setActivityLifecycleObservable(alObservable);
        return moduleManager;
    }
}
