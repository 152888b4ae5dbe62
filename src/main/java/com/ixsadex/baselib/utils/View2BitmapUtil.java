/*
 * Renders views into bitmaps and saves bitmaps to the gallery. getCacheBitmapFromView copies one
 * view's drawing cache. shotListView and shotRecyclerView recreate every adapter item off-screen
 * at the list's width, take each item's drawing cache and stack the pieces top to bottom on one
 * canvas. shotScrollView draws a ScrollView onto a bitmap as tall as its children.
 * saveImageToGallery writes a JPEG, inserts it into MediaStore and triggers a media scan.
 */
package com.ixsadex.baselib.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;

public class View2BitmapUtil {
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = null;
        // 由这个属性决定是否能获取到bitmap
        view.setDrawingCacheEnabled(true);
        // 若上面设置为false,那么这里一定为null
        view.buildDrawingCache(true);

        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null) {
            // The cache is copied so the result stays valid once caching is disabled. If no cache
            // was built, null is returned and caching stays enabled on the view.
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }

        return bitmap;
    }

    /**
     * 布局view,计算view大小
     *
     * @param v
     * @param width
     * @param height
     */
    public static void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        /**
         * 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        /**
         * 调用measure方法进行计算  这就是传进来的测量规格
         */
        v.measure(measuredWidth, measuredHeight);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 工具方法 ,px转dip
     * dip:设备独立像素
     * 便于适配不同尺寸的手机
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for non-negative input. For example,
        // density 3.0 and 100 px give 33.33 + 0.5, truncated to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 保存图片
     * 6.0以上需要获取动态权限
     *
     * @param context
     * @param mBitmap
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static File saveImageToGallery(final Context context, Bitmap mBitmap) {
        // The caller must already hold the storage permission the annotation names. Names are
        // millisecond timestamps, so two saves in the same millisecond target the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(IxsaDexFileUtils.getIxsaDexImageFile(), fileName);
        FileOutputStream fos = null;
        // Write failures are printed and null is returned; the file is then not registered with
        // the gallery.
        try {
            fos = new FileOutputStream(file);
            // A false return from compress is turned into an IOException so it joins the
            // IOException handler below.
            if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
            fos.close();
            // Cleared after a successful close so the finally block does not close the stream
            // again.
            fos = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            // Inserts the saved file into the MediaStore images table. A FileNotFoundException
            // here is only printed, and the file is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //最后通知图库更新
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up the file is scanned through SingleMediaScanner, and the content Uri
            // it reports is then broadcast; the scan callbacks arrive asynchronously.
            SingleMediaScanner singleMediaScanner = new SingleMediaScanner(context
                    , file, new SingleMediaScanner.ScanListener() {
                @Override
                public void onScanFinish(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });

        } else {
            // Below API 19, a media-mounted broadcast for the parent directory is sent instead of
            // a single-file scan.
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
        }

        return file;

    }

    /**
     * 截取listview
     * 因为它是一整个listview所以高度要动态改变
     *
     * @param listView
     * @return
     */
    public static Bitmap shotListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Each position gets a freshly created view with no convertView, so every item is inflated
        // and bound again.
        int itemCount = adapter.getCount();

        int height = 0;

        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            View childView = adapter.getView(i, null, listView);
            // Items are measured at the list's exact width with unspecified height, so the list
            // must already be laid out or the width is 0.
            childView.measure(View.MeasureSpec.makeMeasureSpec(
                    listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bitmaps.add(childView.getDrawingCache());
            height += childView.getMeasuredHeight();
        }

        // Height is the sum of item heights and must be positive for createBitmap. Items whose
        // cache was null still count, leaving a transparent band.
        Bitmap bmp = Bitmap.createBitmap(listView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        int heightAccount = 0;
        Paint paint = new Paint();

        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap == null) {
                continue;
            }
            canvas.drawBitmap(bitmap, 0, heightAccount, paint);
            heightAccount += bitmap.getHeight();
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * 截取recyclerview
     *
     * @param recyclerView
     * @return
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bitmap = null;
        int height = 0;
        // A null adapter returns null. Otherwise every item is created and bound directly through
        // the adapter, outside the RecyclerView's own recycling.
        if (adapter != null) {
            Paint paint = new Paint();
            int itemCount = adapter.getItemCount();
            //由于RecyclerView是动态的所以这里我使用缓存池来优化
            int size = (int) (Runtime.getRuntime().maxMemory() / 1024); //取的系统分配给每个app的容量
            int cacheSize = size / 8; //取一定的空间用于存放bitmap对象
            // sizeOf is not overridden, so each bitmap counts as 1 and cacheSize caps the entry
            // count. For example, 256 MB gives 262144 KB and a cap of 32768.
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth()
                        , View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0
                        , View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap bmp = holder.itemView.getDrawingCache();
                if (bmp != null) {
                    bitmapCache.put(String.valueOf(i), bmp);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable drawable = recyclerView.getBackground();
            // Only a plain color background is painted behind the items; any other drawable leaves
            // those areas transparent.
            if (drawable instanceof ColorDrawable) {
                ColorDrawable lp = (ColorDrawable) drawable;
                canvas.drawColor(lp.getColor());
            }
            int accountHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                Bitmap bmp = bitmapCache.get(String.valueOf(i));
                // Positions evicted from the cache or without a drawing cache are skipped, but
                // their height was already counted.
                if (bmp == null) {
                    continue;
                }
                canvas.drawBitmap(bmp, 0, accountHeight, paint);
                accountHeight += bmp.getHeight();
                bmp.recycle();
            }
        }
        return bitmap;
    }

    /**
     * 截取scrollview
     *
     * @param scrollView
     * @return
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Each child's background becomes white and stays white after the call. The bitmap is
            // as wide as the ScrollView and as tall as all its children together.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


}
