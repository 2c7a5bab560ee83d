/*
 * Contract for a component that builds a value from a Context and names the other initializers it
 * depends on.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {

    /**
     * 创建一个对象
     */
    T create(Context context);

    /**
     * 返回对其他 Initializer 的依赖项。
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
