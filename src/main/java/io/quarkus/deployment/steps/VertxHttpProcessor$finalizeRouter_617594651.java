/*
 * Completes the HTTP routers at startup. It creates a graceful shutdown handler and stores it
 * under proxykey78. It mounts the framework router using the two routers under proxykey75 and
 * proxykey76 and the /q/ path. It then builds a one-element filter list holding the handler from
 * proxykey28 at priority 300. finalizeRouter gets that list, the bean container, the Vert.x
 * supplier under proxykey39, config objects and the stored shutdown filter. Both routers must
 * already have been created by the initializeRouter step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext, new Object[9]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[0] = new VertxHttpRecorder();
        // This is stored before finalizeRouter runs because that call reads the same filter back
        // from proxykey78 below.
        startupContext.putValue("proxykey78",
                ((VertxHttpRecorder) stepInstances[0]).createGracefulShutdownHandler());
        ((VertxHttpRecorder) stepInstances[0]).mountFrameworkRouter(
                (RuntimeValue) startupContext.getValue("proxykey75"),
                (RuntimeValue) startupContext.getValue("proxykey76"),
                "/q/");
        // Capacity 1 matches the single filter added next; the list reaches finalizeRouter through
        // its alias in slot 4.
        stepInstances[3] = new ArrayList(1);
        stepInstances[1] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) stepInstances[1]).setHandler(
                (Handler) startupContext.getValue("proxykey28"));
        ((Filters.SimpleFilter) stepInstances[1]).setPriority(300);
        stepInstances[2] = stepInstances[1];
        ((Collection) stepInstances[3]).add(stepInstances[2]);
        stepInstances[4] = stepInstances[3];
        stepInstances[5] = Config.LiveReloadConfig;
        stepInstances[6] = Optional.empty();
        stepInstances[7] = Config.HttpConfiguration;
        // The final call routes on the root path "/" in NORMAL mode, passes false and null for two
        // further options, and hands over the ExecutorService from proxykey36 as a plain Executor.
        stepInstances[8] = Config.ShutdownConfig;
        ((VertxHttpRecorder) stepInstances[0]).finalizeRouter(
                (BeanContainer) startupContext.getValue("proxykey66"),
                (Consumer) startupContext.getValue("proxykey70"),
                (List) stepInstances[4],
                (Supplier) startupContext.getValue("proxykey39"),
                (LiveReloadConfig) stepInstances[5],
                (Optional) stepInstances[6],
                (RuntimeValue) startupContext.getValue("proxykey75"),
                "/",
                LaunchMode.NORMAL,
                false, null,
                (HttpConfiguration) stepInstances[7],
                (GracefulShutdownFilter) startupContext.getValue("proxykey78"),
                (ShutdownConfig) stepInstances[8],
                (Executor) startupContext.getValue("proxykey36"));
    }
}
