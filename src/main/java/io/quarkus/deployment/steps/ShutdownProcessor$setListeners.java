package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Registers the shutdown listeners that run when the application stops: the graceful shutdown
 * filter that finalizeRouter stores under "proxykey78", so this must run after it, and the
 * readiness listener.
 */
public class ShutdownProcessor$setListeners implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownProcessor.setListeners");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[1] = new ArrayList(2);
        ((Collection) stepInstances[1]).add(startupContext.getValue("proxykey78"));
        stepInstances[2] = new ShutdownReadinessListener();
        ((Collection) stepInstances[1]).add(stepInstances[2]);
        stepInstances[3] = Config.ShutdownConfig;
        stepInstances[0] = new ShutdownRecorder();
        ((ShutdownRecorder) stepInstances[0]).setListeners(
                (List) stepInstances[1],
                (ShutdownConfig) stepInstances[3]);
    }
}
