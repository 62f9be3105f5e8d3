/*
 * Declares making a square QR bitmap from text, or a QR image path from text, width and height.
 */
package com.common.route.qrcode;

import android.graphics.Bitmap;

/**
 * 二维码生成实现。
 */
public interface QRCodeProvider {
    Bitmap Create2DCode(String str, int widthAndHeight);

    String getPathQRCode(String str, int width, int height);
}
