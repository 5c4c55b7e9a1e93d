/*
 * Creates the Vert.x execution-context handler through a fresh VertxCoreRecorder and stores it in
 * the startup context under proxykey24, where later startup steps can look it up.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers_784870001 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        // One slot is enough because only the recorder is held.
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[0] = new VertxCoreRecorder();
        startupContext.putValue("proxykey24",
                ((VertxCoreRecorder) stepInstances[0]).executionContextHandler());
    }
}
