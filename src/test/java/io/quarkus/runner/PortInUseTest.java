/*
 * Holds the port with a plain ServerSocket while Quarkus.run starts the application, so opening
 * the HTTP socket fails. The exit handler records the code and error instead of ending the JVM.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runtime.Quarkus;

import java.net.BindException;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class PortInUseTest {

    @Test
    void portInUseFailsWithExitCodeOne() throws Exception {
        System.setProperty("quarkus.http.port", "8183");
        // One-element arrays let the lambda write results that the test reads afterwards.
        int[] exitCode = { 0 };
        Throwable[] failure = { null };
        try (ServerSocket taken = new ServerSocket(8183)) {
            Quarkus.run(null, (code, error) -> {
                exitCode[0] = code;
                failure[0] = error;
            });
        }
        assertEquals(1, exitCode[0]);
        Throwable cause = failure[0];
        // Walks to the root cause, since the bind failure can arrive wrapped in other exceptions.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof BindException, cause.toString());
    }
}
