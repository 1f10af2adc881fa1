/*
 * Stand-in for zxinglibrary 2.x by yzq (com.yzq.zxinglibrary.encode.CodeCreator), not served by
 * Maven Central. createQRCode really encodes the content as a QR code with ZXing core (UTF-8, error
 * correction H, 1-module margin) into a black-on-white Bitmap of the given size; a logo, if given,
 * is drawn in the centre at a fifth of the width.
 */
package com.yzq.zxinglibrary.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class CodeCreator {

    public static Bitmap createQRCode(String content, int w, int h, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            int size = w / 5;
            int left = (w - size) / 2;
            int top = (h - size) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        }
        return bitmap;
    }
}
