/*
 * Configures the core Vert.x instance during startup and publishes the results to the shared
 * startup context. A new VertxCoreRecorder gets the Vert.x configuration, the NORMAL launch mode,
 * the shutdown context, an empty list and the ExecutorService under proxykey36. Its result is
 * stored under proxykey39, which the router, HTTP server and VertxProcessor steps later read as a
 * Supplier. The main and boss suppliers follow under proxykey43 and proxykey44.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[1] = Config.VertxConfiguration;
        stepInstances[2] = new ArrayList();
        stepInstances[3] = stepInstances[2];
        stepInstances[0] = new VertxCoreRecorder();
        // This depends on an earlier step having already stored the ExecutorService under
        // proxykey36 and the shutdown context under its class name.
        startupContext.putValue("proxykey39",
                ((VertxCoreRecorder) stepInstances[0]).configureVertx(
                        (VertxConfiguration) stepInstances[1],
                        LaunchMode.NORMAL,
                        (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                        (List) stepInstances[3],
                        (ExecutorService) startupContext.getValue("proxykey36")));
        startupContext.putValue("proxykey43",
                ((VertxCoreRecorder) stepInstances[0]).mainSupplier());
        startupContext.putValue("proxykey44",
                ((VertxCoreRecorder) stepInstances[0]).bossSupplier());
    }
}
