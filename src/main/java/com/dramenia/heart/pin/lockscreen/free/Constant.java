package com.dramenia.heart.pin.lockscreen.free;

/**
 * Shared state of the PIN screens.
 */
public class Constant {
    /**
     * Tells a new PinPad its mode: true checks the stored PIN (lock screens), false chooses one.
     */
    public static boolean lockMode = false;
}
