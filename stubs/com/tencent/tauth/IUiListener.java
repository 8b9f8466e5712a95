// Stand-in for the Tencent QQ SDK (com.tencent.tauth): the outcome of a QQ share or sign-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
