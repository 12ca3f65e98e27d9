package com.galrovel.adplatformproject.utils;

/**
 * Receives the confirm and cancel clicks of the dialogs in DialogUtils.
 */
public interface DialogCallBack {

    void confirmClick();

    void cancelClick();
}
