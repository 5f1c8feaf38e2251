/*
 * Drives GifLoader with real sources: a temp file URL for the cache case and a local HttpServer
 * for shared and failing fetches. Recorder collects listener callbacks and blocks the test thread
 * until success or error, idling the main looper while it waits so callbacks posted there can run.
 * The first test deletes the file before the second load, so those bytes can only come from the
 * loader's cache. The second holds the server handler on a latch so that a second caller arrives
 * while the first fetch is still in flight.
 */
package com.bytedance.sdk.openadsdk.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.adnet.core.l_2;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifLoaderTest {
    /**
     * A GIF89a header followed by three filler bytes, enough for the byte-for-byte comparisons.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 2, 3};

    @Test
    public void loadDeliversTheBytesThenServesTheSameUrlAndSizeFromCache() throws Exception {
        File file = File.createTempFile("anim", ".gif");
        Files.write(file.toPath(), GIF);
        String url = file.toURI().toString();
        GifLoader loader = new GifLoader(new l_2());

        Recorder first = load(loader, url);
        // start is removed rather than compared in place, so the remaining events must be exactly
        // data then success.
        assertTrue(first.events.remove("start"));
        assertEquals(Arrays.asList("data", "success"), first.events);
        assertArrayEquals(GIF, first.data);

        // Once the file is gone the loader cannot read it from disk again, so the next result must
        // come from its cache.
        assertTrue(file.delete());
        Recorder second = load(loader, url);
        // For the cached load the order is fixed: start, data, success.
        assertEquals(Arrays.asList("start", "data", "success"), second.events);
        assertArrayEquals(GIF, second.data);
    }

    @Test
    public void callersOfOneUrlInFlightShareOneFetchAndAFailedUrlEndsInError() throws Exception {
        AtomicInteger fetches = new AtomicInteger();
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/anim.gif", exchange -> {
            fetches.incrementAndGet();
            arrived.countDown();
            try {
                // Holding the response keeps the first fetch in flight until the test releases it;
                // the 5 second cap ends the handler even if the release never comes.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, GIF.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(GIF);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            GifLoader loader = new GifLoader(new l_2());
            Recorder a = new Recorder();
            Recorder b = new Recorder();
            loader.loadGif(base + "/anim.gif", a, 20, 20);
            // Waiting for arrival ensures b is requested only after a's request has reached the
            // server.
            assertTrue(arrived.await(5, TimeUnit.SECONDS));
            loader.loadGif(base + "/anim.gif", b, 20, 20);
            // Gives b time to start a request of its own, if it were going to, before the shared
            // response is released.
            Thread.sleep(200);
            release.countDown();
            a.await();
            b.await();
            // A single fetch for two callers shows b joined a's request instead of fetching again.
            assertEquals(1, fetches.get());
            assertArrayEquals(GIF, a.data);
            assertArrayEquals(GIF, b.data);
            assertTrue(b.events.contains("success"));

            // The server has no context for this path, so it answers with an error status; the
            // loader must then report only error, with no data event.
            Recorder missing = load(loader, base + "/missing.gif");
            assertTrue(missing.events.remove("start"));
            assertEquals(Collections.singletonList("error"), missing.events);
        } finally {
            server.stop(0);
        }
    }

    private static Recorder load(GifLoader loader, String url) throws InterruptedException {
        Recorder recorder = new Recorder();
        loader.loadGif(url, recorder, 20, 20);
        recorder.await();
        return recorder;
    }

    /**
     * The synchronized list and the volatile field make writes from whichever thread runs a
     * callback visible to the test thread; done is released by success or error, the two events
     * that end a load.
     */
    static class Recorder implements GifLoader.GifListener {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        volatile byte[] data;

        void await() throws InterruptedException {
            // Polls in 10 ms steps for up to 5 seconds, idling the main looper between polls; the
            // final idle drains anything posted after done was released.
            long end = System.currentTimeMillis() + 5000;
            while (!done.await(10, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue("no answer", System.currentTimeMillis() < end);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onDataReceived(String url, byte[] bytes) {
            data = bytes;
            events.add("data");
        }

        @Override
        public void onSuccess(GifLoader.GifResult result) {
            events.add("success");
            done.countDown();
        }

        @Override
        public void onError(GifLoader.GifResult result) {
            events.add("error");
            done.countDown();
        }
    }
}
