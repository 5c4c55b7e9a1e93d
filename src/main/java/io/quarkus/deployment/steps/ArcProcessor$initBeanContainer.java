package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the bean container, shut down with the application, and stores it under "proxykey66".
 */
public class ArcProcessor$initBeanContainer implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initBeanContainer");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        try {
            stepInstances[0] = new ArcRecorder();
            stepInstances[1] = ((ArcRecorder) stepInstances[0]).getContainer(
                    (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
            // No listener waits for the container: the list stays empty.
            stepInstances[2] = new ArrayList();
            startupContext.putValue("proxykey66",
                    ((ArcRecorder) stepInstances[0]).initBeanContainer(
                            (ArcContainer) stepInstances[1],
                            (List) stepInstances[2]));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
