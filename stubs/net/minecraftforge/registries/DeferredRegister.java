// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Entries reach the registry only once the register is registered on the mod event bus. */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        // A duplicate name overwrites silently; Forge throws.
        entries.put(id, supplier);
        return new RegistryObject<>(id, registry);
    }

    public void register(IEventBus bus) {
        // Every RegisterEvent registers all entries, with no registry key check.
        bus.addListener(RegisterEvent.class, event -> entries.forEach((id, supplier) -> registry.register(id, supplier.get())));
    }
}
