package com.elrelin.ai.editor.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(
  bv = {1, 0, 3},
  d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0016\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0003"},
  d2 = {"Lcom/elrelin/ai/editor/base/BaseActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "app_release"},
  k = 1,
  mv = {1, 1, 15}
)
public class BaseActivity extends AppCompatActivity {
   private HashMap _$_findViewCache;

   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View view;
      if(cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      } else {
         view = cached;
      }

      return view;
   }

   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }
}
