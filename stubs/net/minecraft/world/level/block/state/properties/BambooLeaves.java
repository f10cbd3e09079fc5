// Stand-in for Minecraft's BambooLeaves.
package net.minecraft.world.level.block.state.properties;

public enum BambooLeaves { NONE, SMALL, LARGE }
