/*
 * Lists request outcomes, each with a numeric code and either a string resource id or a literal
 * message; toastMsg turns a constant into display text. The fields are public and mutable, so
 * changing one constant's code or message changes it for every later user of that constant.
 */
package com.alvatec.farmuser.external.retrofit;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;

/**
 * <b>功能描述：</b>承载请求状态码
 */

public enum NBIHttpStatus {
  /**
   * 1
   */
  SUCCESS(1, R.string.status_success),

  /**
   * 403 未授权
   */
  FAIL_AUTH(403, R.string.status_fail_auth),

  /**
   * 需要付费
   */
  NEED_TO_PAY(2, "需要付费"),

  /**
   * -1
   * empty data
   */
  FAIL_EMPTY(-1, R.string.http_empty_data),

  /**
   * 40001
   * token unaccess
   */
  FAIL_TOKEN_UNACCESS(40001, R.string.status_fail_token_unaccess),

  /**
   * 9955
   * response json decode error
   */
  FAIL_JSON_DECODE(9955, R.string.status_fail_json_decode),

  /**
   * 9966
   */
  FAIL_CONNECT(9966, R.string.status_fail_connect),

  /**
   * 9977
   */
  FAIL_TIMEOUT(9977, R.string.status_fail_timeout),

  /**
   * 9988
   * response data error
   */
  FAIL_SYSTEM_ERROR(9988, R.string.status_fail_system_error),

  /**
   * 9999
   */
  FAIL_UNKNOWN(9999, FAIL_CONNECT.messageRes)
  ;

  NBIHttpStatus(int code, int messageRes) {
    this.code = code;
    this.messageRes = messageRes;
  }

  public int code;
  /**
   * -1 means "no resource". The String constructor leaves this at -1, so NEED_TO_PAY always shows
   * its literal text.
   */
  public int messageRes = -1;
  public String message;

  NBIHttpStatus(int code, String message) {
    this.code = code;
    this.message = message;
  }

  /**
   * Only codes 1, -1 and 9988 map to their own constants; any other code, including 403 and 9966,
   * returns FAIL_UNKNOWN.
   */
  public static NBIHttpStatus getStatus(int code) {
    if(code == SUCCESS.code) {
      return SUCCESS;
    } else if(code == FAIL_EMPTY.code) {
      return FAIL_EMPTY;
    } else if(code == FAIL_SYSTEM_ERROR.code) {
      return FAIL_SYSTEM_ERROR;
    } else {
      return FAIL_UNKNOWN;
    }
  }

  public String toastMsg() {
    // The resource text is used only when a resource is set and message is empty, so a non-empty
    // message always wins.
    if(messageRes != -1 && !ObjectUtils.isNotEmpty(message)) {
      return NBIApplication.getContext().getString(messageRes);
    }
    return message;
  }
}
