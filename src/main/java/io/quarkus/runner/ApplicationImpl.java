/*
 * Starts the application by deploying a fixed array of startup tasks, in order, on one fresh
 * StartupContext. Steps pass values to each other only through keys in that context, so moving a
 * step ahead of the one that stores its key breaks it. On failure the context is closed before the
 * error goes up; on stop it is closed too.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;

/**
 * The application that Quarkus.run loads by name. It runs every step on one startup context, each
 * after the steps whose values it reads, and closes that context on stop.
 */
public class ApplicationImpl extends Application {

    /**
     * Set by doStart; doStop relies on doStart having run first.
     */
    private StartupContext startupContext;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted(false);
        Timing.mainStarted();
        // A new context per start, so nothing stored by an earlier run is seen.
        startupContext = new StartupContext();
        startupContext.setCommandLineArguments(args);
        // Order matters: logging goes first, the thread pool after the thread factory and context
        // handlers, corsHandler before finalizeRouter, setListeners after finalizeRouter, and
        // openSocket last.
        StartupTask[] steps = {
                new LoggingProcessor$initializeLogging(),
                new VertxCoreProcessor$createVertxThreadFactory_1222111958(),
                new VertxCoreProcessor$createVertxContextHandlers_784870001(),
                new ThreadPoolProcessor$setupRunTime(),
                new ArcProcessor$initBeanContainer(),
                new VertxCoreProcessor$build_1776260624(),
                new VertxCoreProcessor$calculateEventLoopThreads(),
                new VertxProcessor$build609260703(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$corsHandler(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownProcessor$setListeners(),
                new VertxHttpProcessor$openSocket_2064782366() };
        try {
            for (StartupTask step : steps) {
                step.deploy(startupContext);
            }
        } catch (Throwable t) {
            // Stops what the steps before the failed one started
            startupContext.close();
            // deploy declares no checked exceptions, so the throwable here can only be unchecked
            // and is rethrown as it is.
            throw t;
        }
        // Reached only when every step deployed without throwing.
        Timing.printStartupTime(getName(), "1.0.0", "2.1.4.Final", "cdi, smallrye-health, vertx",
                ProfileManager.getActiveProfile(), false, false);
    }

    @Override
    protected void doStop() {
        startupContext.close();
    }

    @Override
    public String getName() {
        // The name passed to the startup message above.
        return "health-service";
    }
}
