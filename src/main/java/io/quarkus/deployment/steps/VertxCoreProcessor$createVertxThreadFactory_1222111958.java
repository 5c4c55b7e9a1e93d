/*
 * Builds a thread factory through a fresh VertxCoreRecorder and publishes it under proxykey33 in
 * the shared startup context for later steps to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory_1222111958 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[0] = new VertxCoreRecorder();
        // The factory is only stored here, not used; this step has no other effect.
        startupContext.putValue("proxykey33",
                ((VertxCoreRecorder) stepInstances[0]).createThreadFactory());
    }
}
