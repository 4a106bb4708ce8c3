// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the mod as Forge does: reads its mods.toml, scans its compiled classes, constructs it, registers its subscribers. */
public class ModLoader {
    public static final String MOD_PACKAGE = "net.mcreator.watcher";
    private static boolean loaded;

    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        try {
            for (String vanilla : new String[] {"net.minecraft.sounds.SoundEvents", "net.minecraft.world.item.Items"}) Class.forName(vanilla);
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<String> ids;
            try (InputStreamReader toml = new InputStreamReader(loader.getResourceAsStream("META-INF/mods.toml"), StandardCharsets.UTF_8)) {
                ids = new TomlParser().parse(toml).<List<Config>>get("mods").stream().map(mod -> mod.<String>get("modId")).toList();
            }
            if (loader.getResource("pack.mcmeta") == null) throw new IllegalStateException("Loading errors encountered: fml.modloading.brokenresources " + ids + " (no pack.mcmeta)");
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> c : scan()) if (c.isAnnotationPresent(Mod.class) && ids.contains(c.getAnnotation(Mod.class).value())) c.getDeclaredConstructor().newInstance();
            for (Class<?> c : subscribers(dist))
                (c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            // One RegisterEvent covers all registries and no setup events follow, whereas Forge
            // posts a RegisterEvent per registry and later lifecycle events.
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new RegisterEvent());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** The classes annotated {@link Mod.EventBusSubscriber} for that side, nested ones included. */
    public static List<Class<?>> subscribers(Dist dist) throws IOException, URISyntaxException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        for (Class<?> c : scan()) {
            Mod.EventBusSubscriber a = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (a != null && Arrays.asList(a.value()).contains(dist)) found.add(c);
        }
        return found;
    }

    private static List<Class<?>> scan() throws IOException, URISyntaxException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        // Finds classes only in directories for this one package on the classpath, where Forge
        // reads annotations from each mod file's scan data.
        for (URL url : Collections.list(loader.getResources(MOD_PACKAGE.replace('.', '/')))) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String relative = root.relativize(p).toString().replace('/', '.');
                    classes.add(Class.forName(MOD_PACKAGE + "." + relative.substring(0, relative.length() - 6), false, loader));
                }
            }
        }
        return classes;
    }
}
