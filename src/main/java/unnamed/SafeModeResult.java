package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/** Reply of the safe-mode switch of a lock. */
public class SafeModeResult extends BaseResult {
    public String getMessage() { return msg; }
}
