package android.databinding;

/**
 * 没有实例绑定适配器时数据绑定编译器生成的空组件接口
 */
public interface DataBindingComponent {
}
