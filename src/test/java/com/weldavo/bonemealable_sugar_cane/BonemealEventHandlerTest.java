package com.weldavo.bonemealable_sugar_cane;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldavo.bonemealable_sugar_cane.example.GameExample;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test loads the mod as the game does and right-clicks with bone meal on the game bus. */
class BonemealEventHandlerTest {

    private static final BlockPos BASE = new BlockPos(0, 64, 0);
    private static final BlockState STONE = new Block().defaultBlockState();

    private final GameExample.LoadedMod mod = GameExample.load();
    private final Map<ConfigValue<Object>, Object> saved = new HashMap<>();
    private final Player player = new Player();
    private Level level = new ServerLevel();
    private ItemStack held = new ItemStack(Items.BONE_MEAL, 10);

    @BeforeEach
    void plantSugarCane() {
        set(Config.SUGAR_CANE_GROWTH_CHANCE, 1.0);
        level.setBlock(BASE, Blocks.SUGAR_CANE.defaultBlockState(), 3);
    }

    @AfterEach
    void restoreConfig() {
        saved.forEach(ConfigValue::set);
    }

    @SuppressWarnings("unchecked")
    private <T> void set(ConfigValue<T> value, T to) {
        saved.putIfAbsent((ConfigValue<Object>) value, value.get());
        value.set(to);
    }

    private RightClickBlock click(BlockPos pos) {
        return mod.gameBus().post(new RightClickBlock(player, level, pos, held));
    }

    private int height(Block block) {
        int height = 0;
        while (level.getBlockState(new BlockPos(0, 64 + height, 0)).is(block)) {
            height++;
        }
        return height;
    }

    @Test
    void loadingRegistersTheConfigAndTheHandler() {
        assertSame(Config.SPEC, mod.container().getConfig(ModConfig.Type.COMMON));
        assertTrue(click(BASE).isCanceled());
    }

    @Test
    void configChangedAfterLoadingRulesTheNextClick() {
        set(Config.ENABLE_SUGAR_CANE, false);
        assertFalse(click(BASE).isCanceled());
        assertEquals(1, height(Blocks.SUGAR_CANE));
    }

    @Test
    void sugarCaneGrowsAtTheTopOfTheClickedStalkUpToItsLimit() {
        for (int grown = 2; grown <= 3; grown++) {
            RightClickBlock event = click(BASE);
            assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
            assertEquals(grown, height(Blocks.SUGAR_CANE));
            assertEquals(11 - grown, held.getCount());
        }
        assertFalse(click(BASE).isCanceled());
        assertEquals(3, height(Blocks.SUGAR_CANE));
        assertEquals(8, held.getCount());
    }

    @Test
    void cactusGrowsOnlyWhileTheNewCellHasNoNeighbour() {
        set(Config.CACTUS_GROWTH_CHANCE, 1.0);
        level.setBlock(BASE, Blocks.CACTUS.defaultBlockState(), 3);
        assertTrue(click(BASE).isCanceled());
        assertEquals(2, height(Blocks.CACTUS));
        level.setBlock(new BlockPos(1, 66, 0), STONE, 3);
        assertFalse(click(BASE).isCanceled());
        assertEquals(2, height(Blocks.CACTUS));
    }

    @Test
    void thickBambooGrowsALeaflessShootAndThinBambooIsLeftToTheGame() {
        set(Config.BAMBOO_GROWTH_CHANCE, 1.0);
        BlockState thin = Blocks.BAMBOO.defaultBlockState().setValue(BambooStalkBlock.LEAVES, BambooLeaves.LARGE);
        level.setBlock(BASE, thin.setValue(BambooStalkBlock.AGE, 1).setValue(BambooStalkBlock.STAGE, 1), 3);
        assertTrue(click(BASE).isCanceled());
        BlockState shoot = level.getBlockState(BASE.above());
        assertEquals(List.of(BambooLeaves.NONE, 0, 0), List.of(shoot.getValue(BambooStalkBlock.LEAVES),
                shoot.getValue(BambooStalkBlock.AGE), shoot.getValue(BambooStalkBlock.STAGE)));
        level.setBlock(BASE, thin, 3);
        assertFalse(click(BASE).isCanceled());
    }

    @Test
    void failedRollUsesBoneMealOnlyWhenConsumeOnFailureIsOn() {
        set(Config.SUGAR_CANE_GROWTH_CHANCE, 0.0);
        click(BASE);
        assertEquals(9, held.getCount());
        set(Config.CONSUME_ON_FAILURE_SUGAR_CANE, false);
        assertTrue(click(BASE).isCanceled());
        assertEquals(9, held.getCount());
        assertEquals(1, height(Blocks.SUGAR_CANE));
    }

    @Test
    void instabuildKeepsTheStack() {
        player.getAbilities().instabuild = true;
        click(BASE);
        assertEquals(2, height(Blocks.SUGAR_CANE));
        assertEquals(10, held.getCount());
    }

    @Test
    void wonRollUnderAnOccupiedCellPlacesNothingButUsesBoneMeal() {
        level.setBlock(BASE.above(), STONE, 3);
        assertTrue(click(BASE).isCanceled());
        assertEquals(STONE, level.getBlockState(BASE.above()));
        assertEquals(9, held.getCount());
    }

    @Test
    void clientSideClickIsCancelledButChangesNothing() {
        level = new Level(true);
        plantSugarCane();
        RightClickBlock event = click(BASE);
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals(1, height(Blocks.SUGAR_CANE));
        assertEquals(10, held.getCount());
    }

    @Test
    void otherItemsAndOtherBlocksAreLeftToTheGame() {
        level.setBlock(BASE.below(), STONE, 3);
        assertFalse(click(BASE.below()).isCanceled());
        held = new ItemStack(new Item(), 10);
        assertFalse(click(BASE).isCanceled());
        assertEquals(1, height(Blocks.SUGAR_CANE));
    }

    @Test
    void particlesAndSoundFollowTheirSwitches() {
        click(BASE);
        assertEquals(List.of("event 1505/15 at " + BASE.above(), "sound item.bone_meal.use at " + BASE), level.recorded);
        level.recorded.clear();
        set(Config.SHOW_PARTICLES, false);
        set(Config.PLAY_SOUND, false);
        click(BASE);
        assertEquals(3, height(Blocks.SUGAR_CANE));
        assertEquals(List.of(), level.recorded);
    }
}
