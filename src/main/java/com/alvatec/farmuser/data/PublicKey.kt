/*
 * Carries one nullable public key string.
 */
package com.alvatec.farmuser.data

data class PublicKey(var public_key: String?)
