/*
 * Maps layout resource ids to data binding objects for the data binding runtime. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small internal constant from 1 to 7,
 * then the root view's tag is checked against the expected "layout/<name>_0" string before the
 * matching binding class is constructed. LayoutTagMap runs the other way, from tag string to
 * layout id, and InnerLayoutIdLookup turns BindingIds values into variable names.
 * collectDependencies adds the base adapters mapper, so its bindings are searched as well.
 */
package com.elrelin.ai.editor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelin.ai.editor.databinding.EditorBindingImpl;
import com.elrelin.ai.editor.databinding.ActivityShareBindingImpl;
import com.elrelin.ai.editor.databinding.ActivitySplashBindingImpl;
import com.elrelin.ai.editor.databinding.ItemRecentPhotoBindingImpl;
import com.elrelin.ai.editor.databinding.LayoutEditorBindingImpl;
import com.elrelin.ai.editor.databinding.MainBindingImpl;
import com.elrelin.ai.editor.databinding.SettingsBindingImpl;

import facetechstudio.ai.photo.editor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEDITOR = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYSHARE = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ITEMRECENTPHOTO = 6;

  private static final int LAYOUT_LAYOUTEDITOR = 7;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the internal constants start at 1 and 0
   * means the layout is not handled by this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor, LAYOUT_ACTIVITYEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_photo, LAYOUT_ITEMRECENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_editor, LAYOUT_LAYOUTEDITOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup gives 0, fails this test and falls through to the final return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws before the switch, so none of the tag comparisons below ever sees
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITOR: {
          // Only the exact "_0" tag is accepted; a tag such as "layout/activity_editor_1" reaches
          // the throw below instead of building a binding.
          if ("layout/activity_editor_0".equals(tag)) {
            return new EditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTPHOTO: {
          if ("layout/item_recent_photo_0".equals(tag)) {
            return new ItemRecentPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITOR: {
          if ("layout/layout_editor_0".equals(tag)) {
            return new LayoutEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_editor is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this path only checks that the first view has a tag; every path through
    // this method ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.sKeys.get(tag);
    // The null check avoids unboxing a missing entry; an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int layoutId) {
    // Keys are BindingIds values, so 1 gives "viewModel" and 0 gives "_all"; any other id returns
    // null from SparseArray.get.
    return InnerLayoutIdLookup.sKeys.get(layoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency, so the list has exactly one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BindingIds.ALL, "_all");
      sKeys.put(BindingIds.VIEW_MODEL, "viewModel");
    }
  }

  private static class LayoutTagMap {
    /**
     * The tag strings here must match the ones compared in getDataBinder, or a tag would map to a
     * layout that then fails validation.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_editor_0", R.layout.activity_editor);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/item_recent_photo_0", R.layout.item_recent_photo);
      sKeys.put("layout/layout_editor_0", R.layout.layout_editor);
    }
  }
}
