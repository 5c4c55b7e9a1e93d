/*
 * Runs as one startup task: it reads the shutdown context, a thread factory and a context handler
 * that earlier steps put into the startup context, and passes them with the thread-pool config to
 * the executor recorder. It must therefore be deployed after whichever steps store "proxykey33"
 * and "proxykey24", which ApplicationImpl's step order provides.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import org.jboss.threads.ContextHandler;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the worker pool from the thread factory under "proxykey33" and the context handler under
 * "proxykey24", and stores it under "proxykey36".
 */
public class ThreadPoolProcessor$setupRunTime implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        // Records the step name on the context before any work, so it is the current step while
        // deploy_0 runs.
        startupContext.setCurrentBuildStepName("ThreadPoolProcessor.setupRunTime");
        // Two slots: index 0 holds the recorder, index 1 the config root.
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        // The first read of a Config field runs its static initializer, which fills every config
        // root from the run time config once per JVM.
        stepInstances[1] = Config.ThreadPoolConfig;
        stepInstances[0] = new ExecutorRecorder();
        // The launch mode is fixed to NORMAL here, matching the mode Config builds its config
        // with.
        startupContext.putValue("proxykey36",
                ((ExecutorRecorder) stepInstances[0]).setupRunTime(
                        (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                        (ThreadPoolConfig) stepInstances[1],
                        LaunchMode.NORMAL,
                        (ThreadFactory) startupContext.getValue("proxykey33"),
                        (ContextHandler) startupContext.getValue("proxykey24")));
    }
}
