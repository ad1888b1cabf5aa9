/*
 * Signals an unusable token with a "40001#text" message that HttpSubscriber parses back into code
 * 40001. The no-argument form takes its text from toastMsg, which may need the application
 * context.
 */
package com.alvatec.farmuser.external.retrofit;

/**
 * <b>功能描述：</b>Token过期<br>
 */

public class TokenAvailableException extends RuntimeException {

    public TokenAvailableException(String message) {
        super(message);
    }

    public TokenAvailableException() {
        this(getApiExceptionMessage(NBIHttpStatus.FAIL_TOKEN_UNACCESS.code, NBIHttpStatus.FAIL_TOKEN_UNACCESS.toastMsg()));
    }

    private static String getApiExceptionMessage(int code, String message){
        return code + "#" + message;
    }
}
