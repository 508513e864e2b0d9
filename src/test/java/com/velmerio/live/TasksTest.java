/*
 * Runs the background tasks and Tool's network helpers under Robolectric against a local HTTP
 * server that serves one PNG on URL_HOST's port. Before each test, AsyncTasks are set to run in
 * place, so execute does the background work at once and idle then delivers the posted results.
 * The server, when started, is stopped after each test so the next test can bind the same port.
 */
package com.velmerio.live;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.velmerio.live.jni.Jni;
import com.velmerio.live.tasks.CheckAuthTask;
import com.velmerio.live.tasks.GetAdvertisementTask;
import com.velmerio.live.utils.Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Same path as the advertisement's img2 entry, so it is the only advertisement picture the
     * server has.
     */
    private static final String PICTURE = Constants.URL_HOST + "/ad/2.png";
    private HttpServer server;

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Serves a 3x2 PNG at PICTURE; the JDK hands an octet stream back from URL.getContent().
    private void servePicture() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Width and height differ (3 and 2), so the asserts can tell them apart.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] png = out.toByteArray();
        // Binds the port taken from URL_HOST so the code under test reaches this server; a backlog
        // of 0 lets the system choose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(Constants.URL_HOST).getPort()), 0);
        // Only this path has a handler; HttpServer answers 404 for any other path, which the null
        // checks rely on.
        server.createContext(new URL(PICTURE).getPath(), exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkAuthTaskToastsTheRefusal() {
        new CheckAuthTask("CODE-3", App.getInstance()).execute();
        idle();
        // The expected toast is the text after the "&" in the login answer, so the test follows
        // whatever message the check returns.
        assertEquals(Jni.login(App.getInstance(), "CODE-3").split("&")[1], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advertisementPictureReachesTheCallback() throws IOException {
        servePicture();
        Object[] got = new Object[2];
        new GetAdvertisementTask(App.getInstance(), (drawable, url) -> {
            got[0] = drawable;
            got[1] = url;
        }).execute();
        idle();
        assertEquals(3, ((Drawable) got[0]).getIntrinsicWidth());
        assertEquals(2, ((Drawable) got[0]).getIntrinsicHeight());
        // The link handed over is ad_url2, the one paired with the picture that was served.
        assertEquals(JSON.parseObject(Jni.getAdvertisement()).getString("ad_url2"), got[1]);
    }

    @Test
    public void advertisementNotServedCallsNothing() {
        // No server is started, so the fetch fails and the callback must never run.
        new GetAdvertisementTask(App.getInstance(), (drawable, url) -> fail("called")).execute();
        idle();
    }

    @Test
    public void toolFetchesPicturesAndDecodesText() throws IOException {
        servePicture();
        assertEquals(3, Tool.getBitmapFromURL(PICTURE).getWidth());
        assertEquals(3, Tool.LoadImageFromWebOperations(PICTURE).getIntrinsicWidth());
        // A path the server does not know gives null from both helpers instead of throwing.
        assertNull(Tool.getBitmapFromURL(Constants.URL_HOST + "/none.png"));
        assertNull(Tool.LoadImageFromWebOperations(Constants.URL_HOST + "/none.png"));
        // Round-trips non-ASCII text, which shows the bytes are decoded as UTF-8.
        assertEquals("回复 ok", Tool.getString(ByteBuffer.wrap("回复 ok".getBytes(UTF_8))));
        Tool.showMsg(App.getInstance(), "shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
    }
}
