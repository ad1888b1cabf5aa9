package com.alvatec.farmuser.data

//返回投入品物资列表
class EventResultGoodsUnit(val unit: MutableList<EditGoodsUnit>)
