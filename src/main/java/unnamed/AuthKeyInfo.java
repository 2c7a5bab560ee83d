package unnamed;

/**
 * The keys of one lock: pwd1 (from the server) and pwd2 (from pairing) as hex, the session key
 * pwd1||pwd3 once authenticated, and the serial and password of the serial-number auth.
 */
public class AuthKeyInfo {
    public String key1;
    public String key2;
    public String esn;
    public String esnPassword;
    public byte[] key;
    public boolean verifying;
    /** Whoever listens to these keys; the connection lets go of it when it disconnects. */
    public Object listener;

    public void setPasswords(String pwd1, String pwd2) {
        this.key1 = pwd1;
        this.key2 = pwd2;
        this.verifying = true;
    }

    public void setEsn(String esn, String password) {
        this.esn = esn;
        this.esnPassword = password;
        this.verifying = true;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public String getEsn() {
        return esn;
    }

    public String getEsnPassword() {
        return esnPassword;
    }

    public byte[] getKey() {
        return key;
    }

    /** A null key also ends an authentication in progress. */
    public void setKey(byte[] key) {
        this.key = key;
        if (key == null) {
            verifying = false;
        }
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public boolean isAuthorized() {
        return key != null;
    }

    /** True once authentication has started or succeeded. */
    public boolean isVerified() {
        return verifying || key != null;
    }
}
