/*
 * Enum of two encoding kinds, BASE_64 and ASE, with no fields or methods.
 */
package com.alvatec.farmuser.toolkit;

public enum DecodeHelper$EncodeType {

    /**
     * BASE64
     */
    BASE_64,

    /**
     * ASE
     */
    ASE
}
