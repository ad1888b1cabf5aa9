/*
 * Abstract binding for a message screen with a top bar, a refreshable message list and an input
 * field with a send button, plus two bound variables, a Tap and a SystemMsgViewModel. The subclass
 * implements both setters; the getters return whatever was last stored.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentNoticeMsgBinding extends ViewDataBinding {

  @NonNull public final QMUIAlphaButton sendButton;

  @NonNull public final AppCompatEditText inputEdit;

  @NonNull public final RecyclerView msgList;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final QMUITopBar topBar;

  /**
   * Read by the subclass when the send button is clicked, not at bind time.
   */
  @Bindable protected Tap mTap;

  /**
   * Source of the input text in both directions in the subclass: its content LiveData fills
   * inputEdit and receives edits back.
   */
  @Bindable protected SystemMsgViewModel mViewModel;

  protected FragmentNoticeMsgBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      QMUIAlphaButton sendButton,
      ConstraintLayout textField,
      AppCompatEditText inputEdit,
      RecyclerView msgList,
      SwipeRefreshLayout refreshLayout,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.inputEdit = inputEdit;
    this.msgList = msgList;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  /**
   * Null is accepted; a null Tap makes the send click do nothing.
   */
  public abstract void setTap(@Nullable Tap tap);
  @Nullable public Tap getTap() { return mTap; }

  public abstract void setViewModel(@Nullable SystemMsgViewModel viewModel);
  @Nullable public SystemMsgViewModel getViewModel() { return mViewModel; }
}
