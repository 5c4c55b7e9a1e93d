/*
 * Boots a second application on its own port with CORS limited to one origin and a shutdown
 * timeout, all through system properties set before start. One test checks preflight answers; the
 * other stops the application while a slow request is still running.
 */
package io.quarkus.runner;

import static io.quarkus.runner.ApplicationTest.registry;
import static io.quarkus.runner.ApplicationTest.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the application with CORS on and a shutdown timeout. The shutdown test stops it, so it runs
 * last.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class CorsAndShutdownTest {

    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.http.port", "8182");
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.cors.origins", "http://a.test");
        // Five seconds leaves room for the three-second check below to finish during stop.
        System.setProperty("quarkus.shutdown.timeout", "5s");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    static HttpResponse<String> preflight(String origin) throws Exception {
        // An OPTIONS request with Origin and Access-Control-Request-Method is what CORS treats as
        // a preflight.
        return send(8182, "OPTIONS", "/q/health", "Origin", origin, "Access-Control-Request-Method", "GET");
    }

    @Test
    void corsAllowsOnlyTheConfiguredOrigin() throws Exception {
        assertEquals("http://a.test", preflight("http://a.test").headers().firstValue("access-control-allow-origin").get());
        // Any other origin gets no allow-origin header at all.
        assertFalse(preflight("http://b.test").headers().firstValue("access-control-allow-origin").isPresent());
    }

    @Test
    void stopLetsRequestsInFlightFinish() throws Exception {
        // The check sleeps three seconds, so a liveness request sent now is still running when
        // stop begins.
        registry(Liveness.Literal.INSTANCE).register("slow", () -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return HealthCheckResponse.up("slow");
        });
        CompletableFuture<HttpResponse<String>> inFlight = CompletableFuture
                .supplyAsync(() -> sendUnchecked("/q/health/live"));
        // The one-second wait lets the request reach the check before stop starts.
        Thread.sleep(1000);
        // Stop runs on another thread so the test can probe the server while stop waits.
        CompletableFuture<Void> stop = CompletableFuture.runAsync(application::stop);
        Thread.sleep(1000);
        // While shutting down, readiness reports 503.
        assertEquals(503, send(8182, "GET", "/q/health/ready").statusCode());
        // The request began at about 0 s and ends at about 3 s, inside the 5 s timeout that
        // started at about 1 s, so it still gets 200.
        assertEquals(200, inFlight.get().statusCode());
        stop.get();
    }

    /**
     * Wraps checked exceptions, which the supplier passed to supplyAsync cannot throw.
     */
    static HttpResponse<String> sendUnchecked(String path) {
        try {
            return send(8182, "GET", path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
