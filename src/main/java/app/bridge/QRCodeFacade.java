/*
 * Creates QR code output through a provider fetched on each call. create2DCode returns a Bitmap
 * and getPathQRCode a String. With no provider, they return null and an empty string.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.graphics.Bitmap;

import com.common.route.qrcode.QRCodeProvider;

public class QRCodeFacade {
    public static Bitmap create2DCode(String str, int widthAndHeight){
        QRCodeProvider provider = ServiceLocator.getInstance().getProvider(QRCodeProvider.class);
        if (provider != null) {
            // The lowercase facade name forwards to the provider's Create2DCode.
            return provider.Create2DCode(str, widthAndHeight);
        }
        return null;
    }

    public static String getPathQRCode(String str, int width, int height){
        QRCodeProvider provider = ServiceLocator.getInstance().getProvider(QRCodeProvider.class);
        if (provider != null) {
            return provider.getPathQRCode(str, width, height);
        }
        return "";
    }
}
