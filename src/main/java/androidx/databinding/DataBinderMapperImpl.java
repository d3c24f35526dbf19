package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it hands the app's layouts to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new vn.syrimex.welrerix.app.DataBinderMapperImpl());
  }
}
