/*
 * Starts a loopback HTTP server that answers 404 with no body to every path, sends the app's
 * requests there through the six320.api.base property, calls fetchHot, and checks that the
 * subscriber's onError gets a Retrofit HttpException with code 404. The finally block stops that
 * server and runs TestSupport.startServer so later tests go back to the stub server.
 */
package com.zalbetor.six320;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.HotBean;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void aNonSuccessAnswerReachesTheCallerAsThatAnswer() throws Exception {
        // Port 0 lets the system pick a free port; the address actually bound is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // A one-slot array lets the anonymous subscriber store what waitFor then polls.
        final Throwable[] error = new Throwable[1];
        try {
            System.setProperty("six320.api.base", "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/");
            ApiClient.getInstance().fetchHot(new Subscriber<HotBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    error[0] = e;
                }

                @Override
                public void onNext(HotBean hotBean) {
                }
            });
            TestSupport.waitFor(() -> error[0] != null);
            assertTrue(String.valueOf(error[0]), error[0] instanceof HttpException);
            assertEquals(404, ((HttpException) error[0]).code());
        } finally {
            server.stop(0);
            TestSupport.startServer();
        }
    }
}
