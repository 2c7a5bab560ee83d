package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.philips.easykey.lock.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/**
 * Builds the body of a cloud request (the bean as JSON) and turns a failed request into text for
 * the user: by the code of the reply, or by the exception of a transport failure.
 */
public class ErrorMessageUtil<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    /** The bean as a JSON body. */
    public RequestBody encode(T bean) {
        return RequestBody.create(JSON, GSON.toJson(bean));
    }

    /** The body of a signed-in user's request; the nonce travels in the timestamp header. */
    public RequestBody encodeForUser(T bean, String nonce) {
        return encode(bean);
    }

    /** The body of a request made before sign-in; the nonce travels in the timestamp header. */
    public RequestBody encodeForGuest(T bean, String nonce) {
        return encode(bean);
    }

    /** Text for a reply whose code is not "200". */
    public static String getErrorMessage(Context context, String code) {
        if (code == null) {
            return context.getString(R.string.http_error_unknown);
        }
        switch (code) {
            case "101":
                return context.getString(R.string.http_error_101_wrong_account_or_password);
            case "401":
            case "444":
                return context.getString(R.string.http_error_401_login_expired);
            case "445":
                return context.getString(R.string.http_error_445_account_not_registered);
            case "705":
                return context.getString(R.string.http_error_705_account_locked);
            case "409":
                return context.getString(R.string.http_error_409_device_already_bound);
            case "500":
                return context.getString(R.string.http_error_500_server_error);
            default:
                return context.getString(R.string.http_error_code, code);
        }
    }

    /** Text for a request that failed without a reply. */
    public static String getErrorMessage(Context context, Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            return context.getString(R.string.http_error_timeout);
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return context.getString(R.string.http_error_no_connection);
        }
        if (throwable instanceof HttpException) {
            return context.getString(R.string.http_error_code, String.valueOf(((HttpException) throwable).code()));
        }
        if (throwable instanceof JsonParseException) {
            return context.getString(R.string.http_error_bad_reply);
        }
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        return context.getString(R.string.http_error_unknown);
    }
}
