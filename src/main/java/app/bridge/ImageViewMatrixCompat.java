package app.bridge;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;

/**
 * Helper class for backporting {@link ImageView#animateTransform(Matrix)} to all api levels.
 */
public class ImageViewMatrixCompat {
  /**
   * Starts true and is set false once, after a NoSuchMethodError; later compat calls then return
   * at once.
   */
  public static boolean transformSupported = true;
  public static Field drawMatrixField;
  public static boolean reflectionAttempted;

  /**
   * Equivalent to {@link ImageView#animateTransform(Matrix)}.
   */
  public static void applyMatrix(@NonNull ImageView imageView, @Nullable Matrix matrix) {
    // On API 29 and above the platform method is used directly, whether or not the matrix is null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      ImageViewApi29.applyTransform(imageView, matrix);
    } else if (matrix == null) {
      // Without a matrix, reset the drawable bounds to the view's padded size.
      Drawable d = imageView.getDrawable();
      if (d != null) {
        // Width and height exclude padding; for example, a 200px-wide view with 10px left and
        // right padding gives 180.
        d.setBounds(
            0,
            0,
            imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight(),
            imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom());
        imageView.invalidate();
      }
    } else {
      applyMatrixCompat(imageView, matrix);
    }
  }

  @SuppressLint("SoonBlockedPrivateApi")
  public static void initDrawMatrixField() {
    if (!reflectionAttempted) {
      try {
        drawMatrixField = ImageView.class.getDeclaredField("mDrawMatrix");
        drawMatrixField.setAccessible(true);
      } catch (NoSuchFieldException e) {
        // The field wasn't found. Nothing can be done
      }
      // Set even on failure so the reflective lookup is never retried.
      reflectionAttempted = true;
    }
  }

  @SuppressLint("NewApi")
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  public static void applyMatrixCompat(@NonNull ImageView imageView, @Nullable Matrix matrix) {
    // This path is reached only below API 29 with a non-null matrix.
    if (!transformSupported) {
      // An earlier call found the method missing on this platform.
      return;
    }
    try {
      // Call the API 29 method directly; older platforms may not have it.
      ImageViewApi29.applyTransform(imageView, matrix);
    } catch (NoSuchMethodError e) {
      // The method is missing, so stop trying.
      transformSupported = false;
    }
  }

  @RequiresApi(Build.VERSION_CODES.Q)
  public static class ImageViewApi29 {
    @DoNotInline
    public static void applyTransform(ImageView imageView, Matrix matrix) {
      imageView.animateTransform(matrix);
    }
  }
}
