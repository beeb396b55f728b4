/*
 * Tests the report tasks against a local MockWebServer, with Robolectric capturing the log lines
 * they write under ReportUtils.TAG. setUp points the ApiHost.PROPERTY setting at the server and
 * clears the log; tearDown removes the setting and stops the server, so each test starts clean.
 * ReportTask posts its body and logs success or failure together with the response body,
 * ServerReportTask counts only a JSON result of 1 as success, and ThreadPoolManager runs submitted
 * work.
 */
package com.dn.admediation.csj.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dn.admediation.csj.mix.report.ReportTask;
import com.dn.admediation.csj.mix.report.ReportUtils;
import com.dn.admediation.csj.mix.report.ServerReportTask;
import com.dn.admediation.csj.mix.report.ThreadPoolManager;
import com.obvadex.network.ApiHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ReportTasksTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Every request in these tests is expected to arrive at this server through the setting
        // named by ApiHost.PROPERTY.
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        ShadowLog.clear();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ReportUtils.TAG);
        // The newest line for the tag, or "" when nothing has been logged.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void reportTaskPostsBodyWithUtf8LengthThroughTheNetworkSetting() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        // Non-ASCII text makes the body 14 characters but 18 UTF-8 bytes, so the Content-Length
        // check shows that bytes, not characters, are counted.
        String body = "{\"event\":\"展示\"}";
        // The url names another host, yet the request arrives at the mock server with the url's
        // path, so the task resolves its host through the setting.
        new ReportTask("https://report.example/bi/report", body, "show", "r1", "pos1", "0").run();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/bi/report", request.getPath());
        assertEquals(String.valueOf(body.getBytes("UTF-8").length), request.getHeader("Content-Length"));
        assertEquals(body, request.getBody().readUtf8());
        // A success line starts with the action name and ends with the response body after
        // "_Result：".
        assertTrue(lastLog().startsWith("DnBI上报成功 actionName:show"));
        assertTrue(lastLog().endsWith("_Result：ok"));
    }

    @Test
    public void reportTaskLogsFailureWithTheErrorBody() {
        // A 500 response counts as failure, and the error body "boom" is still logged.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        new ReportTask(server.url("/r").toString(), "{}", "click", "r2", "pos2", "0").run();

        assertTrue(lastLog().startsWith("DnBI上报失败 actionName:click"));
        assertTrue(lastLog().endsWith("_Result：boom"));
    }

    @Test
    public void serverReportTaskCountsOnlyResultOneAsSuccess() throws Exception {
        String url = server.url("/s").toString();
        // A 200 status alone is not success: the body's result field decides, so result 0 below is
        // logged as failure.
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        new ServerReportTask(url, "{}", 2, "pos", "r", "0").run();
        assertTrue(lastLog().startsWith("DnServer上报成功 EventType:2"));

        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        new ServerReportTask(url, "{}", 2, "pos", "r", "0").run();
        assertTrue(lastLog().startsWith("DnServer上报失败 EventType:2"));

        // A 404 fails and logs its error body.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        new ServerReportTask(url, "{}", 3, "pos", "r", "0").run();
        assertTrue(lastLog().startsWith("DnServer上报失败 EventType:3"));
        assertTrue(lastLog().endsWith("_Result：missing"));
    }

    @Test
    public void threadPoolRunsTasks() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // Waits up to five seconds for the pool to run the task.
        ThreadPoolManager.getInstance().execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
