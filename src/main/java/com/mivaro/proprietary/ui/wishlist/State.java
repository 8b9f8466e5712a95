package com.mivaro.proprietary.ui.wishlist;

/**
 * Three states; their ordinals follow declaration order, so CLOSE is 2.
 */
public enum State {
    LEFT_TO_PEN,
    RIGHT_TO_PEN,
    CLOSE
}
