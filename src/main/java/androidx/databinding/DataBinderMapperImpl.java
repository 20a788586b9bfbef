package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil creates: it merges the mappers of the
 * app's modules. A module whose mapper class is not in the build is left out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  private static final String[] MODULE_MAPPERS = {
      "com.example.library_mvvm.DataBinderMapperImpl",
      "com.garrilix.answer.DataBinderMapperImpl",
      "com.garrilix.common.DataBinderMapperImpl",
      "com.garrilix.feed.scan.DataBinderMapperImpl",
      "com.garrilix.tool.scan.DataBinderMapperImpl",
      "com.garrilix.walk.DataBinderMapperImpl",
      "com.garrilix.smdr.DataBinderMapperImpl",
      "com.garrilix.znsm.DataBinderMapperImpl",
      "com.weldeza.home.DataBinderMapperImpl",
  };

  DataBinderMapperImpl() {
    for (String name : MODULE_MAPPERS) {
      try {
        addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        // not in the build
      }
    }
  }
}
