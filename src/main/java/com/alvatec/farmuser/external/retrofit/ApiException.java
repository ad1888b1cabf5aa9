/*
 * Runtime exception whose message packs a numeric code and text as "code#text"; for example, code
 * 500 with "busy" gives "500#busy".
 */
package com.alvatec.farmuser.external.retrofit;

/**
 * <b>功能描述：</b>请求Api数据异常<br>
 */

public class ApiException extends RuntimeException {
  public ApiException(int code, String message) {
    this(getApiExceptionMessage(code, message));
  }

  public ApiException(String message) {
    super(message);
  }

  private static String getApiExceptionMessage(int code, String message){
    return code + "#" + message;
  }
}
