/*
 * Cuts the clip held by a UGCVideoEditerWrapper to its cutter start and end times and renders it
 * with TXVideoEditer to a generated output path. It then encodes a GIF thumbnail from five frames.
 * Progress and results go to a UGCVideoGenerateListener: start, progress, complete or error, and
 * finally onPostExecute with both paths. saveVideoToDCIM moves the finished file into the public
 * DCIM folder and registers it and its thumbnail with MediaStore. thumbnailPath stays null until
 * GIF encoding finishes, so saving before onPostExecute registers a null thumbnail path.
 */
package com.ixsadex.ugc.ui.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.lchad.gifflen.Gifflen;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;

public class GenerateVideoUtil {
    public Context context;
    public UGCVideoEditerWrapper editerWrapper;
    public TXVideoEditer videoEditer;

    public String thumbnailPath;
    public UGCVideoGenerateListener generateListener;

    public String sourcePath;
    public String outputPath;
    /**
     * Both cut times are copied from the wrapper once, in the constructor. duration = end - start;
     * for example, 2000 and 12000 give 10000, which is later written to the DURATION column.
     */
    public long cutStartTime, cutEndTime, duration;

    public Gifflen gifEncoder;

    public GenerateVideoUtil(Context context, UGCVideoEditerWrapper editerWrapper, String srcFilePath) {
        this.context = context;
        this.editerWrapper = editerWrapper;
        videoEditer = editerWrapper.getEditer();
        this.sourcePath = srcFilePath;
        // This path is replaced by the DCIM location once saveVideoToDCIM has moved the file.
        this.outputPath = UGCConstants.getIxsaDexGenerateVideoFilePath();
        cutStartTime = editerWrapper.getCutterStartTime();
        cutEndTime = editerWrapper.getCutterEndTime();
        duration = cutEndTime - cutStartTime;
    }

    public void saveVideoToDCIM() {
        File videoFile = new File(outputPath);
        // If no rendered file exists yet, for example because generation failed or has not
        // finished, nothing happens.
        if (videoFile.exists()) {
            try {
                File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File videoDCIM = new File(dcimDirectory.getAbsolutePath() + File.separator + videoFile.getName());
                //将指定文件重命名为videoDCIM
                if (!videoFile.renameTo(videoDCIM)) {
                    return;
                }
                outputPath = videoDCIM.getAbsolutePath();
                ContentValues contentValues = buildVideoValues(videoDCIM);
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.Video.Media.DURATION, duration);
                // This row's DATA column points at the moved file. insertThumbnail looks the row
                // up by that path, so this insert must come first.
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                insertThumbnail(videoDCIM.getPath(), thumbnailPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setUgcVideoGenerateListener(UGCVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void startGenerateVideo() {
        if (generateListener != null) {
            generateListener.onStartGenerate();
        }
        videoEditer.setCutFromTime(cutStartTime, cutEndTime);
        // The listener must be set before generateVideo so that progress and completion reach
        // txGenerateListener.
        videoEditer.setVideoGenerateListener(txGenerateListener);
        videoEditer.generateVideo(3, outputPath);
    }


    private void createThumbnailGif(TXVideoEditConstants.TXGenerateResult result) {
        // The encode-finish callback stores the GIF path and reports it together with the video
        // path through onPostExecute.
        gifEncoder = new Gifflen.Builder()
                .color(256)
                .delay(500)
                .quality(10)
                .listener(new Gifflen.OnEncodeFinishListener() {
                    @Override
                    public void onEncodeFinish(String path) {
                        thumbnailPath = path;
                        if (generateListener != null) {
                            generateListener.onPostExecute(outputPath, path);
                        }
                    }
                }).build();
        // The extension is stripped: "clip.mp4" becomes "clip", and a name without a dot is kept
        // whole.
        String videoName = new File(outputPath).getName();
        if (videoName.lastIndexOf(".") != -1) {
            videoName = videoName.substring(0, videoName.lastIndexOf("."));
        }
        // This local shadows the field, and the GIF goes to <video dir>/clip/thumbnail.gif. The
        // listener above was created before this local was declared, so its outputPath still means
        // the video field.
        String outputPath = IxsaDexFileUtils.getIxsaDexVideoFilePath() + File.separator + videoName;
        File gifOutputFile = new File(outputPath);
        if (!gifOutputFile.exists()) gifOutputFile.mkdirs();
        gifOutputFile = new File(gifOutputFile, "thumbnail.gif");
        // Five frames from the wrapper are encoded at the source video's width and height.
        gifEncoder.encode(gifOutputFile.getAbsolutePath(),
                editerWrapper.getTXVideoInfo().width,
                editerWrapper.getTXVideoInfo().height,
                editerWrapper.getThumbnailLists(5));
    }

    /**
     * Holds the columns shared by video rows. saveVideoToDCIM adds date taken, MIME type and
     * duration on top.
     */
    private ContentValues buildVideoValues(File videoFile) {
        ContentValues videoValues = new ContentValues();
        long currentTime = System.currentTimeMillis();
        videoValues.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        videoValues.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        videoValues.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime);
        videoValues.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
        videoValues.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        videoValues.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return videoValues;
    }

    private void insertThumbnail(String videoPath, String thumbPath) {
        // Finds the _ID of the media row whose DATA equals videoPath, which is the row
        // saveVideoToDCIM just inserted.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, String.format("%s = ?", MediaStore.Video.Media.DATA), new String[]{videoPath}, null);
        if (cursor != null) {
            // If no row matches, no thumbnail is inserted; the cursor is closed either way.
            if (cursor.moveToFirst()) {
                String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Video.Thumbnails.DATA, thumbPath);
                contentValues.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId);
                contentValues.put(MediaStore.Video.Thumbnails.KIND, 1);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // Only the bounds are decoded; the size is read from the options
                BitmapFactory.decodeFile(thumbPath, opts);
                // If the file cannot be decoded, the bounds stay non-positive and the width and
                // height columns are left out.
                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    contentValues.put(MediaStore.Video.Thumbnails.WIDTH, opts.outWidth);
                    contentValues.put(MediaStore.Video.Thumbnails.HEIGHT, opts.outHeight);
                }
                context.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, contentValues);
            }
            cursor.close();
        }
    }

    /**
     * Forwards the editor's progress and result to generateListener, and starts the GIF step after
     * a successful render.
     */
    public TXVideoEditer.TXVideoGenerateListener txGenerateListener = new TXVideoEditer.TXVideoGenerateListener() {
        @Override
        public void onGenerateProgress(float progress) {
            if (generateListener != null) {
                generateListener.onGenerateProgress(progress);
            }
        }

        @Override
        public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
            // On success, completion is reported first and GIF encoding follows, so onPostExecute
            // comes later. On failure no GIF is made and onPostExecute is never called.
            if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {//成功
                if (generateListener != null) {
                    generateListener.onGenerateComplete(result.retCode, result.descMsg);
                }
                createThumbnailGif(result);
            } else {//失败
                if (generateListener != null) {
                    generateListener.onGenerateErroe(result.retCode, result.descMsg);
                }
            }
        }
    };

    /**
     * ugc视频生成监听
     */
    public interface UGCVideoGenerateListener {
        /**
         * 开始生成视频
         */
        void onStartGenerate();

        /**
         * 视频生成进度
         *
         * @param progress
         */
        void onGenerateProgress(float progress);

        /**
         * 视频生成成功
         *
         * @param retCode
         * @param desc
         */
        void onGenerateComplete(int retCode, String desc);

        /**
         * 视频生成失败
         *
         * @param retCode
         * @param desc
         */
        void onGenerateErroe(int retCode, String desc);

        /**
         * 缩略图GIF生成完成
         *
         * @param outputPath 生成的视频路径
         * @param thumbPath  缩略图GIF路径
         */
        void onPostExecute(String outputPath, String thumbPath);
    }
}
