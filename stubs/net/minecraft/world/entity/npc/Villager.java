// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    public Villager(Level level) {
        super(level);
    }
}
