/*
 * Creates the HTTP routers at startup and attaches the health endpoints to one of them.
 * initializeRouter is called twice with the Vert.x supplier from proxykey39, and the two routers
 * are stored under proxykey75 and proxykey76; the finalizeRouter step later reads both. Six routes
 * are then added to the proxykey76 router, each pairing a BasicRoute and its path with a SmallRye
 * health handler, and all are registered as BLOCKING. Each route takes four array slots: the
 * route, an alias of it, the handler and an alias of that.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // There are twenty-five slots: the recorder at 0, then four for each of the six routes, 1
        // + 6 × 4 = 25.
        deploy_0(startupContext, new Object[25]);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] stepInstances) {
        stepInstances[0] = new VertxHttpRecorder();
        // Each call yields its own router value. The one under proxykey75 is also given to
        // finalizeRouter, while only the one under proxykey76 gets the health routes below.
        startupContext.putValue("proxykey75",
                ((VertxHttpRecorder) stepInstances[0]).initializeRouter(
                        (Supplier) startupContext.getValue("proxykey39")));
        startupContext.putValue("proxykey76",
                ((VertxHttpRecorder) stepInstances[0]).initializeRouter(
                        (Supplier) startupContext.getValue("proxykey39")));
        // Slots 1–4 hold the /health route and SmallRyeHealthHandler; addRoute receives the alias
        // slots 2 and 4, cast to Function and Handler.
        stepInstances[1] = new BasicRoute();
        ((BasicRoute) stepInstances[1]).setPath("/health");
        stepInstances[2] = stepInstances[1];
        stepInstances[3] = new SmallRyeHealthHandler();
        stepInstances[4] = stepInstances[3];
        ((VertxHttpRecorder) stepInstances[0]).addRoute(
                (RuntimeValue) startupContext.getValue("proxykey76"),
                (Function) stepInstances[2],
                (Handler) stepInstances[4],
                HandlerType.BLOCKING);
        // The same four-slot pattern repeats for /health/live, with the liveness handler in slots
        // 5–8.
        stepInstances[5] = new BasicRoute();
        ((BasicRoute) stepInstances[5]).setPath("/health/live");
        stepInstances[6] = stepInstances[5];
        stepInstances[7] = new SmallRyeLivenessHandler();
        stepInstances[8] = stepInstances[7];
        ((VertxHttpRecorder) stepInstances[0]).addRoute(
                (RuntimeValue) startupContext.getValue("proxykey76"),
                (Function) stepInstances[6],
                (Handler) stepInstances[8],
                HandlerType.BLOCKING);
        // /health/ready uses slots 9–12 with the readiness handler.
        stepInstances[9] = new BasicRoute();
        ((BasicRoute) stepInstances[9]).setPath("/health/ready");
        stepInstances[10] = stepInstances[9];
        stepInstances[11] = new SmallRyeReadinessHandler();
        stepInstances[12] = stepInstances[11];
        ((VertxHttpRecorder) stepInstances[0]).addRoute(
                (RuntimeValue) startupContext.getValue("proxykey76"),
                (Function) stepInstances[10],
                (Handler) stepInstances[12],
                HandlerType.BLOCKING);
        // /health/group, in slots 13–16, is served by SmallRyeHealthGroupHandler.
        stepInstances[13] = new BasicRoute();
        ((BasicRoute) stepInstances[13]).setPath("/health/group");
        stepInstances[14] = stepInstances[13];
        stepInstances[15] = new SmallRyeHealthGroupHandler();
        stepInstances[16] = stepInstances[15];
        ((VertxHttpRecorder) stepInstances[0]).addRoute(
                (RuntimeValue) startupContext.getValue("proxykey76"),
                (Function) stepInstances[14],
                (Handler) stepInstances[16],
                HandlerType.BLOCKING);
        // /health/well, in slots 17–20, goes to the wellness handler.
        stepInstances[17] = new BasicRoute();
        ((BasicRoute) stepInstances[17]).setPath("/health/well");
        stepInstances[18] = stepInstances[17];
        stepInstances[19] = new SmallRyeWellnessHandler();
        stepInstances[20] = stepInstances[19];
        ((VertxHttpRecorder) stepInstances[0]).addRoute(
                (RuntimeValue) startupContext.getValue("proxykey76"),
                (Function) stepInstances[18],
                (Handler) stepInstances[20],
                HandlerType.BLOCKING);
        // The last route, /health/started in slots 21–24, uses the startup handler and fills index
        // 24, the array's final slot.
        stepInstances[21] = new BasicRoute();
        ((BasicRoute) stepInstances[21]).setPath("/health/started");
        stepInstances[22] = stepInstances[21];
        stepInstances[23] = new SmallRyeStartupHandler();
        stepInstances[24] = stepInstances[23];
        ((VertxHttpRecorder) stepInstances[0]).addRoute(
                (RuntimeValue) startupContext.getValue("proxykey76"),
                (Function) stepInstances[22],
                (Handler) stepInstances[24],
                HandlerType.BLOCKING);
    }
}
