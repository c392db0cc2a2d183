/*
 * Registers the qrzbt module mapper into the merged binding lookup.
 */
package android.databinding;

/**
 * 应用的绑定映射入口(DataBindingUtil 在初始化时创建)，合并本模块的映射
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renrodor.qrzbt.DataBinderMapperImpl());
    }
}
