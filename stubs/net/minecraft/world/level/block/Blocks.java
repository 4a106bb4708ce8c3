// Stand-in for Minecraft 1.20.1, not the game itself: the blocks that the mod names.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air", false);
    public static final Block f_50028_ = new BedBlock("red_bed");
    public static final Block f_50080_ = new Block("obsidian", true);
    public static final Block f_50131_ = new Block("jukebox", true);
    public static final Block f_50142_ = new Block("nether_portal", false);
    public static final Block f_50375_ = new Block("barrier", false);
    public static final Block f_50652_ = new Block("cobblestone", true);
    public static final Block f_50705_ = new Block("oak_planks", true);
    public static final Block f_50723_ = new Block("crying_obsidian", true);
    public static final Block f_50752_ = new Block("bedrock", true);
}
