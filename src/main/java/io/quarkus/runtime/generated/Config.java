package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * Holds the configuration roots that the steps read. They are filled once per JVM, when this class
 * is first used, from the run time config: system properties, environment variables and
 * application.properties, over the defaults of each config item.
 */
public class Config {

    public static final VertxConfiguration VertxConfiguration = new VertxConfiguration();
    public static final LiveReloadConfig LiveReloadConfig = new LiveReloadConfig();
    public static final HttpConfiguration HttpConfiguration = new HttpConfiguration();
    public static final ShutdownConfig ShutdownConfig = new ShutdownConfig();
    public static final HttpBuildTimeConfig HttpBuildTimeConfig = new HttpBuildTimeConfig();
    public static final ThreadPoolConfig ThreadPoolConfig = new ThreadPoolConfig();
    public static final LogConfig LogConfig = new LogConfig();
    public static final LogBuildTimeConfig LogBuildTimeConfig = new LogBuildTimeConfig();
    public static final ConsoleRuntimeConfig ConsoleRuntimeConfig = new ConsoleRuntimeConfig();

    static {
        // The host has no plain default: this source gives it the one of the launch mode.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        for (Object root : new Object[] { VertxConfiguration, LiveReloadConfig, HttpConfiguration, ShutdownConfig,
                HttpBuildTimeConfig, ThreadPoolConfig, LogConfig, LogBuildTimeConfig, ConsoleRuntimeConfig }) {
            ConfigInstantiator.handleObject(root);
        }
    }
}
