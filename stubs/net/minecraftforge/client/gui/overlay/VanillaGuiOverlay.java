// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** The vanilla overlays that the stand-in draws, in drawing order. */
public enum VanillaGuiOverlay {
    HOTBAR("hotbar"), PLAYER_HEALTH("player_health"), FOOD_LEVEL("food_level");

    private final NamedGuiOverlay overlay;

    VanillaGuiOverlay(String path) {
        overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", path));
    }

    public ResourceLocation id() {
        return overlay.id();
    }

    public NamedGuiOverlay type() {
        return overlay;
    }
}
