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

    public PreloadTask(String input, String fileName, PreloadCallback mZkPreloadCallback) {
        this.url = input;
        this.fileName = fileName + ".mp4";
        this.callback = mZkPreloadCallback;
        ZkLogUtils.d(true, "PreLoaTask: fileName:" + this.fileName);
    }

    @Override
    public Integer doInBackground(String... params) {
        InputStream inputStream = null;
        RandomAccessFile saveFile = null;
        HttpURLConnection httcoon = null;
        try {
            File downloadFile = new File(ZkGlobal.getInstance().videoCachePath);
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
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
            long contentLength = fetchContentLength(url);
            ZkLogUtils.d(true, "contentLength:" + contentLength);
            if (contentLength <= 0) {
                errorMessage = "激励视频资源请求失败，请稍后再试！";
                return STATE_FAILED;
            } else if (contentLength == downloadedLength) {
                return STATE_SUCCESS;
            }
            URL murl = new URL(url);
            httcoon = (HttpURLConnection) murl.openConnection();
            httcoon.setConnectTimeout(10 * 1000);
            httcoon.setRequestMethod("GET");
            httcoon.setRequestProperty("Range", "bytes=" + downloadedLength + "-" + contentLength);
            httcoon.connect();
            ZkLogUtils.d(true, "downloadtask length:" + httcoon.getContentLength());
            saveFile = new RandomAccessFile(file, "rwd");
            saveFile.seek(downloadedLength);
            int responeCode = httcoon.getResponseCode();
            ZkLogUtils.d(true, "download task responeCode:" + responeCode);
            if (responeCode != HttpURLConnection.HTTP_PARTIAL && responeCode != HttpURLConnection.HTTP_OK) {
                errorMessage = "暂无需要的资源类型,请稍后再试!";
                ZkLogUtils.d(true, "download task fail:" + responeCode);
                return STATE_FAILED;
            } else {
                // A 200 answer ignored the range and sends the whole file, so it is written from
                // the start.
                if (responeCode == HttpURLConnection.HTTP_OK) {
                    saveFile.setLength(0);
                }
                inputStream = httcoon.getInputStream();
                int len = 0;
                byte[] buffer = new byte[1024 * 4];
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
            if (httcoon != null) {
                httcoon.disconnect();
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


    @Override
    public void onPostExecute(Integer status) {
        switch (status) {
            case DownloadTask.STATE_SUCCESS:
                ZkLogUtils.d("onPostExecute DOWNLOAD_SUCCESS");
                callback.onSuccess();
                break;
            case DownloadTask.STATE_FAILED:
                ZkLogUtils.d("onPostExecute DOWNLOAD_FAILED");
                callback.onFailed(errorMessage);
                break;
        }
    }

    private long fetchContentLength(String url) {
        HttpURLConnection httcoon = null;
        try {
            URL urlBean = new URL(url);
            httcoon = (HttpURLConnection) urlBean.openConnection();
            httcoon.setRequestMethod("GET");
            httcoon.setConnectTimeout(10 * 1000);
            int respCode = httcoon.getResponseCode();
            long fileSize = -1;
            if (respCode == HttpURLConnection.HTTP_OK) {
                fileSize = httcoon.getContentLength();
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
            if (httcoon != null) {
                try {
                    httcoon.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getBaseName() {
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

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
