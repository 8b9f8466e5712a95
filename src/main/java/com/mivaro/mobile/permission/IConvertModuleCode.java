package com.mivaro.mobile.permission;

/**
 * Turns the module code a caller passes to SNPermissionHelper into the module name shown in the
 * business tip dialog.
 */
public interface IConvertModuleCode {
    String obtainModuleName(int moduleCode);
}
