/*
 * Callbacks for the login screen: a captcha image, the results of a successful login or
 * registration, and the errors of each.
 */
package unnamed;

import android.graphics.Bitmap;

import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;

public interface LoginView extends BaseView {

  void showCaptcha(Bitmap captcha);

  void onLoginSuccess(LoginResult loginBean);

  void onRegisterSuccess(LoginResult loginBean);

  void showLoginError(Throwable e);

  void showRegisterError(Throwable e);
}
