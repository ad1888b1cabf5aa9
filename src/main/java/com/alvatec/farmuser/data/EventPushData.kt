/*
 * Wraps an Android Bundle in a mutable field that receivers may replace.
 */
package com.alvatec.farmuser.data

import android.os.Bundle

class EventPushData(var data: Bundle)
