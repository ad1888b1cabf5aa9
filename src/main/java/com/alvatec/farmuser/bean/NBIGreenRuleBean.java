/*
 * Holds day and night threshold rules for greenhouse readings. Each rule is a RuleInfo with string
 * max, min and unit fields for every reading kind, plus time fields. The string constants are the
 * keys that getValue, setValue, hasValue and getChineseName switch on. MAX_VALUE, MIN_VALUE and
 * UNIT_VALUE choose which of a kind's three fields is meant, so callers can reach any field with a
 * key and a type instead of naming it. DATE maps to time_start and time_end and has no unit.
 */
package com.alvatec.farmuser.bean;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NBIGreenRuleBean implements NBIBaseBean {
	
	/**
	 * Keys are matched exactly and case-sensitively; any other string falls through every switch
	 * below. A null key throws NullPointerException, because a Java switch on a String
	 * dereferences it.
	 */
	public static final String PH = "soil_ph";
	
	public static final String LEAF_HUM = "leaf_humidity";
	
	public static final String LEAF_TEM = "leaf_temperature";
	
	public static final String AIR_HUM = "air_humidity";
	
	public static final String AIR_TEM = "air_temperature";
	
	public static final String SOIL_TEM = "soil_temperature";
	
	public static final String SOIL_HUM = "soil_humidity";
	
	public static final String SOIL_EC = "soil_ec";
	
	public static final String ILLUMINATION = "illumination";
	
	public static final String PHOTOSYNTHETIC = "photosynthetic";
	
	public static final String CO2 = "co2";
	
	public static final String DATE = "date";
	
	
	public static final int MAX_VALUE = 100;
	
	public static final int MIN_VALUE = 200;
	
	public static final int UNIT_VALUE = 300;
	
	@Retention(RetentionPolicy.SOURCE)
	@IntDef(value = {MAX_VALUE,MIN_VALUE,UNIT_VALUE})
	public @interface VALUE_TYPE{}
	
	/**
	 * Either rule set is null until it is assigned, and the RuleInfo methods must be called on a
	 * non-null one.
	 */
	public RuleInfo day;
	public RuleInfo night;
	
	/**
	 * Each reading kind has _max, _mini and _unit strings. The keyed methods never touch start,
	 * end or in_use.
	 */
	public static class RuleInfo {
		public String air_humidity_max;
		public String air_humidity_mini;
		public String air_humidity_unit;
		public String air_temperature_max;
		public String air_temperature_mini;
		public String air_temperature_unit;
		public String co2_concentrations_max;
		public String co2_concentrations_mini;
		public String co2_concentrations_unit;
		public String end;
		public String illumination_max;
		public String illumination_mini;
		public String illumination_unit;
		public String in_use;
		public String leaf_humidity_max;
		public String leaf_humidity_mini;
		public String leaf_humidity_unit;
		public String leaf_temperature_max;
		public String leaf_temperature_mini;
		public String leaf_temperature_unit;
		public String photosynthetic_max;
		public String photosynthetic_mini;
		public String photosynthetic_unit;
		public String soil_ec_max;
		public String soil_ec_mini;
		public String soil_ec_unit;
		public String soil_humidity_max;
		public String soil_humidity_mini;
		public String soil_humidity_unit;
		public String soil_ph_max;
		public String soil_ph_mini;
		public String soil_ph_unit;
		public String soil_temperature_max;
		public String soil_temperature_mini;
		public String soil_temperature_unit;
		public String start;
		public String time_end;
		public String time_start;
		
		@MAX_MIN_UNIT
		public String getValue(String ruleItem,@VALUE_TYPE int type){
			String value = null;
			switch ( ruleItem ){
				case PH:
					value = type == MAX_VALUE ? soil_ph_max : ( type == MIN_VALUE ? soil_ph_mini : soil_ph_unit );
					break;
				
				case LEAF_HUM:
					value = type == MAX_VALUE ? leaf_humidity_max : ( type == MIN_VALUE ? leaf_humidity_mini : leaf_humidity_unit );
					break;
					
				case LEAF_TEM:
					value = type == MAX_VALUE ? leaf_temperature_max : ( type == MIN_VALUE ? leaf_temperature_mini : leaf_temperature_unit );
					break;
					
				case AIR_HUM:
					value = type == MAX_VALUE ? air_humidity_max : ( type == MIN_VALUE ? air_humidity_mini : air_humidity_unit );
					break;
					
				case AIR_TEM:
					value = type == MAX_VALUE ? air_temperature_max : ( type == MIN_VALUE ? air_temperature_mini : air_temperature_unit );
					break;
					
				case SOIL_TEM:
					value = type == MAX_VALUE ? soil_temperature_max : ( type == MIN_VALUE ? soil_temperature_mini : soil_temperature_unit );
					break;
					
				case SOIL_HUM:
					value = type == MAX_VALUE ? soil_humidity_max : ( type == MIN_VALUE ? soil_humidity_mini : soil_humidity_unit );
					break;
					
				case SOIL_EC:
					value = type == MAX_VALUE ? soil_ec_max : ( type == MIN_VALUE ? soil_ec_mini : soil_ec_unit );
					break;
					
				case ILLUMINATION:
					value = type == MAX_VALUE ? illumination_max : ( type == MIN_VALUE ? illumination_mini : illumination_unit );
					break;
					
				case PHOTOSYNTHETIC:
					value = type == MAX_VALUE ? photosynthetic_max : ( type == MIN_VALUE ? photosynthetic_mini : photosynthetic_unit );
					break;
					
				case CO2:
					value = type == MAX_VALUE ? co2_concentrations_max : ( type == MIN_VALUE ? co2_concentrations_mini : co2_concentrations_unit );
					break;
					
				case DATE:
					// For DATE, max means time_end and min means time_start. Any other type
					// returns "" rather than null, because there is no time unit field.
					value = type == MAX_VALUE ? time_end : ( type == MIN_VALUE ? time_start : "" );
					break;
			}
			
			return value;
		}
		
		/**
		 * Unlike getValue, an int other than the three constants writes nothing here. For DATE,
		 * UNIT_VALUE is ignored as well, and an unknown key does nothing. Passing a null value
		 * clears the chosen field.
		 */
		public void setValue(String ruleItem, @VALUE_TYPE int type,String value){
			switch ( ruleItem ){
				case PH:
					if(type == MAX_VALUE){
						soil_ph_max = value;
					}else if(type == MIN_VALUE){
						soil_ph_mini = value;
					}else if(type == UNIT_VALUE){
						soil_ph_unit = value;
					}
					break;
					
				case LEAF_HUM:
					if(type == MAX_VALUE){
						leaf_humidity_max = value;
					}else if(type == MIN_VALUE){
						leaf_humidity_mini = value;
					}else if(type == UNIT_VALUE){
						leaf_humidity_unit = value;
					}
					break;
					
				case LEAF_TEM:
					if(type == MAX_VALUE){
						leaf_temperature_max = value;
					}else if(type == MIN_VALUE){
						leaf_temperature_mini = value;
					}else if(type == UNIT_VALUE){
						leaf_temperature_unit = value;
					}
					break;
					
				case AIR_HUM:
					if(type == MAX_VALUE){
						air_humidity_max = value;
					}else if(type == MIN_VALUE){
						air_humidity_mini = value;
					}else if(type == UNIT_VALUE){
						air_humidity_unit = value;
					}
					break;
					
				case AIR_TEM:
					if(type == MAX_VALUE){
						air_temperature_max = value;
					}else if(type == MIN_VALUE){
						air_temperature_mini = value;
					}else if(type == UNIT_VALUE){
						air_temperature_unit = value;
					}
					break;
					
				case SOIL_TEM:
					if(type == MAX_VALUE){
						soil_temperature_max = value;
					}else if(type == MIN_VALUE){
						soil_temperature_mini = value;
					}else if(type == UNIT_VALUE){
						soil_temperature_unit = value;
					}
					break;
					
				case SOIL_HUM:
					if(type == MAX_VALUE){
						soil_humidity_max = value;
					}else if(type == MIN_VALUE){
						soil_humidity_mini = value;
					}else if(type == UNIT_VALUE){
						soil_humidity_unit = value;
					}
					break;
					
				case SOIL_EC:
					if(type == MAX_VALUE){
						soil_ec_max = value;
					}else if(type == MIN_VALUE){
						soil_ec_mini = value;
					}else if(type == UNIT_VALUE){
						soil_ec_unit = value;
					}
					break;
					
				case ILLUMINATION:
					if(type == MAX_VALUE){
						illumination_max = value;
					}else if(type == MIN_VALUE){
						illumination_mini = value;
					}else if(type == UNIT_VALUE){
						illumination_unit = value;
					}
					break;
					
				case PHOTOSYNTHETIC:
					if(type == MAX_VALUE){
						photosynthetic_max = value;
					}else if(type == MIN_VALUE){
						photosynthetic_mini = value;
					}else if(type == UNIT_VALUE){
						photosynthetic_unit = value;
					}
					break;
					
				case CO2:
					if(type == MAX_VALUE){
						co2_concentrations_max = value;
					}else if(type == MIN_VALUE){
						co2_concentrations_mini = value;
					}else if(type == UNIT_VALUE){
						co2_concentrations_unit = value;
					}
					break;
					
				case DATE:
					if(type == MAX_VALUE){
						time_end = value;
					}else if(type == MIN_VALUE){
						time_start = value;
					}
					break;
			}
		}
		
		/**
		 * Returns true only when all three fields for the key are non-empty according to
		 * ObjectUtils; DATE needs both time_start and time_end. For example, soil_ph_max "7" and
		 * soil_ph_mini "5" with a null soil_ph_unit give false. An unknown key gives false.
		 */
		public boolean hasValue(String ruleItem){
			boolean ishas = false;
			switch ( ruleItem ){
				case PH:
					if( ObjectUtils.isNotEmpty( soil_ph_max)
							&& ObjectUtils.isNotEmpty( soil_ph_mini)
							&& ObjectUtils.isNotEmpty( soil_ph_unit) ) ishas = true;
					break;
					
				case LEAF_HUM:
					if( ObjectUtils.isNotEmpty( leaf_humidity_max)
							&& ObjectUtils.isNotEmpty( leaf_humidity_mini)
							&& ObjectUtils.isNotEmpty( leaf_humidity_unit) ) ishas = true;
					break;
					
				case LEAF_TEM:
					if( ObjectUtils.isNotEmpty( leaf_temperature_max)
							&& ObjectUtils.isNotEmpty( leaf_temperature_mini)
							&& ObjectUtils.isNotEmpty( leaf_temperature_unit) ) ishas = true;
					break;
					
				case AIR_HUM:
					if( ObjectUtils.isNotEmpty( air_humidity_max)
							&& ObjectUtils.isNotEmpty( air_humidity_mini)
							&& ObjectUtils.isNotEmpty( air_humidity_unit) ) ishas = true;
					break;
					
				case AIR_TEM:
					if( ObjectUtils.isNotEmpty( air_temperature_max)
							&& ObjectUtils.isNotEmpty( air_temperature_mini)
							&& ObjectUtils.isNotEmpty( air_temperature_unit) ) ishas = true;
					break;
				
				case SOIL_TEM:
					if( ObjectUtils.isNotEmpty( soil_temperature_max)
							&& ObjectUtils.isNotEmpty( soil_temperature_mini)
							&& ObjectUtils.isNotEmpty( soil_temperature_unit) ) ishas = true;
					break;
					
				case SOIL_HUM:
					if( ObjectUtils.isNotEmpty( soil_humidity_max)
							&& ObjectUtils.isNotEmpty( soil_humidity_mini)
							&& ObjectUtils.isNotEmpty( soil_humidity_unit) ) ishas = true;
					break;
					
				case SOIL_EC:
					if( ObjectUtils.isNotEmpty( soil_ec_max)
							&& ObjectUtils.isNotEmpty( soil_ec_mini)
							&& ObjectUtils.isNotEmpty( soil_ec_unit) ) ishas = true;
					break;
					
				case ILLUMINATION:
					if( ObjectUtils.isNotEmpty( illumination_max)
							&& ObjectUtils.isNotEmpty( illumination_mini)
							&& ObjectUtils.isNotEmpty( illumination_unit) ) ishas = true;
					break;
					
				case PHOTOSYNTHETIC:
					if( ObjectUtils.isNotEmpty( photosynthetic_max)
							&& ObjectUtils.isNotEmpty( photosynthetic_mini)
							&& ObjectUtils.isNotEmpty( photosynthetic_unit) ) ishas = true;
					break;
					
				case CO2:
					if( ObjectUtils.isNotEmpty( co2_concentrations_max)
							&& ObjectUtils.isNotEmpty( co2_concentrations_mini)
							&& ObjectUtils.isNotEmpty( co2_concentrations_unit) ) ishas = true;
					break;
					
				case DATE:
					if( ObjectUtils.isNotEmpty( time_end)
							&& ObjectUtils.isNotEmpty( time_start) ) ishas = true;
					break;
			}
			return ishas;
		}
		
		//根据所传的key来判断名称
		@StringRes
		public static int getChineseName(String key) {
			// Maps a key to the string resource for that reading's title. An unknown key leaves
			// resId at 0, which is not a valid resource id, and looking up 0 through Resources
			// throws Resources.NotFoundException.
			int resId = 0;
			switch (key) {
				case PH:
					resId = R.string.title_ph;
					break;
				
				case LEAF_HUM:
					resId = R.string.title_leaf_humidity;
					break;
				
				case LEAF_TEM:
					resId = R.string.title_leaf_temperature;
					break;
				
				case AIR_HUM:
					resId = R.string.title_air_humidity;
					break;
				
				case AIR_TEM:
					resId = R.string.title_air_temperature;
					break;
				
				case SOIL_TEM:
					resId = R.string.title_soil_temperature;
					break;
				
				case SOIL_HUM:
					resId = R.string.title_soil_humidity;
					break;
				
				case SOIL_EC:
					resId = R.string.title_soil_ec;
					break;
				
				case ILLUMINATION:
					resId = R.string.title_illumination;
					break;
				
				case PHOTOSYNTHETIC:
					resId = R.string.title_photosynthetic;
					break;
				
				case CO2:
					resId = R.string.title_co2_concent;
					break;
				
				case DATE:
					resId = R.string.title_date;
					break;
			}
			
			return resId;
		}
	}
	
	/**
	 * This is a memberless marker with source retention, applied to getValue. The compiler
	 * discards it, so it has no effect at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface MAX_MIN_UNIT {
	}
}
