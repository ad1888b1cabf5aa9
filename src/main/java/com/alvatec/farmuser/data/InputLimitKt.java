/*
 * Fixed input length caps; company and conclusion share the value 50.
 */
package com.alvatec.farmuser.data;

public final class InputLimitKt {

    public static final int LIMIT_NICKNAME = 32;

    public static final int LIMIT_COMPANY = 50;

    public static final int LIMIT_CONCLUSION = 50;
}
