/*
 * Caches a video as "<name>.mp4" in the video cache directory, resuming from any partial file, and
 * reports only success or failure through PreloadCallback. The work mirrors a resumable download:
 * validate the name, probe the full size, request the missing byte range, then append the body to
 * the file. No progress is published, and every failure path, including exceptions, ends as
 * STATE_FAILED with a message for onFailed.
 */
package com.obvadex.zkad.mix.download;

import android.os.AsyncTask;

import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.utils.ErrorUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 */
public class PreloadTask extends AsyncTask<String, Integer, Integer> {
    public String url;
    public String fileName;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAILED = 1;
    public String errorMessage;
    public PreloadCallback callback;

    /**
     * The ".mp4" suffix is appended here, so getBaseName returns the name that was passed in.
     */
    public PreloadTask(String url, String fileName, PreloadCallback callback) {
        this.url = url;
        this.fileName = fileName + ".mp4";
        this.callback = callback;
        ZkLogUtils.d(true, "PreLoaTask: fileName:" + this.fileName);
    }

    @Override
    public Integer doInBackground(String... params) {
        InputStream inputStream = null;
        RandomAccessFile saveFile = null;
        HttpURLConnection connection = null;
        try {
            File downloadFile = new File(ZkGlobal.getInstance().videoCachePath);
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
            // The same name guard as the download task keeps the cache file inside videoCachePath.
            if (!isPlainFileName(fileName)) {
                errorMessage = "激励视频资源请求失败，请稍后再试！";
                return STATE_FAILED;
            }
            File file = new File(ZkGlobal.getInstance().videoCachePath, fileName);
            long downloadedLength = 0;
            if (!file.exists()) {
                file.createNewFile();
                ZkLogUtils.d(true, "download file no exist!:");
            } else {
                downloadedLength = file.length();
                ZkLogUtils.d(true, "startLength:" + downloadedLength);
            }
            ZkLogUtils.d(true, "download path:" + file.getPath());
            // Here the size probe uses the URL as given; no redirect is resolved first.
            long contentLength = fetchContentLength(url);
            ZkLogUtils.d(true, "contentLength:" + contentLength);
            if (contentLength <= 0) {
                errorMessage = "激励视频资源请求失败，请稍后再试！";
                return STATE_FAILED;
            } else if (contentLength == downloadedLength) {
                return STATE_SUCCESS;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setRequestMethod("GET");
            // Resumes from the current file length. Unlike the APK download, this request sets no
            // read timeout and no Accept-Encoding header.
            connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-" + contentLength);
            connection.connect();
            ZkLogUtils.d(true, "downloadtask length:" + connection.getContentLength());
            saveFile = new RandomAccessFile(file, "rwd");
            saveFile.seek(downloadedLength);
            int responseCode = connection.getResponseCode();
            ZkLogUtils.d(true, "download task responeCode:" + responseCode);
            // Only 206 and 200 continue, and a 200 truncates the file so the whole body is written
            // from offset 0.
            if (responseCode != HttpURLConnection.HTTP_PARTIAL && responseCode != HttpURLConnection.HTTP_OK) {
                errorMessage = "暂无需要的资源类型,请稍后再试!";
                ZkLogUtils.d(true, "download task fail:" + responseCode);
                return STATE_FAILED;
            } else {
                // A 200 answer ignored the range and sends the whole file, so it is written from
                // the start.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    saveFile.setLength(0);
                }
                inputStream = connection.getInputStream();
                int len = 0;
                byte[] buffer = new byte[1024 * 4];
                // Copies until end of stream with no pause, cancel or network checks, so the task
                // runs to completion or to an exception.
                while ((len = inputStream.read(buffer)) != -1) {
                    saveFile.write(buffer, 0, len);
                }
                return STATE_SUCCESS;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            errorMessage = "激励视频资源请求失败，请稍后再试！";
            ZkLogUtils.d(true, "DownLoad Exception:" + ErrorUtils.getErrorMessage(e));
            return STATE_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
                ZkLogUtils.d("download task finally step");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onProgressUpdate(Integer... values) {
        ZkLogUtils.d("preload progress:" + values[0]);
    }


    /**
     * Runs on the main thread and calls callback without a null check, so a callback must be
     * supplied.
     */
    @Override
    public void onPostExecute(Integer status) {
        switch (status) {
            case STATE_SUCCESS:
                ZkLogUtils.d("onPostExecute DOWNLOAD_SUCCESS");
                callback.onSuccess();
                break;
            case STATE_FAILED:
                ZkLogUtils.d("onPostExecute DOWNLOAD_FAILED");
                callback.onFailed(errorMessage);
                break;
        }
    }

    /**
     * Returns the Content-Length of a 200 answer, 0 for other codes or a missing length, and -1 on
     * exception; the caller treats both 0 and -1 as failure.
     */
    private long fetchContentLength(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10 * 1000);
            int respCode = connection.getResponseCode();
            long fileSize = -1;
            if (respCode == HttpURLConnection.HTTP_OK) {
                fileSize = connection.getContentLength();
            }
            if (fileSize <= 0) {
                return 0;
            } else {
                return fileSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For this task, it always strips the ".mp4" added in the constructor.
     */
    public String getBaseName() {
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * Same single-segment check as in the download task: no separators, no dot segments, and
     * nothing that File.getName would alter.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    public interface PreloadCallback {
        void onSuccess();

        void onFailed(String message);
    }
}
