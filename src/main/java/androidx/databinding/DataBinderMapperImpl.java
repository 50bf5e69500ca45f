/*
 * Registers the library module's mapper at construction, so that module's layouts resolve through
 * this merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at class load (the data binding compiler writes it per app):
 * the app module's mapper, which brings in its dependencies (the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.sytador.common.DataBinderMapperImpl());
  }
}
