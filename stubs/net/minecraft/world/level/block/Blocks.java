// Stand-in for Minecraft's Blocks registry.
package net.minecraft.world.level.block;

public class Blocks {

    public static final Block AIR = new Block();
    /**
     * Plain Blocks, not Minecraft's SugarCaneBlock and CactusBlock.
     */
    public static final Block SUGAR_CANE = new Block();
    public static final Block CACTUS = new Block();
    public static final Block BAMBOO = new BambooStalkBlock();
}
