/*
 * Exercises the app's network layer against the local AppServer that ServerRule starts for each
 * test. It covers the reply-code handling in ResponseHandler, JSON unwrapping, turning a request
 * bean into form fields, and the HTTP client itself. For the client it checks the headers and form
 * sent, error delivery and the encrypted search reply. Replies arrive on other threads, so every
 * client test passes a Result callback and then waits in ServerRule.await until Result.done() is
 * true. Preferences written through SharedPrefs carry the login state that reply codes are
 * expected to change.
 */
package com.f0208.mitevia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoSearchReq;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.f0208.mitevia.util.AesDecryptor;
import com.f0208.mitevia.util.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitevia.R;
import com.mitevia.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.HttpClient;
import okhttp3.Call;
import stub.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Collects what the client hands to its callback, and on which thread. */
    static class Result extends ResponseCallback<String> {
        String body;
        Exception error;
        boolean onMainThread;

        Result() {
            super(new GsonParser());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            // Records whether the callback ran on the looper Robolectric uses as the main thread,
            // which the client tests require.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper() && id != -1;
        }

        /**
         * Used as the await condition; a failed call counts as done so a test never waits the full
         * timeout for an error.
         */
        boolean done() {
            return body != null || error != null;
        }
    }

    /**
     * Builds a failed BaseResp carrying the given code and the message "msg " plus that code, so a
     * toast can be traced back to the code that caused it; for example resp("0001") toasts "msg
     * 0001".
     */
    private static BaseResp<?> resp(String code) {
        return new Gson().fromJson("{\"success\":false,\"code\":\"" + code + "\",\"msg\":\"msg " + code + "\"}", BaseResp.class);
    }

    /**
     * Reads the text from the custom layout's toast_text view rather than from the Toast itself,
     * so it fails if no toast was shown yet.
     */
    private static String latestToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void dispatchResponseActsOnEachCode() {
        // Marks a logged-in user first, so the test can see which codes clear the login.
        SharedPrefs.putBoolean(MyApplication.instance, "isUserLogin", true);
        SharedPrefs.putString(MyApplication.instance, "user_id", "7");

        // Code 0000 must show no toast at all, while 0001 only toasts its message.
        ResponseHandler.dispatchResponse(resp("0000"));
        assertNull(ShadowToast.getLatestToast());
        ResponseHandler.dispatchResponse(resp("0001"));
        assertEquals("msg 0001", latestToastText());

        // Code 0004 toasts, logs the user out and also fetches a URL that is stored under GZH_URL
        // and points at the server's /img/gzh.png.
        ResponseHandler.dispatchResponse(resp("0004"));
        assertEquals("msg 0004", latestToastText());
        assertFalse("0004 ends the login", SharedPrefs.getBoolean(MyApplication.instance, "isUserLogin", true));
        assertNull(SharedPrefs.getString(MyApplication.instance, "user_id", null));
        // The login is restored before 0003 so that the clearing seen afterwards comes from 0003
        // alone.
        SharedPrefs.putBoolean(MyApplication.instance, "isUserLogin", true);
        SharedPrefs.putString(MyApplication.instance, "user_id", "7");
        // The GZH_URL value comes from a request to the server, so the test waits for it rather
        // than reading it at once.
        ServerRule.await(() -> SharedPrefs.getString(MyApplication.instance, "GZH_URL", null) != null);
        assertEquals(rule.server.url() + "/img/gzh.png", SharedPrefs.getString(MyApplication.instance, "GZH_URL", null));

        ResponseHandler.dispatchResponse(resp("0003"));
        assertEquals("msg 0003", latestToastText());
        assertFalse(SharedPrefs.getBoolean(MyApplication.instance, "isUserLogin", true));
        assertNull(SharedPrefs.getString(MyApplication.instance, "user_id", null));
    }

    @Test
    public void cleanJsonUnwrapsQuotedLists() {
        // A list sent as a quoted, escaped string becomes a real JSON array, while the plain field
        // "b" is left as it was.
        assertEquals("{\"list\":[{\"a\":\"1\"}],\"b\":\"x\"}",
                ResponseHandler.cleanJson("{\"list\":\"[{\\\"a\\\":\\\"1\\\"}]\",\"b\":\"x\"}"));
    }

    @Test
    public void beanToMapSendsDeclaredFieldsAndSkipsNulls() {
        VideoSearchReq req = new VideoSearchReq();
        req.setKey("XJ");
        // Declared fields go in by name with their values as strings; unset numeric fields give
        // "0", and the null field line is left out. That gives four entries in all.
        Map<String, String> map = NetUtil.beanToMap(req);
        assertEquals("XJ", map.get("key"));
        assertEquals("0", map.get("pageNum"));
        assertEquals("0", map.get("columm"));
        assertFalse(map.containsKey("line"));
        assertEquals(4, map.size());
    }

    @Test
    public void clientSendsHeadersAndFieldsAndSkipsNulls() {
        // A null header value and a null form value are both expected to be dropped rather than
        // sent as empty.
        Map<String, String> headers = new HashMap<>();
        headers.put("x_auth_token", "tok");
        headers.put("uuid", null);
        Result result = new Result();
        // The .example host is not resolved over DNS; the request ends up at the test server whose
        // address ServerRule put in the mitevia.server property.
        HttpClient.post().url("http://vod-server.example:18085/app/videos/videoList").headers(headers).addHeader("x_app_name", "pkg")
                .addParams("type", "20").addParams("pageNum", "1").addParams("region", null).build().execute(result);
        ServerRule.await(result::done);

        // The server records each request it receives, so what the client actually sent can be
        // checked field by field.
        AppServer.Request sent = rule.server.requests().get(0);
        assertEquals("tok", sent.headers.get("x_auth_token"));
        assertEquals("pkg", sent.headers.get("x_app_name"));
        assertFalse(sent.headers.containsKey("uuid"));
        assertEquals("20", sent.form.get("type"));
        assertFalse(sent.form.containsKey("region"));
        assertTrue(result.onMainThread);
        // The client passes the raw reply text to the callback; it is parsed here into a page that
        // reports a total of four videos.
        BaseResp<VideoListResp> page = new Gson().fromJson(result.body, new TypeToken<BaseResp<VideoListResp>>() {
        }.getType());
        assertEquals(4, page.getData().getTotal());
    }

    @Test
    public void clientHandsNon2xxReplyToErrorMethodOnMainThread() {
        Result result = new Result();
        // The server has no handler for this path, so its 404 must reach onError, with the status
        // in the message, on the main thread.
        HttpClient.post().url("http://api.example:18085/no/such/path").build().execute(result);
        ServerRule.await(result::done);
        assertNull(result.body);
        assertTrue(result.error.getMessage().contains("404"));
        assertTrue(result.onMainThread);
    }

    @Test
    public void encryptedReplyIsDecryptedByAesDecryptor() throws Exception {
        Result result = new Result();
        HttpClient.post().url("http://vod.example:18085/app/videos/v2/searchVideos").addParams("key", "CA").addParams("pageNum", "1").build().execute(result);
        ServerRule.await(result::done);
        // The data field holds ciphertext rather than JSON, which is why it does not begin with
        // "{".
        BaseResp<String> resp = new Gson().fromJson(result.body, new TypeToken<BaseResp<String>>() {
        }.getType());
        assertFalse(resp.getData().startsWith("{"));
        // The order matters: decrypt first, then cleanJson to unwrap any quoted lists, then parse;
        // the first video must come back with 24 video URLs.
        VideoListResp page = new Gson().fromJson(
                ResponseHandler.cleanJson(AesDecryptor.getInstance().decrypt(resp.getData())), VideoListResp.class);
        assertEquals("长安十二时辰", page.getList().get(0).getName());
        assertEquals(24, page.getList().get(0).getVideoUrls().size());
    }
}
