package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two Retrofit clients of the cloud API, both on ServerConfig's base URL (read again on each
 * call, so a changed server address takes effect at once). The user client adds the signed-in
 * user's token header to every request that does not carry one; the guest client sends none.
 * Requests run on the io scheduler.
 */
public class RetrofitClientManager {

    private static Retrofit userClient;
    private static Retrofit guestClient;
    private static String userBaseUrl;
    private static String guestBaseUrl;

    public static synchronized Retrofit getUserClient() {
        String baseUrl = ServerConfig.getInstance().getBaseUrl();
        if (userClient == null || !baseUrl.equals(userBaseUrl)) {
            userClient = build(baseUrl, true);
            userBaseUrl = baseUrl;
        }
        return userClient;
    }

    public static synchronized Retrofit getGuestClient() {
        String baseUrl = ServerConfig.getInstance().getBaseUrl();
        if (guestClient == null || !baseUrl.equals(guestBaseUrl)) {
            guestClient = build(baseUrl, false);
            guestBaseUrl = baseUrl;
        }
        return guestClient;
    }

    private static Retrofit build(String baseUrl, boolean withToken) {
        OkHttpClient.Builder http = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        if (withToken) {
            http.addInterceptor(chain -> {
                Request request = chain.request();
                String token = MyApplication.getInstance().getToken();
                if (request.header("token") == null && !TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }
}
