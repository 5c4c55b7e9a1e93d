/*
 * Configures the Vert.x layer at startup on top of the core Vert.x value stored under proxykey39.
 * A new VertxRecorder's configureVertx gets that supplier, two fresh empty HashMaps, the NORMAL
 * launch mode and the shutdown context. forceStart then takes the same supplier, and its result is
 * stored under proxykey58.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        // Each map is created empty and handed in through its alias slot, 2 or 4.
        stepInstances[1] = new HashMap();
        stepInstances[2] = stepInstances[1];
        stepInstances[3] = new HashMap();
        stepInstances[4] = stepInstances[3];
        stepInstances[0] = new VertxRecorder();
        ((VertxRecorder) stepInstances[0]).configureVertx(
                (Supplier) startupContext.getValue("proxykey39"),
                (Map) stepInstances[2],
                LaunchMode.NORMAL,
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                (Map) stepInstances[4]);
        startupContext.putValue("proxykey58",
                ((VertxRecorder) stepInstances[0]).forceStart(
                        (Supplier) startupContext.getValue("proxykey39")));
    }
}
