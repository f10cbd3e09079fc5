// Stand-in for Minecraft's bamboo block.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.minecraft.world.level.block.state.properties.Property;

public class BambooStalkBlock extends Block {

    /** 0 for a thin stalk, 1 for a thick one. */
    public static final Property<Integer> AGE = new Property<>("age");
    public static final Property<BambooLeaves> LEAVES = new Property<>("leaves");
    public static final Property<Integer> STAGE = new Property<>("stage");

    public BambooStalkBlock() {
        super(Map.of(AGE, 0, LEAVES, BambooLeaves.NONE, STAGE, 0));
    }
}
