/*
 * Declares one method, getShowContent, through which implementers supply a String.
 */
package com.alvatec.farmuser.bean.model;

public interface IShowTitleModel {
    String getShowContent();
}
