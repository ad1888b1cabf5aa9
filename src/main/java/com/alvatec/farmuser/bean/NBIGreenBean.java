/*
 * Models a greenhouse with its owner fields and its list of pipes, and can be passed between
 * Android components as a Parcelable. setList links each pipe to the greenhouse by copying the
 * greenhouse's id, name and owner values into the pipe. For that reason those setters must run
 * before setList if the pipes are to carry current values. The Parcel constructor has to read
 * fields in the same order writeToParcel writes them. The public name and id fields are not
 * parceled, and pipes lose their parent values when they cross a parcel.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NBIGreenBean implements NBIBaseBean, Parcelable {
	private String                     green_house_id;
	private String                     green_house_name;
	private String                     owner_id;
	private String                     owner_url;
	private String                     owner_name;
	private ArrayList<NBIGreenPipeBean> list;
	/**
	 * These two public fields are left out of writeToParcel, so they are null on any instance
	 * rebuilt from a Parcel.
	 */
	public  String                     name;
	public  String                     id;
	
	private boolean isSelected;
	
	public NBIGreenBean() {
	}
	
	/**
	 * Reads back in the exact order writeToParcel uses: five strings, then the typed pipe list,
	 * then one byte. Changing either side alone shifts every later read. The list is assigned
	 * directly rather than through setList, so the pipes get no parent values.
	 */
	protected NBIGreenBean(Parcel in) {
		green_house_id = in.readString();
		green_house_name = in.readString();
		owner_id = in.readString();
		owner_url = in.readString();
		owner_name = in.readString();
		list = in.createTypedArrayList( NBIGreenPipeBean.CREATOR );
		// Any nonzero byte means selected, matching the 1 or 0 written below.
		isSelected = in.readByte() != 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString( green_house_id );
		dest.writeString( green_house_name );
		dest.writeString( owner_id );
		dest.writeString( owner_url );
		dest.writeString( owner_name );
		// A null list is written as a marker that createTypedArrayList reads back as null, so a
		// greenhouse without pipes keeps a null list.
		dest.writeTypedList( list );
		dest.writeByte( (byte)(isSelected ? 1 : 0) );
	}
	
	/**
	 * Android uses this static CREATOR to rebuild instances and arrays from a Parcel; without it,
	 * unparceling this type fails.
	 */
	public static final Creator<NBIGreenBean> CREATOR = new Creator<NBIGreenBean>() {
		@Override
		public NBIGreenBean createFromParcel(Parcel in) {
			return new NBIGreenBean( in );
		}
		
		@Override
		public NBIGreenBean[] newArray(int size) {
			return new NBIGreenBean[size];
		}
	};
	
	public String getGreen_house_id() {
		return green_house_id;
	}
	
	public String getGreen_house_name() {
		return green_house_name;
	}
	
	public ArrayList<NBIGreenPipeBean> getList() {
		return list;
	}
	
	public String getOwner_id() {
		return owner_id;
	}
	
	public String getOwner_name() {
		return owner_name;
	}
	
	public String getOwner_url() {
		return owner_url;
	}
	
	public void setGreen_house_id(String green_house_id) {
		this.green_house_id = green_house_id;
	}
	
	public void setGreen_house_name(String green_house_name) {
		this.green_house_name = green_house_name;
	}
	
	/**
	 * Stores the list, then calls setParent on each pipe with this greenhouse. A null or empty
	 * list is stored with no other work. Values are copied, not linked, so a later change to this
	 * greenhouse's id, name or owner reaches the pipes only if setList is called again. A null
	 * element in the list throws NullPointerException.
	 */
	public void setList(ArrayList<NBIGreenPipeBean> list) {
		this.list = list;
		if(list != null && list.size() > 0){
			for(NBIGreenPipeBean pipe : list){
				pipe.setParent( this );
			}
		}
	}
	
	public void setOwner_id(String owner_id) {
		this.owner_id = owner_id;
	}
	
	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}
	
	public void setOwner_url(String owner_url) {
		this.owner_url = owner_url;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	
	@Override
	public String toString() {
		return (new Gson()).toJson(this);
	}
	
	/**
	 * 水管
	 */
	public static class NBIGreenPipeBean implements NBIBaseBean, Parcelable {
		/**
		 * The parent_ fields are filled only by setParent or by their own setters. They are never
		 * written to or read from a Parcel.
		 */
		private String parent_id;
		private String parent_name;
		private String parent_owner_id;
		private String parent_owner_name;
		private String parent_owner_url;
		private String pipe_id;
		private String pipe_name;
		
		private boolean isSelected;
		
		public NBIGreenPipeBean() {
		}
		
		/**
		 * Reads only pipe_id, pipe_name and the selection byte, in the same order writeToParcel
		 * below writes them.
		 */
		protected NBIGreenPipeBean(Parcel in) {
			pipe_id = in.readString();
			pipe_name = in.readString();
			isSelected = in.readByte() != 0;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString( pipe_id );
			dest.writeString( pipe_name );
			dest.writeByte( (byte)(isSelected ? 1 : 0) );
		}
		
		public static final Creator<NBIGreenPipeBean> CREATOR = new Creator<NBIGreenPipeBean>() {
			@Override
			public NBIGreenPipeBean createFromParcel(Parcel in) {
				return new NBIGreenPipeBean( in );
			}
			
			@Override
			public NBIGreenPipeBean[] newArray(int size) {
				return new NBIGreenPipeBean[size];
			}
		};
		
		public String getParent_id() {
			return parent_id;
		}
		
		public String getParent_name() {
			return parent_name;
		}
		
		public String getParent_owner_id() {
			return parent_owner_id;
		}
		
		public String getParent_owner_name() {
			return parent_owner_name;
		}
		
		public String getParent_owner_url() {
			return parent_owner_url;
		}
		
		public String getPipe_id() {
			return pipe_id;
		}
		
		public String getPipe_name() {
			return pipe_name;
		}
		
		public boolean isSelected() {
			return isSelected;
		}
		
		/**
		 * Copies the five greenhouse values as they are at call time; the pipe keeps no reference
		 * to parent. A null parent throws NullPointerException.
		 */
		public void setParent(NBIGreenBean parent){
			this.parent_id = parent.getGreen_house_id();
			this.parent_name = parent.getGreen_house_name();
			this.parent_owner_id = parent.getOwner_id();
			this.parent_owner_name = parent.getOwner_name();
			this.parent_owner_url = parent.getOwner_url();
		}
		
		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}
		
		public void setParent_name(String parent_name) {
			this.parent_name = parent_name;
		}
		
		public void setParent_owner_id(String parent_owner_id) {
			this.parent_owner_id = parent_owner_id;
		}
		
		public void setParent_owner_name(String parent_owner_name) {
			this.parent_owner_name = parent_owner_name;
		}
		
		public void setParent_owner_url(String parent_owner_url) {
			this.parent_owner_url = parent_owner_url;
		}
		
		public void setPipe_id(String pipe_id) {
			this.pipe_id = pipe_id;
		}
		
		public void setPipe_name(String pipe_name) {
			this.pipe_name = pipe_name;
		}
		
		public void setSelected(boolean selected) {
			isSelected = selected;
		}
		
		@Override
		public String toString() {
			return (new Gson()).toJson(this);
		}
	}
}
