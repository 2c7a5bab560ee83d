package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * Location services: whether they are on, and a one-shot look-up of the country the phone is in
 * (from the last known position), reported to the address listener as its ISO code or "".
 */
public class LocationUtil {

    private static final LocationUtil INSTANCE = new LocationUtil();

    private AddressListener addressListener;

    public interface AddressListener {
        void onAddress(String countryCode);
    }

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    public void setOnAddressListener(AddressListener listener) {
        addressListener = listener;
    }

    /** Looks the country up once and tells the listener ("" when it cannot be found). */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public void startLocation(Context context) {
        String countryCode = "";
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
            if (location != null && Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryCode() != null) {
                    countryCode = addresses.get(0).getCountryCode();
                }
            }
        } catch (Exception e) {
            LogUtil3.debug("location failed: " + e);
        }
        if (addressListener != null) {
            addressListener.onAddress(countryCode);
        }
    }
}
