/*
 * Keeps a process-wide, in-memory text log: write appends an entry followed by a separator line,
 * and read returns everything appended so far.
 */
package com.mivaro.proprietary.response.login;

/**
 *   线上请求数据日志
 */

public class NetworkResponseData {
    private static StringBuilder strBuilder = new StringBuilder();
    public static void write(String msg){
        strBuilder.append(msg);
        strBuilder.append(System.getProperty("line.separator"));
        strBuilder.append("###################################");
        strBuilder.append(System.getProperty("line.separator"));
    }
    public static String read(){
        return strBuilder.toString();
    }

}
