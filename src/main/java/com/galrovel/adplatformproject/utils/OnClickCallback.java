package com.galrovel.adplatformproject.utils;

/**
 * Receives the clicks of the protocol dialog: the two buttons and the two links.
 */
public interface OnClickCallback {

    void confirmClick();

    void cancelClick();

    void protocolClick();

    void privacyClick();
}
