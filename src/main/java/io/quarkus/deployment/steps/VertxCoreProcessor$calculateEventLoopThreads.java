/*
 * Runs as one startup task that hands the Vert.x config root to the core recorder and stores the
 * result in the startup context for a later step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * Stores the supplier of the IO thread count under "proxykey22", for openSocket.
 */
public class VertxCoreProcessor$calculateEventLoopThreads implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.calculateEventLoopThreads");
        // Two slots: index 0 holds the recorder, index 1 the config root.
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[1] = Config.VertxConfiguration;
        stepInstances[0] = new VertxCoreRecorder();
        // What is stored is the recorder's return value, which a later step reads under this key.
        startupContext.putValue("proxykey22",
                ((VertxCoreRecorder) stepInstances[0]).calculateEventLoopThreads(
                        (VertxConfiguration) stepInstances[1]));
    }
}
