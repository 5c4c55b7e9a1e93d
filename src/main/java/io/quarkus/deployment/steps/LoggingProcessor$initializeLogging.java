package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the log handlers from the log config, console first. It runs before every other step so
 * that their messages reach the console.
 */
public class LoggingProcessor$initializeLogging implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingProcessor.initializeLogging");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[1] = Config.LogConfig;
        stepInstances[2] = Config.LogBuildTimeConfig;
        stepInstances[3] = Config.ConsoleRuntimeConfig;
        // No extension adds handlers, named handlers or formatters: the three lists share one empty list.
        stepInstances[4] = new ArrayList();
        stepInstances[0] = new LoggingSetupRecorder();
        ((LoggingSetupRecorder) stepInstances[0]).initializeLogging(
                (LogConfig) stepInstances[1],
                (LogBuildTimeConfig) stepInstances[2],
                (ConsoleRuntimeConfig) stepInstances[3],
                (List) stepInstances[4],
                (List) stepInstances[4],
                (List) stepInstances[4],
                null,
                LaunchMode.NORMAL);
    }
}
