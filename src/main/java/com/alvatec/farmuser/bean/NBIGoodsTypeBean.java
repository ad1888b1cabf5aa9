/*
 * Holds a goods type id and name plus a selection flag for UI state. As a PickerItem it supplies
 * type_name as the text the wheel picker shows, and it prints as JSON through Gson.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

import wheel.picker.model.PickerItem;

public class NBIGoodsTypeBean implements NBIBaseBean,PickerItem {
	private String type_id;
	private String type_name;
	private boolean isSelected;
	
	@Override
	public String getPickerViewText() {
		return type_name;
	}
	
	public String getType_id() {
		return type_id;
	}
	
	public String getType_name() {
		return type_name;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	
	@Override
	public String toString() {
		return (new Gson()).toJson(this);
	}
}
