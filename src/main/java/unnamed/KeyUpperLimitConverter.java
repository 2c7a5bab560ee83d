/*
 * greenDAO converter that stores a ProductInfo.KeyUpperLimit as a JSON string in one column and
 * reads it back with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a product's key limits in one database column as JSON.
 */
public class KeyUpperLimitConverter implements PropertyConverter<ProductInfo.KeyUpperLimit, String> {

    private static final Gson GSON = new Gson();

    @Override
    public ProductInfo.KeyUpperLimit convertToEntityProperty(String databaseValue) {
        // A null column gives a null object, and a null object gives a null column, so an absent
        // limit survives a round trip.
        return databaseValue == null ? null : GSON.fromJson(databaseValue, ProductInfo.KeyUpperLimit.class);
    }

    @Override
    public String convertToDatabaseValue(ProductInfo.KeyUpperLimit entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
