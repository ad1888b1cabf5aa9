/*
 * A country option for a picker that implements a's getPickerViewText. pickerType chooses which of
 * the three labels the picker shows. getRequestParamsName maps the dial prefix in mobileTitle to a
 * short code.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.StringUtils;

import e.a.b.a;

public class NBICountryBean implements a {
    public static final String TYPE_MOBILE      = "mobile";
    public static final String TYPE_SIMPLE_NAME = "simple_name";
    public static final String TYPE_NAME        = "name";

    public String name;
    public String pickerType;
    public String mobileTitle;
    public String simpleName;

    public NBICountryBean(String name, String mobileTitle, String simpleName) {
        this.name = name;
        this.mobileTitle = mobileTitle;
        this.simpleName = simpleName;
    }

    public NBICountryBean(String name, String mobileTitle, String simpleName,String type) {
        this.name = name;
        this.mobileTitle = mobileTitle;
        this.simpleName = simpleName;
        this.pickerType = type;
    }

    @Override
    public String getPickerViewText() {
        // When pickerType is empty or matches none of the three constants, the code falls through
        // to name. The three-argument constructor leaves pickerType null, so those instances
        // always show name.
        if(!StringUtils.isEmpty(pickerType)) {
            switch (pickerType) {
                case TYPE_SIMPLE_NAME:
                    return simpleName;
                case TYPE_NAME:
                    return name;
                case TYPE_MOBILE:
                    return mobileTitle;
            }
        }
        return name;
    }

    public String getRequestParamsName(){
        // A String switch on a null mobileTitle throws NullPointerException. Any prefix other than
        // "+01" or "+81" gives "cn", e.g. "+44" returns "cn".
        switch(mobileTitle){
            default: return "cn";
            case "+01":return "us";
            case "+81":return "jp";
        }
    }
}
