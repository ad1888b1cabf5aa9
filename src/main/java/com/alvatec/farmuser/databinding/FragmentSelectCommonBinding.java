/*
 * Declares the binding for a shared selection layout with an image, a list and a title text, plus
 * two bindable variables: a title string and a Tap. The setters are abstract, so a subclass must
 * store the value in mTitle or mTap; the getters only return those fields.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;

public abstract class FragmentSelectCommonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Tap mTap;

  protected FragmentSelectCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RecyclerView recyclerView, View tapView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setTitle(@Nullable String title);
  /**
   * Returns null until a subclass setter has stored a title.
   */
  public String getTitle() { return mTitle; }

  public abstract void setTap(@Nullable Tap tap);
  public Tap getTap() { return mTap; }
}
