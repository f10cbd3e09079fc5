/*
 * Serves as the mod entry point, which the loader constructs with the mod event bus and container.
 * The constructor registers a setup listener that only logs, and registers the COMMON config built
 * by Config.SPEC.
 */
package com.weldavo.bonemealable_sugar_cane;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(BonemealableSugarCane.MODID)
public class BonemealableSugarCane {

    /**
     * Also named in the event handler's subscriber annotation, which ties that handler to this
     * mod.
     */
    public static final String MODID = "bonemealable_sugar_cane";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BonemealableSugarCane(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        LOGGER.info("Bonemealable Sugar Cane initializing...");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Bonemealable Sugar Cane common setup complete.");
    }
}
