/*
 * Supplies Mod Menu with a factory that builds the AutoConfig screen for RoostConfig each time it
 * is asked, passing the calling screen through as its parent.
 */
package org.solsavio.roost.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.solsavio.roost.config.RoostConfig;

@Environment(EnvType.CLIENT)
public class RoostModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> AutoConfig.getConfigScreen(RoostConfig.class, parent).get();
    }
}
