/*
 * Holds one goods record: a count, a nested NBIInfo of string fields and a list of store entries.
 * toString turns the whole tree into JSON with Gson. setInfoCopy builds a new NBIInfo field by
 * field, so later setter calls on the source object do not change this bean's info, except through
 * the unit list, which both objects share. NBIInfo also builds an image address from url, a height
 * and url_type, and reports whether the image is a gif.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NBIGoodsInfoBean implements NBIBaseBean {
	private String                count;
	private NBIInfo               info;
	private ArrayList<NBIStoreBean> store;
	
	public String getCount() {
		return count;
	}
	
	public NBIInfo getInfo() {
		return info;
	}
	
	public ArrayList<NBIStoreBean> getStore() {
		return store;
	}
	
	public void setCount(String count) {
		this.count = count;
	}
	
	public void setInfo(NBIInfo info) {
		this.info = info;
	}
	
	/**
	 * Replaces info with a fresh NBIInfo instead of keeping the argument, so later setter calls on
	 * the argument leave this bean unchanged. unit_list is the same list object in both, so adding
	 * to that list shows in both. A null argument throws NullPointerException at the first getter.
	 * Any field added to NBIInfo must also be copied here, or this method drops it.
	 */
	public void setInfoCopy(NBIInfo info){
		this.info = new NBIInfo();
		this.info.setGoods_id( info.getGoods_id() );
		this.info.setGoods_name( info.getGoods_name() );
		this.info.setType_id( info.getType_id() );
		this.info.setType_name( info.getType_name() );
		this.info.setBrand( info.getBrand() );
		this.info.setMany( info.getMany() );
		this.info.setPrice( info.getPrice() );
		this.info.setPrice_unit( info.getPrice_unit() );
		this.info.setPrice_unitId( info.getPrice_unitId() );
		this.info.setUrl_type( info.getUrl_type() );
		this.info.setUrl_id( info.getUrl_id() );
		this.info.setUrl( info.getUrl() );
		this.info.setUnit( info.getUnit() );
		this.info.setUnit_id( info.getUnit_id() );
		this.info.setCode(info.getCode());
		this.info.setUnit_list( info.getUnit_list() );
		this.info.setOldUnitId(info.getOldUnitId());
	}
	
	public void setStore(ArrayList<NBIStoreBean> store) {
		this.store = store;
	}
	
	@Override
	public String toString() {
		// A new Gson is built on every call, and every non-transient field is serialized,
		// including the nested info and each store entry.
		return (new Gson()).toJson(this);
	}
	
	/**
	 * Prices, quantities and ids are all kept as the raw strings they were set with; nothing here
	 * parses or checks them.
	 */
	public static class NBIInfo implements NBIBaseBean {
		private String                unit_id;
		private ArrayList<NBIUnitBean> unit_list;
		private String                brand;
		private String                goods_id;
		private String                price;
		private String                unit;
		private String                goods_name;
		private String                url;
		private String                price_unitId;
		private String                type_name;
		private String                url_id;
		private String                price_unit;
		private String                many;
		private String                oldUnitId;
		private String                type_id;
		private String                url_type;
		private String                code;
		
		public String getUnit_id() {
			return unit_id;
		}
		
		public ArrayList<NBIUnitBean> getUnit_list() {
			return unit_list;
		}
		
		public String getBrand() {
			return brand;
		}
		
		public String getGoods_id() {
			return goods_id;
		}
		
		public String getPrice() {
			return price;
		}
		
		public String getUnit() {
			return unit;
		}
		
		public String getGoods_name() {
			return goods_name;
		}
		
		public String getUrl() {
			return url;
		}
		
		public String getPrice_unitId() {
			return price_unitId;
		}
		
		public String getType_name() {
			return type_name;
		}
		
		public String getUrl_id() {
			return url_id;
		}
		
		public String getPrice_unit() {
			return price_unit;
		}
		
		public String getMany() {
			return many;
		}
		
		public String getType_id() {
			return type_id;
		}
		
		public String getUrl_type() {
			return url_type;
		}
		
		/**
		 * Joins url, an underscore, height, a dot and url_type with no checks. For example, url
		 * "img/a", height "200" and url_type "jpg" give "img/a_200.jpg". A null part appears as
		 * the text "null".
		 */
		public String getRealUrl(String height){
			return url + "_" + height + "." + url_type;
		}
		
		public boolean isGif(){
			boolean isGif = false;
			// The result is true only when url and url_type are both non-empty and url_type is
			// exactly "gif". The comparison is case-sensitive, so "GIF" gives false, and a gif
			// url_type with an empty url also gives false.
			if(!ObjectUtils.isEmpty(url) && !ObjectUtils.isEmpty(url_type)){
				isGif = "gif".equals(url_type);
			}
			return isGif;
		}
		
		public void setUnit_id(String unit_id) {
			this.unit_id = unit_id;
		}
		
		public void setUnit_list(ArrayList<NBIUnitBean> unit_list) {
			this.unit_list = unit_list;
		}
		
		public void setBrand(String brand) {
			this.brand = brand;
		}
		
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		
		public void setPrice(String price) {
			this.price = price;
		}
		
		public void setUnit(String unit) {
			this.unit = unit;
		}
		
		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}
		
		public void setUrl(String url) {
			this.url = url;
		}
		
		public void setPrice_unitId(String price_unitId) {
			this.price_unitId = price_unitId;
		}
		
		public void setType_name(String type_name) {
			this.type_name = type_name;
		}
		
		public void setUrl_id(String url_id) {
			this.url_id = url_id;
		}
		
		public void setPrice_unit(String price_unit) {
			this.price_unit = price_unit;
		}
		
		public void setMany(String many) {
			this.many = many;
		}
		
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		
		public void setUrl_type(String url_type) {
			this.url_type = url_type;
		}
		
		public String getCode() {
			return code;
		}
		
		public void setCode(String code) {
			this.code = code;
		}
		
		public String getOldUnitId() {
			return oldUnitId;
		}
		
		public void setOldUnitId(String oldUnitId) {
			this.oldUnitId = oldUnitId;
		}
		
		@Override
		public String toString() {
			return (new Gson()).toJson(this);
		}
	}
}
