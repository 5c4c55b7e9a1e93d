/*
 * Starts the HTTP server at startup. A fresh VertxHttpRecorder's startServer gets the Vert.x
 * supplier from proxykey39, the shutdown context, the build-time and runtime HTTP configs, NORMAL
 * launch mode, three boolean flags, the supplier under proxykey22 and an empty list. Any throwable
 * goes back out unchanged through sneakyThrow, so deploy can pass on checked exceptions without
 * declaring them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        // The whole body sits in the try so that any failure, whether in reading config or
        // starting the server, leaves as the original throwable and is not wrapped.
        try {
            stepInstances[1] = Config.HttpBuildTimeConfig;
            stepInstances[2] = Config.HttpConfiguration;
            stepInstances[3] = new ArrayList();
            stepInstances[4] = stepInstances[3];
            stepInstances[0] = new VertxHttpRecorder();
            ((VertxHttpRecorder) stepInstances[0]).startServer(
                    (Supplier) startupContext.getValue("proxykey39"),
                    (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                    (HttpBuildTimeConfig) stepInstances[1],
                    (HttpConfiguration) stepInstances[2],
                    LaunchMode.NORMAL,
                    false, true,
                    (Supplier) startupContext.getValue("proxykey22"),
                    (List) stepInstances[4],
                    false);
        } catch (Throwable t) {
            // The throw keyword only satisfies the compiler; sneakyThrow never returns normally.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
