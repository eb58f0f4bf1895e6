/*
 * Wraps BitmapFactory.decodeStream, which returns null when the stream holds no decodable image;
 * the stream is left open for the caller.
 */
package com.fendetix.canttalk.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapDecoder
{
    public static Bitmap decodeBitmap(InputStream inputStream)
    {
        return BitmapFactory.decodeStream(inputStream);
    }
}
