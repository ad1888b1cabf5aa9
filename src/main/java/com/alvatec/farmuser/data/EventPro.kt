package com.alvatec.farmuser.data

/**
 * Posted through LiveDataRegistry when the server answers 440007; msg keys the dialog shown.
 */
data class EventPro(val msg: String?)
