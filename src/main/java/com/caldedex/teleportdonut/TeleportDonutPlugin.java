/*
 * Starts the plugin by writing the bundled config if absent, building the donut factory, target
 * service and menu, and registering a shaped recipe that yields the donut. It then hooks up the
 * event listener and the teleportdonut command. The fields are set only in onEnable, so
 * getDonutItem returns null before the plugin is enabled.
 */
package com.caldedex.teleportdonut;

import com.caldedex.teleportdonut.command.TeleportDonutCommand;
import com.caldedex.teleportdonut.item.DonutItem;
import com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.XMaterial;
import com.caldedex.teleportdonut.listener.DonutListener;
import com.caldedex.teleportdonut.menu.TeleportMenu;
import com.caldedex.teleportdonut.target.TeleportTargetService;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class TeleportDonutPlugin extends JavaPlugin {

    private DonutItem donutItem;
    private TeleportTargetService targetService;
    private TeleportMenu teleportMenu;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        // The donut factory must exist before registerRecipe, which uses it for the recipe result,
        // and before the command, which fetches it through getDonutItem.
        this.donutItem = new DonutItem(this);
        this.targetService = new TeleportTargetService(this);
        // The menu takes the target service, so the service is built first.
        this.teleportMenu = new TeleportMenu(this, targetService);

        registerRecipe();
        getServer().getPluginManager().registerEvents(new DonutListener(this, teleportMenu), this);

        final TeleportDonutCommand command = new TeleportDonutCommand(this);
        getCommand("teleportdonut").setExecutor(command);
        getCommand("teleportdonut").setTabCompleter(command);
    }

    private void registerRecipe() {
        final NamespacedKey recipeKey = new NamespacedKey(this, "teleport_donut");
        // Clears any recipe already held under this key before adding the new one, so enabling the
        // plugin again does not collide with the earlier registration.
        Bukkit.removeRecipe(recipeKey);

        // Materials are looked up by name through XMaterial, and orElseThrow aborts enabling with
        // an exception if a name does not match.
        final Material sugar = XMaterial.matchXMaterial("SUGAR").map(XMaterial::parseMaterial).orElseThrow();
        final Material cookie = XMaterial.matchXMaterial("COOKIE").map(XMaterial::parseMaterial).orElseThrow();
        final ShapedRecipe recipe = new ShapedRecipe(recipeKey, donutItem.create());
        // Eight sugar surround one cookie in the centre of the 3x3 grid.
        recipe.shape("SSS", "SCS", "SSS");
        recipe.setIngredient('S', sugar);
        recipe.setIngredient('C', cookie);
        Bukkit.addRecipe(recipe);
    }

    public DonutItem getDonutItem() {
        return donutItem;
    }
}
