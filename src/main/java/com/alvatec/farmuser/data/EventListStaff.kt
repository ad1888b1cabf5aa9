package com.alvatec.farmuser.data

//添加员工的列表界面使用的页面通知
class EventListStaff(val list: List<Staff>)
