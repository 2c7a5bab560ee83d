/*
 * Glide cache key that pairs the application version signature with the night-mode bits of the
 * current UI mode, so cached results differ between day and night configurations.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ConfigurationKey implements Key {
  public final Key key;
  public final int uiMode;

  public ConfigurationKey(int uiMode, Key key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  public static Key create(Context context) {
    Key key = ApplicationVersionSignature.obtain(context);
    int uiMode = context.getResources().getConfiguration().uiMode;
    // Masking drops every other uiMode bit, so only a night-mode change alters the key.
    uiMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new ConfigurationKey(uiMode, key);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // The wrapped key's bytes go into the digest first, then uiMode as four big-endian bytes;
    // equals and hashCode use the same two parts.
    byte[] uiModeData = ByteBuffer.allocate(4).putInt(uiMode).array();
    messageDigest.update(uiModeData);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ConfigurationKey) {
      ConfigurationKey other = (ConfigurationKey) o;
      return uiMode == other.uiMode && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, uiMode);
  }
}
