/*
 * Boots one ApplicationImpl for the whole class and checks the router and the health endpoints
 * with real HTTP requests on its port. send and registry are shared with the other test class. The
 * check test registers checks straight into the container's health registries and removes them in
 * a finally block, so the endpoints are empty again for the other tests whatever the order.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.smallrye.health.api.HealthRegistry;
import io.smallrye.health.api.Wellness;

import java.lang.annotation.Annotation;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the application in this JVM, as Quarkus.run does, on port 8181.
 */
class ApplicationTest {

    /**
     * Shared by all tests of this class; started once and stopped once.
     */
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // Set before start, because Config reads system properties when it is first used.
        System.setProperty("quarkus.http.port", "8181");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    static HttpResponse<String> send(int port, String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (headers.length > 0) {
            request.headers(headers);
        }
        // A new client per call; the body is read whole as a string.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void routerAnswersOnConfiguredPort() throws Exception {
        // A 404 for an unknown path shows that the router answers on the configured port.
        assertEquals(404, send(8181, "GET", "/q/nothing").statusCode());
    }

    @Test
    void noCorsHeadersWhileCorsIsOff() throws Exception {
        HttpResponse<String> response = send(8181, "OPTIONS", "/q/health", "Origin", "http://a.test",
                "Access-Control-Request-Method", "GET");
        // With CORS off, the preflight answer must carry no header whose name starts with
        // access-control.
        assertTrue(response.headers().map().keySet().stream().noneMatch(name -> name.startsWith("access-control")));
    }

    @Test
    void healthEndpointsReportUpWithoutChecks() throws Exception {
        // The empty suffix hits the aggregate endpoint; with no checks registered, every endpoint
        // reports UP with an empty checks array.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            HttpResponse<String> response = send(8181, "GET", "/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertEquals("application/json; charset=UTF-8", response.headers().firstValue("content-type").get());
            // Whitespace is stripped so that the comparison ignores how the JSON is formatted.
            assertEquals("{\"status\":\"UP\",\"checks\":[]}", response.body().replaceAll("\\s", ""));
        }
    }

    static HealthRegistry registry(Annotation kind) {
        // Selects the registry bean by its qualifier literal: one registry per kind.
        return Arc.container().instance(HealthRegistry.class, kind).get();
    }

    @Test
    void registeredChecksShowOnTheirEndpoints() throws Exception {
        // register returns the registry, so two checks are chained on the liveness one.
        registry(Liveness.Literal.INSTANCE).register("alive", () -> HealthCheckResponse.up("alive"))
                .register("dead", () -> HealthCheckResponse.down("dead"));
        registry(Readiness.Literal.INSTANCE).register("ready", () -> HealthCheckResponse.up("ready"));
        registry(Wellness.Literal.INSTANCE).register("well", () -> HealthCheckResponse.up("well"));
        registry(Startup.Literal.INSTANCE).register("started", () -> HealthCheckResponse.up("started"));
        try {
            HttpResponse<String> live = send(8181, "GET", "/q/health/live");
            // One DOWN check makes the whole liveness answer DOWN with 503, even though "alive" is
            // UP.
            assertEquals(503, live.statusCode());
            assertTrue(live.body().contains("\"status\": \"DOWN\""), live.body());
            assertTrue(live.body().contains("\"alive\"") && live.body().contains("\"dead\""), live.body());
            String all = send(8181, "GET", "/q/health").body();
            // The aggregate endpoint includes the liveness checks as well.
            assertTrue(all.contains("\"alive\"") && all.contains("\"dead\""), all);
            HttpResponse<String> ready = send(8181, "GET", "/q/health/ready");
            assertEquals(200, ready.statusCode());
            // The readiness endpoint shows its own check and not the liveness ones, so it stays
            // 200.
            assertTrue(ready.body().contains("\"ready\"") && !ready.body().contains("\"dead\""), ready.body());
            assertTrue(send(8181, "GET", "/q/health/well").body().contains("\"well\""));
            assertTrue(send(8181, "GET", "/q/health/started").body().contains("\"started\""));
        } finally {
            // Runs even after a failed assertion, so the endpoints go back to empty.
            registry(Liveness.Literal.INSTANCE).remove("alive").remove("dead");
            registry(Readiness.Literal.INSTANCE).remove("ready");
            registry(Wellness.Literal.INSTANCE).remove("well");
            registry(Startup.Literal.INSTANCE).remove("started");
        }
    }
}
