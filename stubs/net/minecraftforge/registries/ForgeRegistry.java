// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** An id not registered is not found. */
public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new ConcurrentHashMap<>();
    private final Map<V, ResourceLocation> keys = new ConcurrentHashMap<>();

    /**
     * Overwrites duplicates, which Forge rejects.
     */
    public <T extends V> T register(ResourceLocation id, T value) {
        entries.put(id, value);
        keys.put(value, id);
        return value;
    }

    /**
     * Null for unknown ids, where Forge returns the default of defaulted registries.
     */
    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public java.util.Set<ResourceLocation> getKeys() {
        return entries.keySet();
    }

    public Optional<Holder<V>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id)).map(Holder.Reference::new);
    }

    public Optional<Holder<V>> getHolder(V value) {
        return keys.containsKey(value) ? Optional.of(new Holder.Reference<>(value)) : Optional.empty();
    }
}
