/*
 * Read-only envelope of status, message and a payload of type T; it has getters and no setters, so
 * this class never changes them.
 */
package com.alvatec.farmuser.external.retrofit;

/**
 * <b>功能描述：</b>接口返回的数据外壳 {status, message, data}
 */
public class NBIHttpResponse<T> {
  private int status;
  private String message;
  private T data;

  public int getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }
}
