package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Stores the CORS handler under "proxykey28", where finalizeRouter reads the handler of its filter.
 * The handler is null while quarkus.http.cors is off, and finalizeRouter then skips the filter.
 */
public class VertxHttpProcessor$corsHandler implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.corsHandler");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[1] = Config.HttpConfiguration;
        stepInstances[0] = new CORSRecorder();
        startupContext.putValue("proxykey28",
                ((CORSRecorder) stepInstances[0]).corsHandler((HttpConfiguration) stepInstances[1]));
    }
}
