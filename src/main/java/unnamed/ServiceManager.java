/*
 * Holds one provider over the app model store, created at class load, and returns model instances
 * by class through it.
 */
package unnamed;

public class ServiceManager {

    public static final ModelProvider provider;

    static {
        provider = new ModelProvider(AppModelStore.getInstance());
    }

    public static <T extends BaseModel> T getViewModel(Class<T> cls) {
        return provider.get(cls);
    }

}
