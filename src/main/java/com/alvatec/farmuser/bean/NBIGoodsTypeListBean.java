/*
 * Holds a list of NBIGoodsTypeBean under the field list; getList returns null until it is set.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIGoodsTypeListBean implements NBIBaseBean {
	private ArrayList<NBIGoodsTypeBean> list;
	
	public ArrayList<NBIGoodsTypeBean> getList() {
		return list;
	}
	
	public void setList(ArrayList<NBIGoodsTypeBean> list) {
		this.list = list;
	}
}
