/*
 * Sends one report body to a URL the same way ReportTask does, but judges success by the reply
 * content as well as by the HTTP code. A 200 or 201 reply counts as success only when its JSON has
 * "result" equal to 1. Otherwise, and for any other code, a failure line with the event type,
 * position id, request id and ECPM is logged. The finally block disconnects and closes the opened
 * streams.
 */
package com.dn.admediation.csj.mix.report;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public final class ServerReportTask implements Runnable {
    public final String url;
    public final String body;
    public final int eventType;
    public final String positionId;
    public final String ecpm;
    public final String reqId;

    public ServerReportTask(String url, String body, int eventType, String positionId, String reqId, String ecpm) {
        this.url = url;
        this.body = body;
        this.eventType = eventType;
        this.positionId = positionId;
        this.reqId = reqId;
        this.ecpm = ecpm;
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        String result = "";
        try {
            // The content length is the body's UTF-8 byte count, so "abc" gives "3".
            con = HttpHelper.SingletonHolder.instance.openConnection(url, "" + body.getBytes("UTF-8").length);
            os = con.getOutputStream();
            ReportUtils.writeBody(con.getOutputStream(), body);

            int code = con.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                is = con.getInputStream();
                result = ReportUtils.readStream(is);
                int reportResult = 0;
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when "result" is missing or not a number, and a reply that is
                    // not JSON keeps the default 0. So {"result":1} is success, while {"result":0}
                    // or plain text is failure.
                    reportResult = object.optInt("result");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (reportResult == 1) {
                    ReportUtils.log("DnServer上报成功 EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqId + "_ECPM: " + ecpm + "_Result：" + result);
                } else {
                    ReportUtils.log("DnServer上报失败 EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqId + "_ECPM: " + ecpm + "_Result：" + result);
                }
            } else {
                try {
                    if (code >= 400) {
                        is = con.getErrorStream();
                    } else {
                        is = con.getInputStream();
                    }
                    result = ReportUtils.readStream(is);
                    // This log sits inside the try, so if reading the error reply throws, only the
                    // stack trace is printed and no failure line is logged.
                    ReportUtils.log("DnServer上报失败 EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqId + "_ECPM: " + ecpm + "_Result：" + result);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Unlike ReportTask, an exception while connecting or writing is also logged as a
            // failure, with whatever result holds at that point.
            ReportUtils.log("DnServer上报失败放生异常 EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqId + "_ECPM: " + ecpm + "_Result：" + result);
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
