/*
 * Runtime exception carrying an NBIHttpStatus that HttpSubscriber passes straight to onFail; its
 * message is that status's message field.
 */
package com.alvatec.farmuser.external.retrofit;

/**
 * <b>功能描述：</b>没有授权异常<br>
 */

public class NoAuthException extends RuntimeException {

    public NBIHttpStatus status;

    public NoAuthException(NBIHttpStatus status) {
        this(status.message);
        this.status = status;
    }

    private NoAuthException(String message) {
        super(message);
    }

}
