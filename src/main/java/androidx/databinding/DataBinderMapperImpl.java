/*
 * Hands DataBindingUtil a merged mapper whose one registered child is the app's mapper, added at
 * construction.
 */
package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates; the data-binding compiler normally generates it into
 * the app. It registers the app's mapper, which brings the adapters library's mapper along.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elrelin.ai.editor.DataBinderMapperImpl());
  }
}
