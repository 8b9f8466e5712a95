package com.mivaro.mobile.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * Where a permission request or settings page starts from.
 */
public abstract class Source {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public abstract boolean isShowRationalePermission(String permission);
}
