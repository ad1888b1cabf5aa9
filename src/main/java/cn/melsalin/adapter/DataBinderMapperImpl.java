/*
 * Data-binding mapper for this module that declares no layouts of its own, so layout lookups yield
 * 0 or null and only binding id 0 has a name, "_all". Real bindings come from the dependency
 * mapper returned by collectDependencies, which the data-binding runtime consults alongside this
 * one.
 */
package cn.melsalin.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Empty, so get returns SparseIntArray's default 0 for every layout id, and neither
    * getDataBinder variant throws.
    */
   private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public String convertBrIdToString(int brId) {
      // SparseArray.get yields null for any id other than 0.
      return BrIdHolder.brIdNames.get(brId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null before views[0] is read.
      if (views != null && views.length != 0) {
         if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public int getLayoutId(String tag) {
      // Null and unknown tags both map to 0, and because layoutIds holds no entries, every tag
      // does.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = LayoutIdHolder.layoutIds.get(tag);
         int result = 0;
         if (layoutId != null) {
            result = layoutId.intValue();
         }

         return result;
      }
   }

   /**
    * These nested holders are initialised only on first access, so their maps are built lazily.
    */
   private static class BrIdHolder {
      static final SparseArray<String> brIdNames = new SparseArray<>(2);

      static {
         brIdNames.put(0, "_all");
      }
   }

   private static class LayoutIdHolder {
      static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
   }
}
