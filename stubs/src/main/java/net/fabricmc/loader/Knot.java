// Stand-in for Fabric Loader.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class Knot extends ClassLoader {
    private static IMixinTransformer transformer;

    public Knot(ClassLoader parent) {
        super(parent);
    }

    /**
     * Reads entrypoints from one classpath fabric.mod.json and treats each as a plain class name,
     * unlike Fabric Loader, which gathers every mod's metadata and also takes object entries
     * naming a language adapter.
     */
    public static void launch() throws ReflectiveOperationException {
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        for (String kind : List.of("main", "client")) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                Object entrypoint = getSystemClassLoader().loadClass(name.getAsString()).getConstructor().newInstance();
                if (entrypoint instanceof ModInitializer main) {
                    main.onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }

    private static JsonObject modJson() {
        return new JsonParser().parse(new InputStreamReader(getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
    }

    private static synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            transformer = ((Service) MixinService.getService()).start();
        }
        return transformer;
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("brinonia.") && !name.startsWith("net.minecraft.") && !name.startsWith("net.fabricmc.fabric.")) {
            return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded == null) {
            byte[] bytes = transformer().transformClassBytes(name, name, bytes(name));
            loaded = defineClass(name, bytes, 0, bytes.length);
        }
        return loaded;
    }

    public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
        private IConsumer<MixinEnvironment.Phase> phases;
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        public String getName() {
            return "Knot";
        }

        public boolean isValid() {
            return true;
        }

        public IClassProvider getClassProvider() {
            return null;
        }

        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        public IClassTracker getClassTracker() {
            return null;
        }

        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        public List<String> getPlatformAgents() {
            return List.of();
        }

        public ContainerHandleVirtual getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        public InputStream getResourceAsStream(String name) {
            return getSystemResourceAsStream(name);
        }

        private IMixinTransformer start() {
            phases.accept(MixinEnvironment.Phase.DEFAULT);
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phases = phaseConsumer;
        }

        public ClassNode getClassNode(String name) throws ClassNotFoundException {
            return getClassNode(name, true);
        }

        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
            return getClassNode(name, runTransformers, 0);
        }

        /**
         * Ignores runTransformers and reads the raw class file, while Fabric's Knot service passes
         * that flag on when it fetches class bytes.
         */
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            ClassNode node = new ClassNode();
            new ClassReader(bytes(name)).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        public <T> T getProperty(IPropertyKey key) {
            return getProperty(key, null);
        }

        public void setProperty(IPropertyKey key, Object value) {
            properties.put(key, value);
        }

        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) properties.getOrDefault(key, defaultValue);
        }

        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return Objects.toString(properties.get(key), defaultValue);
        }
    }
}
