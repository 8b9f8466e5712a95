/*
 * Throws an IllegalArgumentException with a message built by String.format from the arguments
 * whenever the boolean condition is false.
 */
package com.mivaro.mmds.hook.util;

public class Validate {
    Validate() {}

    //Validate是验证的意思，在这里就是用来判断异常的
    //expression标识异常，message是抛出的异常的信息，args是message参数值
    static void isTrue(boolean expression, String message, Object... args) {
        if (!expression) {
            //直接抛出IllegalArgumentException异常
            throw new IllegalArgumentException(String.format(message, args));
        }
    }
}
