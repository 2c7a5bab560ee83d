/*
 * Tests the HTTP layer against LockCloudStandIn started on a local port before each test. Requests
 * go through LockHttpApi and reach the test through call(), which records whichever HttpObserver
 * callback fires. The tests cover binding, listing and unbinding a lock through a presenter, and
 * refusals delivered as error codes. They also cover connection failures turned into messages by
 * ErrorMessageUtil, and how ServerConfig builds its URLs from the address setting and the chosen
 * country.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockVideoBindBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import standin.LockCloudStandIn;

/**
 * The HTTP layer: LockHttpApi -> LockApiService -> Retrofit -> the cloud stand-in and back
 * through HttpObserver; error codes and failures reach their callbacks and ErrorMessageUtil's text;
 * ServerConfig's address setting.
 */
@RunWith(RobolectricTestRunner.class)
public class LockHttpApiTest {

    static final String ACCOUNT = "13800000000";
    static final String PASSWORD = "secret1";
    static final String SN = "WF0000000001";

    final MyApplication app = MyApplication.getInstance();

    @Before
    public void startCloud() throws Exception {
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, LockCloudStandIn.start(0));
        LockCloudStandIn.registerUser(ACCOUNT, PASSWORD);
        // A second user owns WF_OTHER, so binding that lock as ACCOUNT later must be refused with
        // code 409.
        LockCloudStandIn.registerUser("13900000000", "other");
        LockCloudStandIn.addWifiLock("13900000000", "WF_OTHER", "Neighbour");
    }

    @After
    public void stopCloud() {
        // The country bean changes the base URL, so it is cleared before the next test.
        ServerConfig.setCountryBean(null);
        LockCloudStandIn.stop();
        LockCloudStandIn.reset();
    }

    @Test
    public void bindListAndUnbindALock() {
        signIn();
        // The lock is reported online with its key and function set before the bind request refers
        // to it.
        LockCloudStandIn.reportWifiLockOnline(SN, "0123456789abcdef", "EK-V500", "0x64", 80);
        WiFiLockVideoBindBean bind = new WiFiLockVideoBindBean(SN, SN, app.getUid(), "0123456789abcdef",
                "HomeWiFi", 1, 1, null, null, null, null);
        assertNotNull(call(LockHttpApi.bindWifiVideoLock(bind)).success);

        app.refreshAllBindDevices();
        TestWait.until(() -> app.getWifiLockInfoBySn(SN) != null, 10_000);
        assertEquals(MyApplication.TYPE_WIFI_LOCK, app.getDeviceType(SN));

        List<String> viewCalls = new ArrayList<>();
        WifiLockPresenter<WifiLockView> presenter = new WifiLockPresenter<>();
        // A dynamic proxy stands in for the view and records each method name called on it. It
        // returns null, which only suits void methods.
        presenter.attachView((WifiLockView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WifiLockView.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return null;
                }));
        presenter.deleteLock(SN);
        TestWait.until(() -> !viewCalls.isEmpty(), 10_000);
        // Deleting the lock must call only onOperationSuccess on the view, and must mark the
        // device list as needing a refresh.
        assertEquals(List.of("onOperationSuccess"), viewCalls);
        assertTrue(app.isNeedRefresh());

        app.refreshAllBindDevices();
        TestWait.until(() -> app.getWifiLockInfoBySn(SN) == null, 10_000);
        assertTrue(LockCloudStandIn.getRequests().contains("POST wifi/device/unbind"));
    }

    @Test
    public void errorCodesAndFailuresReachTheirCallbacks() throws Exception {
        Context context = app;
        // The uid "nobody" has no session, so the cloud answers with code 401, delivered through
        // onAckErrorCode rather than onFailed.
        Outcome<?> noSession = call(LockHttpApi.getAllBindDevices("nobody"));
        assertEquals("401", noSession.error.getCode());
        assertEquals(context.getString(R.string.http_error_401_login_expired),
                ErrorMessageUtil.getErrorMessage(context, noSession.error.getCode()));

        signIn();
        WiFiLockVideoBindBean taken = new WiFiLockVideoBindBean("WF_OTHER", "WF_OTHER", app.getUid(), "0123456789abcdef",
                "HomeWiFi", 1, 1, null, null, null, null);
        Outcome<?> bound = call(LockHttpApi.bindWifiVideoLock(taken));
        assertEquals("409", bound.error.getCode());
        assertEquals(context.getString(R.string.http_error_409_device_already_bound),
                ErrorMessageUtil.getErrorMessage(context, bound.error.getCode()));
        // A code with no message of its own falls back to the generic text with the code filled
        // in.
        assertEquals(context.getString(R.string.http_error_code, "777"), ErrorMessageUtil.getErrorMessage(context, "777"));

        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the request fails with ConnectException through onFailed.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, closedPort);
        Outcome<?> unreachable = call(LockHttpApi.getAllBindDevices(app.getUid()));
        assertTrue(String.valueOf(unreachable.failure), unreachable.failure instanceof ConnectException);
        assertEquals(context.getString(R.string.http_error_no_connection),
                ErrorMessageUtil.getErrorMessage(context, unreachable.failure));
    }

    @Test
    public void addressSettingPicksTheServer() {
        // The same ServerConfig instance is used throughout, so each getBaseUrl call must read the
        // current setting and country bean.
        ServerConfig config = ServerConfig.getInstance();
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, 1);
        ServerConfig.setCountryBean(null);
        assertEquals("https://p-test1.iotvendor.example/", config.getBaseUrl());
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, 2);
        assertEquals("https://app.lockcloud.example:8090/", config.getBaseUrl());
        PhilipsCountryChooseBean singapore = new PhilipsCountryChooseBean();
        singapore.setBaseUrlType("2");
        // With setting 2, a country bean of base URL type "2" replaces the base URL with the
        // regional host, and the MQTT URL follows it.
        ServerConfig.setCountryBean(singapore);
        assertEquals("https://app-sg.lockcloud.example/", config.getBaseUrl());
        assertEquals("tcp://mqtt-sg-app.lockcloud.example:5883", withoutMqttSetting(config::getMqttUrl));
        // A port number as the setting sends requests to the local host, even with a country bean
        // set, and the H5 URL is built on the same base.
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, 8123);
        assertEquals("http://127.0.0.1:8123/", config.getBaseUrl());
        assertEquals("http://127.0.0.1:8123/smart-h5/app_web_h5/", config.getH5Url());
    }

    /** Signs in as ACCOUNT through the login call and keeps the session as the login screen does. */
    void signIn() {
        // Keeps the token and uid from the login result, as later calls need them.
        LoginResult login = call(LockHttpApi.loginByPhone(ACCOUNT, PASSWORD, null)).success;
        app.setToken(login.getData().getToken());
        app.setUid(login.getData().getUid());
    }

    /**
     * Reads a value with the MQTT URL system property removed, and puts back the previous value
     * only if there was one.
     */
    static String withoutMqttSetting(java.util.function.Supplier<String> read) {
        String saved = System.clearProperty(ServerConfig.MQTT_URL_SETTING);
        try {
            return read.get();
        } finally {
            if (saved != null) {
                System.setProperty(ServerConfig.MQTT_URL_SETTING, saved);
            }
        }
    }

    /**
     * Holds the result of one request: exactly one of success, error or failure is set by the
     * callback that fired, and done marks that it has fired.
     */
    static final class Outcome<T> {
        T success;
        BaseResult error;
        Throwable failure;
        boolean done;
    }

    /** Subscribes an HttpObserver to the request and waits for its one callback. */
    static <T> Outcome<T> call(Observable<T> request) {
        // Each callback stores its argument in its own field and sets done, and the 10 second wait
        // ends as soon as any of them runs.
        Outcome<T> outcome = new Outcome<>();
        request.subscribe(new HttpObserver<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.success = result;
                outcome.done = true;
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                outcome.error = result;
                outcome.done = true;
            }

            @Override
            public void onFailed(Throwable throwable) {
                outcome.failure = throwable;
                outcome.done = true;
            }
        });
        TestWait.until(() -> outcome.done, 10_000);
        return outcome;
    }
}
