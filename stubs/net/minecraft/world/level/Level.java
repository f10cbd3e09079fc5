// Stand-in for Minecraft's Level: blocks by position, and a record of the effects asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    public final Random random = new Random();
    public final List<String> recorded = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).is(Blocks.AIR);
    }

    /**
     * Always stores the state and returns true, ignoring flags; Minecraft's can return false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /**
     * Only records the sound and position, where Minecraft's plays the sound to nearby players.
     */
    public void playSound(Player except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        recorded.add("sound " + sound + " at " + pos);
    }
}
