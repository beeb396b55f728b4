/*
 * Sends one report body to a URL over a connection opened by HttpHelper, then logs the outcome
 * with the action name, request id, position id and ECPM. A 200 or 201 reply is logged as success.
 * Any other code is logged as failure, after reading the error stream for codes of 400 and up, or
 * the normal stream otherwise. The finally block releases whatever was opened.
 */
package com.dn.admediation.csj.mix.report;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class ReportTask implements Runnable {
    public final String url;
    public final String body;
    public final String actionName;
    public final String unionPositionId;
    public final String ecpm;
    public final String reqId;

    public ReportTask(String url, String body, String actionName, String reqId, String unionPositionId, String ecpm) {
        this.url = url;
        this.body = body;
        this.actionName = actionName;
        this.reqId = reqId;
        this.unionPositionId = unionPositionId;
        this.ecpm = ecpm;
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        String result = "";
        try {
            // The length passed is counted in UTF-8 bytes, not characters: a body of two Chinese
            // characters gives "6".
            con = HttpHelper.SingletonHolder.instance.openConnection(url, "" + body.getBytes("UTF-8").length);
            os = con.getOutputStream();
            ReportUtils.writeBody(os, body);

            int code = con.getResponseCode();
            // Only 200 and 201 count as success, so a 204, for example, takes the failure branch.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                is = con.getInputStream();
                result = ReportUtils.readStream(is);
                ReportUtils.log("DnBI上报成功 actionName:" + actionName + "_reqid:" + reqId + "_unionPositionId: " + unionPositionId + "_ECPM: " + ecpm + "_Result：" + result);
            } else {
                try {
                    if (code >= 400) {
                        is = con.getErrorStream();
                    } else {
                        is = con.getInputStream();
                    }
                    result = ReportUtils.readStream(is);

                } catch (Throwable t) {
                    // If reading the reply fails, the failure is still logged below, with result
                    // left as the empty string.
                    t.printStackTrace();
                }
                ReportUtils.log("DnBI上报失败 actionName:" + actionName + "_reqid:" + reqId + "_unionPositionId: " + unionPositionId + "_ECPM: " + ecpm + "_Result：" + result);
            }
        } catch (Throwable t) {
            // Errors while connecting, writing the body or getting the code end here, and no
            // ReportUtils log line is written for them.
            t.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
