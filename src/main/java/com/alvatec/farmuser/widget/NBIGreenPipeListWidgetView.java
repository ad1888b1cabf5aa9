/*
 * Inflates the shared green group layout and keeps its list container and group check button for
 * later selection updates. setElseUnselcted clears the selection state of the group and of each
 * pipe row except the one given, resetting their check icons to off. The listener and
 * selected-list setters store nothing.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIGreenBean;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;

public class NBIGreenPipeListWidgetView extends FrameLayout {

    public interface PipeSelectListener {
    }

    private LinearLayout listContainer = null;
    private QMUIAlphaImageButton groupButton = null;
    private NBIGreenBean greenBean = null;
    private ArrayList<Parcelable> selectedList = new ArrayList<>();

    public NBIGreenPipeListWidgetView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NBIGreenPipeListWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nbi_green_group_view, this);
        NBIExpandableView expandableView = view.findViewById(R.id.contract_item_view);
        listContainer = view.findViewById(R.id.item_container);
        groupButton = view.findViewById(R.id.group_button);
        AppCompatTextView textView = view.findViewById(R.id.item_title);
        RelativeLayout headerLayout = view.findViewById(R.id.itemHeader);
        AppCompatImageView arrowImageView = view.findViewById(R.id.arrowIcon);
    }

    /**
     * Requires greenBean to be set. Each row of listContainer must hold a left_btn view tagged
     * under R.id.root_menu_view with its pipe bean.
     */
    private void setElseUnselcted(NBIGreenBean.NBIGreenPipeBean selectedBean) {
        // The group's own selection and check icon are always cleared here, whichever pipe is
        // passed.
        selectedList.clear();
        greenBean.setSelected(false);
        groupButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_check_off));

        // When the bean has no pipes, the rows are not walked.
        if (greenBean.getList() == null || greenBean.getList().size() == 0) {
            return;
        }
        for (int i = 0; i < listContainer.getChildCount(); i++) {
            View itemView = listContainer.getChildAt(i);
            QMUIAlphaImageButton imageButton = itemView.findViewById(R.id.left_btn);
            NBIGreenBean.NBIGreenPipeBean bean = (NBIGreenBean.NBIGreenPipeBean) imageButton.getTag(R.id.root_menu_view);
            // This is an identity comparison: only the same bean object is kept, and an equal but
            // distinct copy is unchecked too.
            if (bean == selectedBean) continue;

            bean.setSelected(false);
            imageButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_check_off));
        }
    }

    public void setSelectGreenListener(PipeSelectListener listener) {
    }

    public void setAlreadySelectedList(ArrayList<Parcelable> paramList) {
    }
}
