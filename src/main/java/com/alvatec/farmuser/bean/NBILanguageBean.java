/*
 * Pairs a language label with a checked flag stored as a boxed Boolean. The flag can be null, so
 * unboxing getChecked's result throws NullPointerException when no value was set.
 */
package com.alvatec.farmuser.bean;

public class NBILanguageBean implements NBIBaseBean {
    private String Language;
    private Boolean isChecked;

    public NBILanguageBean(String language, Boolean isChecked) {
        Language = language;
        this.isChecked = isChecked;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public String getLanguage() {
        return Language;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setLanguage(String language) {
        Language = language;
    }


}
