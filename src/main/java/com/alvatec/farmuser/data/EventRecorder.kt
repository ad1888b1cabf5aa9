package com.alvatec.farmuser.data

import java.io.File

/**
 * Description:录像或摄像时间
 *
 *
 */
class EventRecorder(val file: File, val time: Long)
