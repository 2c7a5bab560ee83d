/*
 * Renders text as a square black-on-white QR bitmap with ZXing and can draw a scaled logo over its
 * centre. createQrCode and createQrCodeWithHints fix UTF-8, the highest error correction and a
 * one-module margin, then call encodeQrCode. encodeQrCode turns the bit matrix into pixels and
 * passes the bitmap to overlayLogo when a logo is given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 二维码生成工具类
 */
public class QrCodeUtil {

    /**
     * @description 给二维码图片添加 logo 图标,logo图标大小为二维码图片的 1/sizeRatio。
     */
    public static Bitmap overlayLogo(Bitmap srcBitmap, Bitmap logoBitmap, int sizeRatio) {
        // A missing or empty QR bitmap gives null; a missing or empty logo returns the QR bitmap
        // itself.
        if (null == srcBitmap) {
            return null;
        }
        if (null == logoBitmap) {
            return srcBitmap;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }

        //logo大小为二维码整体大小的1/sizeRatio
        float scaleFactor = srcWidth * 1.0f / sizeRatio / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scales the logo width to srcWidth/sizeRatio: a 600-pixel code, ratio 3 and a
            // 100-pixel logo give 600/3/100 = 2.0, so the logo is drawn 200 wide. Its height
            // scales by the same factor, keeping the aspect ratio.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            // The logo is drawn at the unscaled centred offset, and because scaling pivots on the
            // centre, it stays centred after scaling.
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null, not the plain QR bitmap.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @param text 字符串内容
     * @param size 二维码图片大小
     * @description 生成二维码
     */
    public static Bitmap createQrCode(String text, int size) {
        // No logo is passed, so the result is the bare code.
        return createQrCodeWithHints(text, size, null);
    }

    /**
     * @param text  字符串内容
     * @param size  二维码图片大小
     * @param logo 二维码图标
     * @description 生成二维码
     */
    public static Bitmap createQrCodeWithHints(String text, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hintMap = new HashMap<>();
        hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H is the highest error-correction level, so more of the code can be covered and still
        // decode.
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone one module wide surrounds the code.
        hintMap.put(EncodeHintType.MARGIN, 1);
        // A sizeRatio of -1 makes encodeQrCode fall back to a logo one third of the code width.
        return encodeQrCode(text, size, logo, hintMap, -1);
    }

    /**
     * @param text 字符串内容
     * @param widthPix 二维码图片宽度
     * @param logo 生成二维码中心的logo
     * @param hint 二维码生成附加参数
     * @param sizeRatio logo图标大小为二维码整体大小的 1/sizeRatio
     * @description 生成二维码
     */
    public static Bitmap encodeQrCode(String text, int widthPix, Bitmap logo, Map<EncodeHintType, ?> hint, int sizeRatio) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // The matrix is requested at widthPix by widthPix, so its coordinates map one-to-one
            // to pixels.
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, widthPix, widthPix, hint);
            int[] pixels = new int[widthPix * widthPix];
            // 下面这里按照二维码的算法，逐个生成二维码图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < widthPix; y++) {
                // Pixels are stored row by row: with widthPix 300, the point x=5, y=2 goes to
                // index 2*300+5 = 605.
                for (int x = 0; x < widthPix; x++) {
                    // 此处根据二维码码值的规则设置颜色
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;  //黑色
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;   //白色
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            if (logo != null) {
                // A ratio of zero or below falls back to 3, making the logo a third of the code
                // width.
                if (sizeRatio > 0) {
                    bitmap = overlayLogo(bitmap, logo, sizeRatio);  //logo大小为二维码整体大小的1/sizeRatio
                } else {
                    bitmap = overlayLogo(bitmap, logo, 3);  //logo大小为二维码整体大小的1/3
                }
            }
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure gives null, so callers must handle a missing bitmap.
            e.printStackTrace();
        }
        return null;
    }
}
