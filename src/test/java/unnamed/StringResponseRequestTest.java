/*
 * Tests StringResponseRequest through a real Volley RequestQueue against the local stub server
 * held by the class rule. Each request is made in get, with one ResultFuture acting as both
 * success and error listener; the test thread then blocks on the future. A page text and a 404
 * status are checked: the first arrives as the future's value, the second as the cause of an
 * ExecutionException.
 */
package unnamed;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import host.Host;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A StringResponseRequest answered into a ResultFuture, from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class StringResponseRequestTest {
    /**
     * As a class rule, the server starts once for all tests in the class, and its stub field gives
     * the base URL used in get.
     */
    @ClassRule
    public static final Host.Server server = new Host.Server();
    RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        // Responses are handed over on the network thread, so the test thread may wait for them.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1,
                new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void tearDown() {
        // Stopping the queue ends its dispatcher threads, so a fresh queue per test leaves none
        // behind.
        queue.stop();
    }

    /**
     * The same future is passed as the listener and as the error listener, so either outcome
     * completes it.
     */
    private ResultFuture<String> get(String path) {
        ResultFuture<String> future = ResultFuture.create();
        StringResponseRequest request = new StringResponseRequest(server.stub.baseUrl() + path, future, future);
        future.setRequest(request);
        queue.add(request);
        return future;
    }

    @Test
    public void returnsThePageText() throws Exception {
        // The expected text is read from the folder the stub server serves, a path relative to the
        // working directory, so the test must run from the project root.
        String page = new String(Files.readAllBytes(StubServer.WWW.resolve("privacy.html")), "UTF-8");
        ResultFuture<String> future = get("/privacy.html");
        // The 10-second timeout turns a request that never completes into a failure instead of a
        // hung test.
        assertEquals(page, future.get(10, TimeUnit.SECONDS));
        assertTrue(future.isDone());
    }

    @Test
    public void anErrorStatusSurfacesAsExecutionException() throws Exception {
        try {
            get("/nope").get(10, TimeUnit.SECONDS);
            fail("no error");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof ServerError);
            // The error's network response keeps the HTTP status, here the stub server's 404.
            assertEquals(404, ((ServerError) e.getCause()).networkResponse.statusCode);
        }
    }
}
