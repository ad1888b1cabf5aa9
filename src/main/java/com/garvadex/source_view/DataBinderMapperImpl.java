/*
 * Tells androidx data binding which binding class to create for each of this module's layouts. A
 * layout that is not one of the four listed gets null. The mapper also lists the base-adapters
 * mapper as its dependency.
 */
package com.garvadex.source_view;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvadex.source_view.databinding.AudioPlayerBindingBase;
import com.garvadex.source_view.databinding.PdfViewBindingBase;
import com.garvadex.source_view.databinding.VideoPlayerBindingBase;
import com.garvadex.source_view.databinding.ViewPagerBindingBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding mapper for this module: its four viewer layouts get the binding holding their views.
 * Their roots carry no tag, and they have no variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (layoutId == R.layout.activity_video_view) {
         return new VideoPlayerBindingBase(component, view);
      } else if (layoutId == R.layout.activity_audio_view) {
         return new AudioPlayerBindingBase(component, view);
      } else if (layoutId == R.layout.activity_file_view) {
         return new PdfViewBindingBase(component, view);
      } else if (layoutId == R.layout.activity_image_view) {
         return new ViewPagerBindingBase(component, view);
      }
      // Null tells the data binding library that this mapper does not own the layout.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // No layout of this module binds several root views.
      return null;
   }

   @Override
   public int getLayoutId(String tag) {
      // 0 for every tag: no layout is found by tag here.
      return 0;
   }

   @Override
   public String convertBrIdToString(int brId) {
      // BR id 0 is the binding library's id for all properties.
      return brId == 0 ? "_all" : null;
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }
}
