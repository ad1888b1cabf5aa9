/*
 * Adapts an RxJava Observer to an HttpListener. Each emitted item is forwarded to onSuccess, and
 * errors become NBIHttpStatus values passed to onFail. Errors are sorted in a fixed order:
 * composite errors by their inner causes, a null mapper result as a null success, NoAuthException
 * by its own status, "code#text" messages by their parsed code, and everything else by exception
 * type. Subscription and completion events are ignored.
 */
package com.alvatec.farmuser.external.retrofit;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * <b>功能描述：</b>管理HttpListener回调的中心<br>
 */

public class HttpSubscriber<T> implements Observer<T> {

  /**
   * Held as a raw type, so onSuccess accepts whatever T the stream emits.
   */
  private HttpListener listener;

  public HttpSubscriber(HttpListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(T resolveJson) {
      // With no listener the item is dropped after logging.
      if(listener == null) {
          LogUtils.v("resolveResponse : listener 为空");
          return;
      }
      // A null item is only logged; it still reaches onSuccess below, so listeners must accept
      // null.
      if (resolveJson == null) {
          LogUtils.e("HttpSubscriber 的 onNext方法中 result 为null");
      }

      listener.onSuccess(resolveJson);
  }

  @Override
  public void onError(Throwable e) {
    String errorStr;
    e.printStackTrace();
    if(e instanceof CompositeException) {
      // Each matching inner cause sends its own onFail, so the listener can be called several
      // times; if no cause matches, FAIL_UNKNOWN is sent once.
      boolean notified = false;
      for(Throwable throwable: ((CompositeException)e).getExceptions()) {
        if(throwable instanceof SocketTimeoutException) {
          listener.onFail(NBIHttpStatus.FAIL_TIMEOUT);
          notified = true;
        } else if(throwable instanceof ConnectException) {
          listener.onFail(NBIHttpStatus.FAIL_CONNECT);
          notified = true;
        } else if(throwable instanceof UnknownHostException) {
          listener.onFail(NBIHttpStatus.FAIL_UNKNOWN);
          notified = true;
        } else if(throwable instanceof MalformedJsonException) {
          listener.onFail(NBIHttpStatus.FAIL_JSON_DECODE);
          notified = true;
        }
      }
      if(!notified) {
        listener.onFail(NBIHttpStatus.FAIL_UNKNOWN);
      }
      return;
    }
    errorStr = e.getMessage();
    // 处理 result 为 null 的情况
    if("The mapper function returned a null value.".equals(errorStr)) {
      onNext(null);
      return;
    }
    if(e instanceof NoAuthException) {
      listener.onFail(((NoAuthException) e).status);
    } else {
      // Split with limit -1 keeps empty parts, and the message contains '#', so arr[1] always
      // exists. For example, "40001#expired" gives code 40001 and text "expired", while "500#a#b"
      // keeps only "a" as the text.
      if(errorStr != null && errorStr.contains("#")) {
        String[] arr = errorStr.split("#", -1);
        // The text before the first '#' should be an integer, as ApiException and
        // TokenAvailableException write it; otherwise FAIL_UNKNOWN is reported.
        int errorCode;
        try {
          errorCode = Integer.parseInt(arr[0]);
        } catch(NumberFormatException ex) {
          listener.onFail(NBIHttpStatus.FAIL_UNKNOWN);
          return;
        }

        // For code 403 the FAIL_AUTH constant itself is sent, keeping its resource text instead of
        // the parsed message.
        if(errorCode == NBIHttpStatus.FAIL_AUTH.code) {
          listener.onFail(NBIHttpStatus.FAIL_AUTH);
          return;
        }

        // 获取 code 及 msg
        NBIHttpStatus status = NBIHttpStatus.FAIL_UNKNOWN;
        status.code = errorCode;
        status.message = arr[1];
        listener.onFail(status);
        // FAIL_UNKNOWN is shared, so it gets its own code and message back for later failures.
        status.code = 9999;
        status.message = null;
      } else {
        // unknown errors
        if(e instanceof SocketTimeoutException) {
          listener.onFail(NBIHttpStatus.FAIL_TIMEOUT);
        } else if(e instanceof ConnectException) {
          listener.onFail(NBIHttpStatus.FAIL_CONNECT);
        } else if(e instanceof UnknownHostException) {
          listener.onFail(NBIHttpStatus.FAIL_UNKNOWN);
        } else if(e instanceof MalformedJsonException) {
          listener.onFail(NBIHttpStatus.FAIL_JSON_DECODE);
        } else {
          // Any other exception is sent as FAIL_UNKNOWN with code 9999 and FAIL_CONNECT's message
          // field as its text.
          NBIHttpStatus status = NBIHttpStatus.FAIL_UNKNOWN;
          status.code = 9999;
          status.message = NBIHttpStatus.FAIL_CONNECT.message;
          listener.onFail(status);
        }
      }
    }
  }

  @Override
  public void onComplete() {

  }
}
