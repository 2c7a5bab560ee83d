package com.philips.easykey.lock;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The host's part of a TextureView, which Robolectric leaves out ("TextureView is not supported"):
 * on a phone the view's hardware layer gives its listener a SurfaceTexture once the view is laid
 * out with a size (onSurfaceTextureAvailable), tells it of each picture a player posts to that
 * texture (onSurfaceTextureUpdated) and shows the last one (in the native graphics mode, where
 * pictures have pixels), also as getBitmap(). Set for all tests in robolectric.properties, with TextureSurface for the
 * native graphics mode.
 */
@Implements(TextureView.class)
public class HostTextureView extends ShadowTextureView {

    /** The picture each texture shows, the size of its view: what a player draws on its surface. */
    static final Map<SurfaceTexture, Bitmap> pictures = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private TextureView view;
    private SurfaceTexture texture;

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        reflector(TextureViewReflector.class, view).onSizeChanged(width, height, oldWidth, oldHeight);
        TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
        if (texture == null && listener != null && width > 0 && height > 0) {
            texture = new SurfaceTexture(false);
            pictures.put(texture, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            texture.setOnFrameAvailableListener(updated -> {
                if (view.getSurfaceTextureListener() != null) {
                    view.getSurfaceTextureListener().onSurfaceTextureUpdated(updated);
                }
            }, new Handler(Looper.getMainLooper()));
            listener.onSurfaceTextureAvailable(texture, width, height);
        }
    }

    @Implementation
    protected void draw(Canvas canvas) {
        Bitmap picture = texture == null ? null : pictures.get(texture);
        if (picture != null) {
            int save = canvas.save();
            canvas.concat(view.getTransform(null));
            canvas.drawBitmap(picture, 0, 0, null);
            canvas.restoreToCount(save);
        }
        reflector(TextureViewReflector.class, view).draw(canvas);
    }

    /** What the view shows: a copy of the last picture, or null before it has a texture. */
    @Implementation
    protected Bitmap getBitmap() {
        Bitmap picture = texture == null ? null : pictures.get(texture);
        return picture == null ? null : picture.copy(Bitmap.Config.ARGB_8888, false);
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

        @Direct
        void draw(Canvas canvas);
    }

    /**
     * In the native graphics mode Robolectric's Surface made from a SurfaceTexture is not valid (it
     * has no producer), so a player cannot post pictures to it. Such a surface here is valid, its
     * canvas draws on the texture's picture, posting it tells the texture of a new frame and it
     * takes the frame rate a player sets, as the plain Surface of the legacy mode does. Other
     * surfaces stay Robolectric's.
     */
    @Implements(value = Surface.class, minSdk = Build.VERSION_CODES.O, isInAndroidSdk = false,
            callNativeMethodsByDefault = true, shadowPicker = TextureSurface.Picker.class)
    public static class TextureSurface extends ShadowNativeSurface {

        private static final Map<Long, WeakReference<SurfaceTexture>> textures = new ConcurrentHashMap<>();
        private static final AtomicLong ids = new AtomicLong(Long.MAX_VALUE / 2);

        @RealObject
        private Surface surface;

        @Implementation
        protected static long nativeCreateFromSurfaceTexture(SurfaceTexture texture) {
            long id = ids.incrementAndGet();
            textures.put(id, new WeakReference<>(texture));
            return id;
        }

        @Implementation
        protected static boolean nativeIsValid(long object) {
            return textures.containsKey(object) || ShadowNativeSurface.nativeIsValid(object);
        }

        @Implementation
        protected static long nativeLockCanvas(long object, Canvas canvas, Rect dirty) {
            if (!textures.containsKey(object)) {
                return ShadowNativeSurface.nativeLockCanvas(object, canvas, dirty);
            }
            SurfaceTexture texture = textures.get(object).get();
            Bitmap picture = texture == null ? null : pictures.get(texture);
            if (picture != null) {
                canvas.setBitmap(picture);
            }
            return object;
        }

        @Implementation
        protected static void nativeUnlockCanvasAndPost(long object, Canvas canvas) {
            if (!textures.containsKey(object)) {
                ShadowNativeSurface.nativeUnlockCanvasAndPost(object, canvas);
                return;
            }
            SurfaceTexture texture = textures.get(object).get();
            if (texture != null) {
                reflector(SurfaceTextureReflector.class).postEventFromNative(new WeakReference<>(texture));
            }
        }

        @Implementation
        protected static void nativeRelease(long object) {
            if (!textures.containsKey(object)) {
                ShadowNativeSurface.nativeRelease(object);
            }
        }

        /** A player's frame rate for such a surface (ExoPlayer sets one) is taken, as a phone's display does. */
        @Implementation(minSdk = Build.VERSION_CODES.R)
        protected static int nativeSetFrameRate(long object, float frameRate, int compatibility, int changeFrameRateStrategy) {
            if (!textures.containsKey(object)) {
                return ShadowNativeSurface.nativeSetFrameRate(object, frameRate, compatibility, changeFrameRateStrategy);
            }
            return 0;
        }

        @Override
        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            if (textures.containsKey(reflector(SurfaceReflector.class, surface).getNativeObject())) {
                reflector(SurfaceReflector.class, surface).unlockCanvasAndPost(canvas);
            } else {
                super.unlockCanvasAndPost(canvas);
            }
        }

        @ForType(Surface.class)
        interface SurfaceReflector {
            @Accessor("mNativeObject")
            long getNativeObject();

            @Direct
            void unlockCanvasAndPost(Canvas canvas);
        }

        @ForType(SurfaceTexture.class)
        interface SurfaceTextureReflector {
            @Static
            void postEventFromNative(WeakReference<SurfaceTexture> texture);
        }

        public static final class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                super(ShadowSurface.class, TextureSurface.class);
            }
        }
    }
}
