/*
 * View that receives a language type with two strings, and a SimpleView instance.
 */
package com.alvatec.farmuser.pagesetup;

import com.alvatec.farmuser.application.base.MvpView;

public interface ItemView extends MvpView {

    void showItem(int languageType, String whiteTitle, String languageName);

    void showSimpleView(SimpleView simpleView);
}
