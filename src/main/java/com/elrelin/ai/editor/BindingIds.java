/*
 * Integer ids for binding variables; DataBinderMapperImpl turns each into its name.
 */
package com.elrelin.ai.editor;

/** 数据绑定变量的 id */
public class BindingIds {
  public static final int ALL = 0;
  public static final int VIEW_MODEL = 1;
}
