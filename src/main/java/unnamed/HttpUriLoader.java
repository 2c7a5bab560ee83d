/*
 * Lets a loader that works on b01 values serve http and https Uris. Method a accepts a Uri only
 * when its scheme is in set b. Method b wraps the Uri string in a new b01 and forwards it to the
 * delegate a. Factory builds one around the loader that multiFactory.d returns for b01 and
 * InputStream.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 把 http/https 的 Uri 转成 URL 模型后交给委托的加载器处理。
 */
public class HttpUriLoader<Data> implements sr1<Uri, Data> {
  /**
   * Only these two lower-case scheme names are accepted, and the set cannot be modified.
   */
  public static final Set<String> b =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));

  public final sr1<b01, Data> a;

  public HttpUriLoader(sr1<b01, Data> urlLoader) {
    this.a = urlLoader;
  }

  @Override
  public boolean a(@NonNull Uri uri) {
    // HashSet matching is exact, so a Uri with no scheme (getScheme null) or with "HTTP" in
    // capitals is rejected.
    return b.contains(uri.getScheme());
  }

  @Nullable
  @Override
  public sr1.a<Data> b(
      @NonNull Uri uri, int width, int height, @NonNull l12 options) {
    // The Uri's full string becomes the b01; size and options reach the delegate unchanged, and
    // its result, possibly null, is returned.
    b01 url = new b01(uri.toString());
    return a.b(url, width, height, options);
  }

  public static class Factory implements tr1<Uri, InputStream> {

    @Override
    @NonNull
    public sr1<Uri, InputStream> b(@NonNull et1 multiFactory) {
      return new HttpUriLoader<InputStream>(multiFactory.d(b01.class, InputStream.class));
    }
  }
}
