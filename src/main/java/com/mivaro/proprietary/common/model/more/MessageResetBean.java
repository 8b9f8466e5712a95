/*
 * Declares an empty class with no fields or methods, usable only as a bare type.
 */
package com.mivaro.proprietary.common.model.more;

public class MessageResetBean {

}
