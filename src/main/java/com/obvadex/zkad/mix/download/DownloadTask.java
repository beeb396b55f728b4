/*
 * Downloads one file from the task's URL into the SDK download directory and resumes from whatever
 * bytes are already on disk. doInBackground runs on a worker thread: it validates the name, probes
 * the target for a single redirect, learns the full size with a separate request, then streams the
 * remainder with a Range request. On the main thread, percentages go through onProgressUpdate to
 * handleProgress, and the final status goes through onPostExecute to handleResult, which turn them
 * into DownloadListener callbacks. The volatile flags let other threads stop the copy loop at the
 * next chunk.
 */
package com.obvadex.zkad.mix.download;

import android.content.Context;
import android.os.AsyncTask;

import com.obvadex.zkad.bean.FileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.DownloadListener;
import com.obvadex.zkad.mix.utils.NetworkUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

import javax.net.ssl.SSLException;

/**
 * 下载工具类
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Status codes returned by doInBackground; STATE_ERROR has the same value as STATE_FAILED, so
     * every error return reaches listener.onFailed in handleResult.
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_CANCELLED = 3;
    public static final int STATE_ERROR = 1;
    public String url;
    public String fileName;
    public DownloadListener listener;
    public Context context;

    public String errorMessage;
    /**
     * Written by cancelDownload, pauseDownload and similar methods from other threads, and read by
     * the copy loop on the worker thread before each chunk is written; volatile makes the new
     * value visible there.
     */
    public volatile boolean cancelled = false;
    public volatile boolean paused = false;
    /**
     * Last percentage forwarded by handleProgress on its step branch; handleResult reports it to
     * onFailed and onPaused.
     */
    public int lastProgress = 0;

    /**
     * When true, onPaused is suppressed in both handleProgress and handleResult; cancel and
     * failure callbacks are unaffected.
     */
    public boolean silentPause = false;

    /**
     * The on-disk name is the bean's app MD5 value, so one file per value is reused across runs
     * for resuming.
     */
    public DownloadTask(Context context, FileBean fileBean, DownloadListener listener) {
        this.url = fileBean.getUrl();
        this.fileName = fileBean.getAppMd5();
        this.listener = listener;
        this.context = context;
        ZkLogUtils.d(true, "ZkDownloadTask: 下载文件的名称:" + fileName);
    }

    @Override
    public Integer doInBackground(String... params) {
        InputStream inputStream = null;
        RandomAccessFile saveFile = null;
        HttpURLConnection connection = null;
        try {
            File downloadFile = new File(ZkGlobal.getInstance().downLoadPath);
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
            // Checked before any File is built from the name, so a name with separators or dot
            // segments ends the task before touching the file system.
            if (!isPlainFileName(fileName)) {
                errorMessage = "下载文件的名称无效，所以下载失败";
                return STATE_ERROR;
            }
            File file = new File(ZkGlobal.getInstance().downLoadPath, fileName);
            long downloadedLength = 0;
            // The existing length becomes the resume offset: a 3000-byte partial file makes the
            // request start at byte 3000.
            if (!file.exists()) {
                ZkLogUtils.d(true, "ZkDownloadTask 需要下载的文件不存在，故创建新的文件！");
                file.createNewFile();
            } else {
                downloadedLength = file.length();
                ZkLogUtils.d(true, "ZkDownloadTask 下载文件已经存在，开始下载的位置：" + downloadedLength);
            }

            // The redirect is resolved first, so the size probe and the range request both go to
            // the same address.
            String downloadUrl = resolveRedirect(url);
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            long contentLength = fetchContentLength(downloadUrl);
            ZkLogUtils.d(true, "ZkDownloadTask 下载文件的总大小:" + contentLength);
            // A result of 0 or -1 from fetchContentLength means the size is unknown or the probe
            // failed. A file already as long as the reported size counts as complete, and no
            // stream is opened.
            if (contentLength <= 0) {
                errorMessage = "下载的apk的文件大小为0";
                return STATE_ERROR;
            } else if (contentLength == downloadedLength) {
                return STATE_SUCCESS;
            }
            connection.setRequestMethod("GET");
            // Identity encoding keeps the transferred bytes equal to the file bytes, so lengths
            // and offsets agree.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-" + contentLength);
            connection.connect();
            ZkLogUtils.d(true, "ZkDownloadTask httcoon.getContentLength:" + connection.getContentLength());

            // In "rwd" mode, content writes reach storage synchronously; seeking to the old length
            // makes new bytes append after the partial data.
            saveFile = new RandomAccessFile(file, "rwd");
            saveFile.seek(downloadedLength);
            int responseCode = connection.getResponseCode();
            ZkLogUtils.d(true, "ZkDownloadTask 请求下载的响应结果码:" + responseCode);
            if (responseCode != HttpURLConnection.HTTP_PARTIAL && responseCode != HttpURLConnection.HTTP_OK) {
                ZkLogUtils.d(true, "ZkDownloadTask 下载失败:" + responseCode);
                errorMessage = "请求下载返回的响应码不是206，所以下载失败";
                return STATE_ERROR;
            } else {
                // A 200 answer ignored the range and sends the whole file, so it is written from
                // the start.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    downloadedLength = 0;
                    saveFile.setLength(0);
                }
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int len;
                int total = 0;
                // Each chunk first checks connectivity, then cancelled before paused, so cancel
                // wins if both are set. Every early return leaves the bytes written so far on
                // disk, and a later run resumes from that length.
                while ((len = inputStream.read(buffer)) != -1) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        errorMessage = "网络没有连接上，所以下载失败";
                        ZkLogUtils.d(true, "直客SDK网络无连接！");
                        return STATE_ERROR;
                    }
                    if (cancelled) {
                        ZkLogUtils.d(true, "ZkDownloadTask 取消下载");
                        return STATE_CANCELLED;
                    } else if (paused) {
                        ZkLogUtils.d(true, "ZkDownloadTask 暂停下载");
                        return STATE_PAUSED;
                    } else {
                        total += len;
                        saveFile.write(buffer, 0, len);
                        // The percentage counts bytes already on disk: with 1000 bytes resumed of
                        // 4000 and 1000 read now, (1000+1000)*100/4000 = 50.
                        publishProgress((int) ((total + downloadedLength) * 100 / contentLength));
                    }
                }

                return STATE_SUCCESS;
            }
        } catch (SocketException e) {
            e.printStackTrace();
            ZkLogUtils.e("DownLoad SocketException:" + ZkLogUtils.convertErrorMsg(e));
            errorMessage = "网络没有连接上，所以下载失败";
            return STATE_ERROR;
        } catch (SSLException e) {
            e.printStackTrace();
            ZkLogUtils.e("DownLoad SSLException:" + ZkLogUtils.convertErrorMsg(e));
            errorMessage = "网络没有连接上，所以下载失败";
            return STATE_ERROR;
        } catch (Throwable e) {
            e.printStackTrace();
            ZkLogUtils.e("DownLoad Throwable:" + e.getMessage());
            errorMessage = "下载过程中发生了未知异常，所以下载失败";
            return STATE_ERROR;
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
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Strips the last extension, e.g. "abc.apk" gives "abc"; a name without a dot makes
     * lastIndexOf return -1 and substring throw.
     */
    public String getBaseName() {
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * Accepts only a single path segment: rejects null, empty, "." and "..", either slash, and any
     * name that File.getName would shorten.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    /**
     * Takes effect only at the next chunk of the copy loop, which then returns STATE_PAUSED; the
     * flag is read only inside doInBackground.
     */
    public void pauseDownload() {
        paused = true;
    }

    public void resumeDownload() {
        paused = false;
    }

    public void cancelDownload() {
        cancelled = true;
    }

    public void clearCancelled() {
        cancelled = false;
    }


    /**
     * Runs on the main thread for each publishProgress call.
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

    @Override
    public void onPostExecute(Integer status) {
        handleResult(status);
    }

    /**
     * Makes a full GET only to read Content-Length. It returns the size for a 200 answer, 0 for
     * any other code or a missing or non-positive length, and -1 if the request throws.
     */
    private long fetchContentLength(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            int code = connection.getResponseCode();
            long fileSize = -1;
            if (code == HttpURLConnection.HTTP_OK) {
                fileSize = connection.getContentLength();
            }
            if (fileSize <= 0) {
                return 0;
            }
            return fileSize;
        } catch (Throwable e) {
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
     * Follows at most one 301/302 hop by reading Location and falls back to the given URL on any
     * other code or exception.
     */
    private String resolveRedirect(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            int responseCode = connection.getResponseCode();
            ZkLogUtils.d(true, "直客广告下载responseCode:" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                String redirectUrl = connection.getHeaderField("Location");
                ZkLogUtils.d(true, "直客广告重定向地址:" + redirectUrl);
                connection.disconnect();
                return redirectUrl;
            } else {
                ZkLogUtils.d(true, "直客广告下载地址:" + url);
                connection.disconnect();
                return url;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return url;
        }
    }


    /**
     * Percentages 0 and 100 are always forwarded, and others only when they exceed lastProgress by
     * at least one. The paused and cancelled branches run only when an update does not advance the
     * percentage.
     */
    public void handleProgress(Integer... values) {
        if (listener == null) {
            return;
        }

        if (values[0] == 0 || values[0] == 100) {
            listener.onUpdate(values[0], ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        } else if (values[0] - lastProgress >= 1) {
            lastProgress = values[0];
            listener.onUpdate(values[0], ZkGlobal.getInstance().downLoadPath + "/" + fileName);
            ZkLogUtils.d(true, "ZkDownloadTask onProgressUpdate 下载当前进度：" + lastProgress);
        } else if (paused) {
            ZkLogUtils.d(true, "ZkDownloadTask onProgressUpdate 暂停下载");
            if (!silentPause)
                listener.onPaused(values[0], ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        } else if (cancelled) {
            ZkLogUtils.d(true, "ZkDownloadTask onProgressUpdate 取消下载");
            listener.onCancel(ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        }
    }

    /**
     * Maps the final status to exactly one callback with the full file path; an unmatched status
     * sends nothing. Unlike handleProgress, it uses listener without a null check.
     */
    public void handleResult(Integer status) {
        if (status == STATE_SUCCESS) {
                ZkLogUtils.d(true, "ZkDownloadTask onPostExecute 下载成功");
                listener.onSuccess(ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        } else if (status == STATE_FAILED) {
            ZkLogUtils.d(true, "ZkDownloadTask onPostExecute 下载失败");
            listener.onFailed(lastProgress, ZkGlobal.getInstance().downLoadPath + "/" + fileName, errorMessage);
        } else if (status == STATE_PAUSED) {
            ZkLogUtils.d(true, "ZkDownloadTask onPostExecute 暂停下载");
            if (!silentPause) listener.onPaused(lastProgress, ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        } else if (status == STATE_CANCELLED) {
            ZkLogUtils.d(true, "ZkDownloadTask onPostExecute 取消下载");
            listener.onCancel(ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        }
    }
}
