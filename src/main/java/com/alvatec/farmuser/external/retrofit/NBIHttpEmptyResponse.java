/*
 * Mutable holder for the code and message of a reply with no payload, each field read and written
 * through its getter and setter.
 */
package com.alvatec.farmuser.external.retrofit;

/**
 * <b>功能描述：</b>没有数据的返回，保存外壳的状态码和信息
 */
public class NBIHttpEmptyResponse {
  private int code;
  private String message;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
