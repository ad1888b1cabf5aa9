/*
 * Callback that receives either the parsed response or a failure status.
 */
package com.alvatec.farmuser.external.retrofit;

/**
 * <b>功能描述：</b>网络请求结果回调接口<br>
 */

public interface HttpListener<T> {
  void onSuccess(T resolveJson);

  void onFail(NBIHttpStatus errStatus);
}
