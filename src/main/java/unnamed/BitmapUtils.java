/*
 * Decodes bitmaps from streams, raw resources and assets. decodeOptions and decodeScaled work as a
 * pair around an ImageRequest. The first picks a sample size, may read the image bounds from one
 * stream and close it, and records sizes into the request. The second decodes a fresh stream with
 * those options and scales the result toward the request's width and height hints.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public final class BitmapUtils {
	
	private static final Pattern SIZE_PATTERN = Pattern.compile("_(\\d+)_(\\d+)");
	
	public static boolean isGif(String url) {
		// Null or empty URLs are not GIFs, and the suffix test ignores case.
		return (url != null && url.length() != 0) ? url.toLowerCase().endsWith(".gif") : false;
	}
	
	public static BitmapFactory.Options decodeOptions(InputStream is, ImageRequest spec) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A non-negative sampleSize already on the request is reused without reading the stream.
		if(spec.sampleSize >= 0) {
			options.inSampleSize = spec.sampleSize;
			return options;
		}
		if (spec.widthHint <= 0 && spec.heightHint <= 0) {
			options.inSampleSize = 0;
			spec.sampleSize = 0;
		} else {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, new Rect(), options);
	    	// Calculate inSampleSize
			options.inSampleSize = Math.max(
				(spec.widthHint > 0 && options.outWidth > spec.widthHint) ? (int)Math.ceil((double)options.outWidth / spec.widthHint) : 0,
				(spec.heightHint > 0 && options.outHeight > spec.heightHint) ? (int)Math.ceil((double)options.outHeight / spec.heightHint) : 0
			);
			// The factor is the larger rounded-up ratio of image size to hint, and odd factors
			// above 2 drop by one. For example, a 4000x3000 image with widthHint 800 and no
			// heightHint gives 5, which is lowered to 4.
			if(options.inSampleSize % 2 != 0 && options.inSampleSize > 2) {
				options.inSampleSize--;
			}
			spec.loadedHeight = options.outHeight;
			spec.loadedWidth = options.outWidth;
			// The bounds pass has consumed and closed this stream, so the caller must open a new
			// one for decodeScaled.
			try { is.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		options.inJustDecodeBounds = false;
		return options;
	}
	
	public static Bitmap decodeScaled(InputStream is, ImageRequest spec, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		// A canceled request returns null before anything is decoded.
		if(spec.isCanceled())
			return bitmap;

		try {
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			bitmap = null;
			System.gc();
		}
		if (bitmap == null) {
			AppLog.logError("scaleBitmap", "bitmap is null");
			return null;
		}
		// If either side already matches its hint, the bitmap is returned unscaled.
		if(bitmap.getWidth() == spec.widthHint || bitmap.getHeight() == spec.heightHint)
			return bitmap;
		
		int width = spec.widthHint;
		int height = spec.heightHint;
		float scaleW = (float) width / bitmap.getWidth();
		float scaleH = (float) height / bitmap.getHeight();
		float min = Math.min(scaleW, scaleH);
		Matrix matrix = new Matrix();
		// Scaling is uniform. A zero hint gives a zero factor on that axis, so the other factor is
		// used; otherwise the smaller factor keeps both sides within the hints. For example,
		// 1000x500 with hints 400x400 becomes 400x200.
		if (scaleW == 0) {
			matrix.postScale(scaleH, scaleH);
		} else if (scaleH == 0) {
			matrix.postScale(scaleW, scaleW);
		} else {
			matrix.postScale(min, min);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, 
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	public static Bitmap loadDefaultBitmap(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(R.drawable.img_default);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		try { is.close(); } catch (IOException e) { e.printStackTrace(); }
		return bitmap;
	}
	
	public static Bitmap loadAssetBitmap(Context context, String path) {
		AssetManager assets = context.getResources().getAssets();
		Bitmap image = null;
		try {
			InputStream is = assets.open(path);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AppLog.warn("image is null ? " + (image == null ));
		return image;
	}
}
