/*
 * Holds one harvest record as received and binds it into the item_harvest_detail layout: time,
 * amount, remark and up to eight photo slots. convert fills the text fields and picks the remark's
 * visibility. It then sets up the shared table of the eight photo view ids, if needed, and decides
 * for each slot whether it is gone, invisible or loaded. Each loaded photo gets a height of a
 * quarter of the screen width after 56dp, and that same pixel size goes into the image URL.
 */
package com.alvatec.farmuser.bean;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.toolkit.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIHarvestDetailItemBean implements NBIBaseBean,l {
    public String id;
    public String green_house_name;
    public String amount;//产量（单位 公斤）
    public String remark;//备注
    public String time;//时间
    public String sort;//分拣方式
    public String specification_name;//收获规格
    public String crop_level;//等级ID
    public String crop_level_string;//等级
    public List<NBIHarvestUserBean> user;//采收人员
    public static class NBIHarvestUserBean
    {
        public String user_name;
        public String user_id;
    }
    public List<NBIHarvestImgBean> img_list;
    public static class NBIHarvestImgBean
    {
        public String id;
        public String url;
        public String type;
        /**
         * Builds url_SIZExSIZE.type; for example, size 240 with type "jpg" gives url plus
         * "_240x240.jpg".
         */
        public String getImgUrl(int size)
        {
            return url + "_" + size + "x" + size + "." + type;
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_detail;
    }

    @Override
    public void convert(c holder) {
        holder.i(R.id.time, time);
        holder.i(R.id.amount, amount);
        holder.i(R.id.harvest_remark, remark);
        holder.k(R.id.harvest_remark, TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        // Must run before imgIds is read below, because the array is only created on the first
        // bind.
        initIds();
        if (img_list != null && !img_list.isEmpty())
        {
            // With one to four photos only the first four slots hold images. Slots 5 to 8 are
            // given View.GONE and unused slots among the first four View.INVISIBLE, so 3 photos
            // mark slot 4 invisible and slots 5 to 8 gone.
            if(img_list.size() <= 4)
            {
                for (int i = 4;i<imgIds.length;i++)
                {
                    holder.k(imgIds[i], View.GONE);
                }
                for (int i = img_list.size();i<4;i++)
                {
                    holder.k(imgIds[i], View.INVISIBLE);
                }
                // Size per slot is (screen width − 56dp) / 4 with integer division. On a 1080px
                // screen at 3x density that is (1080 − 168) / 4 = 228.
                final int imageSize = (QMUIDisplayHelper.getScreenWidth(holder.itemView.getContext()) - QMUIDisplayHelper.dpToPx(56)) / 4;
                for(int i = 0;i<img_list.size();i++)
                {
                    NBIHarvestImgBean img = img_list.get(i);
                    // The lambda captures this iteration's img and the final imageSize. It sets
                    // the view to VISIBLE, which undoes any hidden state the slot may carry, then
                    // sets the height and loads the URL for that size.
                    holder.g(imgIds[i],imageView -> {
                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = imageSize;
                        imageView.setLayoutParams(lp);
                        ImageLoader.getInstance().loadWithConfig(imageView, img.getImgUrl(imageSize));
                    });
                }
            }else if(img_list.size() <= 8)
            {
                // Five to eight photos use both rows; only slots past the photo count are marked
                // invisible, so 6 photos mark slots 7 and 8.
                for (int i = img_list.size();i<imgIds.length;i++)
                {
                    holder.k(imgIds[i], View.INVISIBLE);
                }
                final int imageSize = (QMUIDisplayHelper.getScreenWidth(holder.itemView.getContext()) - QMUIDisplayHelper.dpToPx(56)) / 4;
                for(int i = 0;i<img_list.size();i++)
                {
                    NBIHarvestImgBean img = img_list.get(i);
                    holder.g(imgIds[i],imageView -> {
                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = imageSize;
                        imageView.setLayoutParams(lp);
                        ImageLoader.getInstance().loadWithConfig(imageView, img.getImgUrl(imageSize));
                    });
                }
            } else
            {
                // More than eight photos: only the first eight are bound, one per slot, and the
                // rest are not shown.
                final int imageSize = (QMUIDisplayHelper.getScreenWidth(holder.itemView.getContext()) - QMUIDisplayHelper.dpToPx(56)) / 4;
                for (int i = 0;i<imgIds.length;i++)
                {
                    NBIHarvestImgBean img = img_list.get(i);
                    holder.g(imgIds[i],imageView -> {
                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = imageSize;
                        imageView.setLayoutParams(lp);
                        ImageLoader.getInstance().loadWithConfig(imageView, img.getImgUrl(imageSize));
                    });
                }
            }
        }else {
            // No photos: all eight slots are given View.GONE.
            for (int i = 0;i<imgIds.length;i++)
            {
                holder.k(imgIds[i], View.GONE);
            }
        }
    }

    /**
     * Shared by all instances; it holds the eight photo view ids in display order and stays null
     * until initIds first runs.
     */
    private static int[] imgIds;

    /**
     * Synchronized so that concurrent first calls build the array only once; later calls find it
     * non-null and return at once.
     */
    private static synchronized void initIds()
    {
        if(imgIds == null)
        {
            imgIds = new int[8];
            imgIds[0] = R.id.pic_1;
            imgIds[1] = R.id.pic_2;
            imgIds[2] = R.id.pic_3;
            imgIds[3] = R.id.pic_4;
            imgIds[4] = R.id.pic_5;
            imgIds[5] = R.id.pic_6;
            imgIds[6] = R.id.pic_7;
            imgIds[7] = R.id.pic_8;
        }
    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
