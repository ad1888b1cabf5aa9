/*
 * Shows a swipeable, full-screen preview of image URLs passed in through the fragment arguments.
 * onArgumentsReceived stores the URL list. onCreateView inflates the layout and binds the pager
 * and top bar. initView then builds one ImageView per URL, starts a Glide load into each, and
 * gives those prebuilt views to a ViewPager through an inline PagerAdapter. initView reads the
 * list directly, so the pager only gets pages if onArgumentsReceived has already stored a
 * non-empty list by then.
 */
package com.alvatec.farmuser.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.ui.base.NBIBaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

public class NBIImageShowFragment extends NBIBaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    //图片URL地址集合
    private ArrayList<String> mImageUrlList = new ArrayList<>();
    /**
     * Prebuilt page views in URL order, so pager position n shows the nth URL. The adapter adds
     * and removes these same instances instead of creating views per page.
     */
    private ArrayList<View> mViewList = new ArrayList<>();

    @Override
    @SuppressLint("InflateParams")
    protected View onCreateView() {
        // Inflated with no parent and attachToRoot false, which is what the InflateParams
        // suppression above covers.
        View rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.fragment_image_show, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mTopBar.addLeftImageButton(R.mipmap.icon_user_back, R.id.tv_back)
                .setOnClickListener(this::onBackClick);
        mTopBar.setTitle(R.string.app_common_picture_preview);

        // Bundle.getStringArrayList returns null when the key is absent, and that null replaces
        // the initial empty list, hence the null check. With no URLs the pager never gets an
        // adapter and stays empty.
        if (mImageUrlList != null && mImageUrlList.size() > 0) {
            for (String urlPath : mImageUrlList) {
                ImageView imageView = new ImageView(getAppContext());
                // fitCenter scales each image to fit inside its view while keeping the aspect
                // ratio. Glide loads asynchronously, so a page can appear blank until its image
                // arrives.
                Glide.with(getAppContext())
                        .load(urlPath)
                        .apply(RequestOptions.fitCenterTransform())
                        .into(imageView);
                mViewList.add(imageView);
            }
            mViewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mViewList.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // The cached view itself is returned as the page key. That is why
                    // isViewFromObject can be a plain identity check and destroyItem can cast the
                    // key back to View to remove it.
                    View view = mViewList.get(position);
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
        }
    }


    @Override
    protected void onArgumentsReceived(Bundle arguments) {
        // With no arguments there is nothing to preview, so the screen closes at once and the list
        // is left untouched.
        if (arguments == null) {
            onBackPressed();
            return;
        }
        mImageUrlList = arguments.getStringArrayList("KEY_common_image_url_list");
        arguments.getInt("KEY_adapter_position", 0);
    }

}
