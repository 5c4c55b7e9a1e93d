import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.ResourceOutput.Resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.FieldInfo;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;

/**
 * Build step, run by the pom after the compiler: ArC's bean processor generates the container's beans
 * and writes them, with the io.quarkus.arc.ComponentsProvider service file, into the classes folder
 * named by the first argument.
 */
public class ArcGen {

    // The beans that the router and the health handlers look up, the config producer that serves the
    // reporter's @ConfigProperty injection points, and the health group qualifiers
    static final List<String> BEANS = List.of("io.quarkus.vertx.http.runtime.RouterProducer",
            "io.smallrye.health.SmallRyeHealthReporter", "io.smallrye.health.AsyncHealthCheckFactory",
            "io.smallrye.health.registry.LivenessHealthRegistry", "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.smallrye.health.registry.WellnessHealthRegistry", "io.smallrye.health.registry.StartupHealthRegistry",
            "io.smallrye.config.inject.ConfigProducer", "io.smallrye.health.api.HealthGroup",
            "io.smallrye.health.api.HealthGroups");

    static final Set<DotName> seen = new HashSet<>();
    static final Deque<DotName> work = new ArrayDeque<>();

    public static void main(String[] args) throws IOException {
        Indexer indexer = new Indexer();
        BEANS.forEach(bean -> add(DotName.createSimple(bean)));
        // Indexes the beans, then the closure of their supertypes, member types, type arguments and
        // annotations
        while (!work.isEmpty()) {
            DotName name = work.pop();
            ClassInfo info;
            try (InputStream in = ArcGen.class.getClassLoader()
                    .getResourceAsStream(name.toString().replace('.', '/') + ".class")) {
                info = indexer.index(in);
            }
            add(info.superClassType());
            info.interfaceTypes().forEach(ArcGen::add);
            info.annotations().keySet().forEach(ArcGen::add);
            if (BEANS.contains(name.toString())) {
                for (FieldInfo field : info.fields()) {
                    add(field.type());
                }
                for (MethodInfo method : info.methods()) {
                    add(method.returnType());
                    method.parameters().forEach(ArcGen::add);
                }
            }
        }
        File classes = new File(args[0]);
        BeanProcessor.builder().setBeanArchiveIndex(indexer.complete())
                .setOutput(resource -> resource.writeTo(resource.getType() == Resource.Type.SERVICE_PROVIDER
                        ? new File(classes, "META-INF/services")
                        : classes))
                .build().process();
    }

    static void add(Type type) {
        if (type != null && type.kind() == Type.Kind.PARAMETERIZED_TYPE) {
            type.asParameterizedType().arguments().forEach(ArcGen::add);
        }
        if (type != null && (type.kind() == Type.Kind.CLASS || type.kind() == Type.Kind.PARAMETERIZED_TYPE)) {
            add(type.name());
        }
    }

    static void add(DotName name) {
        if (seen.add(name)) {
            work.push(name);
        }
    }
}
