// Stand-in for the Minecraft server: one world "world", one player "Steve", the stand-in plug-ins
// named on the command line, and a console that turns one action a line into the event a server fires.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit declares Server as an interface; here it is a class with a public constructor and console
 * actions of its own.
 */
public class Server {
    private static final String USAGE = "actions: hold MATERIAL [silk] | pickup | perm NODE | xp LEVELS | money AMOUNT"
            + " | sneak on|off | gamemode MODE | setblock X Y Z MOB | place X Y Z | break X Y Z | click X Y Z"
            + " | slot N | spawn X Y Z | explode X Y Z | protect X Y Z | reload | stop";
    private static final Map<String, String> STAND_INS = new HashMap<>();

    static {
        STAND_INS.put("Vault", "net.milkbowl.vault.Vault");
        STAND_INS.put("WorldGuard", "com.sk89q.worldguard.bukkit.WorldGuardPlugin");
        STAND_INS.put("SilkSpawners", "de.dustplanet.silkspawners.SilkSpawners");
    }

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = new World("world");
    private final Player player = new Player("Steve", world);
    private final Random random = new Random();
    private final File folder;
    private final PrintStream out;
    private ClassLoader loader;
    private JavaPlugin plugin;

    /** Starts with plug-ins' data under folder/plugins and enables the stand-ins named. */
    public Server(File folder, PrintStream out, String... standIns) throws ReflectiveOperationException {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        for (String name : standIns) {
            if (!STAND_INS.containsKey(name)) {
                throw new IllegalArgumentException("no stand-in " + name + ", only " + STAND_INS.keySet());
            }
            enable(name, Class.forName(STAND_INS.get(name)));
        }
    }

    /** Loads and enables the plug-in that the loader's plugin.yml names. */
    public void load(ClassLoader loader) {
        this.loader = loader;
        FileConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        try {
            plugin = enable(description.getString("name"), loader.loadClass(description.getString("main")));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the plug-in: " + e);
        }
    }

    private JavaPlugin enable(String name, Class<?> main) throws ReflectiveOperationException {
        JavaPlugin enabled = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        enabled.init(this, name, new File(folder, "plugins/" + name));
        pluginManager.enablePlugin(enabled);
        print("enabled " + name);
        return enabled;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public World getWorld(UUID uid) {
        return world.getUID().equals(uid) ? world : null;
    }

    /** Prints a line to the console, colours stripped. */
    public void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    /** Carries out one console action; false once it is stop. */
    public boolean run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) {
            return true;
        }
        try {
            switch (a[0]) {
                case "hold":
                    ItemStack item = new ItemStack(Material.valueOf(a[1].toUpperCase()));
                    if (a.length > 2 && a[2].equals("silk")) {
                        item.addEnchantment(Enchantment.SILK_TOUCH, 1);
                    }
                    player.setItemInHand(item);
                    break;
                case "pickup":
                    player.setItemInHand(world.getLastDrop());
                    break;
                case "perm":
                    player.addPermission(a[1]);
                    break;
                case "xp":
                    player.setLevel(player.getLevel() + Integer.parseInt(a[1]));
                    print("Steve has " + player.getLevel() + " levels");
                    break;
                case "money":
                    standIn("Vault");
                    Economy economy = servicesManager.getRegistration(Economy.class).getProvider();
                    economy.depositPlayer(player, Double.parseDouble(a[1]));
                    print(String.format("Steve has $%.2f", economy.getBalance(player)));
                    break;
                case "sneak":
                    if (!a[1].matches("on|off")) {
                        throw new IllegalArgumentException(a[1]);
                    }
                    player.setSneaking(a[1].equals("on"));
                    break;
                case "gamemode":
                    player.setGameMode(GameMode.valueOf(a[1].toUpperCase()));
                    break;
                case "setblock":
                    Block block = block(a);
                    EntityType type = EntityType.valueOf(a[4].toUpperCase());
                    block.setType(Material.MOB_SPAWNER);
                    CreatureSpawner state = block.getState();
                    state.setSpawnedType(type);
                    state.update();
                    break;
                case "place":
                    place(block(a));
                    break;
                case "break":
                    breakBlock(block(a));
                    break;
                case "click":
                    fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(a)));
                    break;
                case "slot":
                    if (player.getOpenInventory() == null) {
                        throw new IllegalStateException("no inventory is open");
                    }
                    fire(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(a[1])));
                    break;
                case "spawn":
                    Block spawner = block(a);
                    if (spawner.getType() != Material.MOB_SPAWNER) {
                        throw new IllegalStateException("there is no spawner there");
                    }
                    CreatureSpawner snapshot = spawner.getState();
                    // Exactly one mob appears just above the spawner's centre and stays even if
                    // the event is cancelled, whereas a game spawner places several at random
                    // spots nearby and a cancelled event spawns none.
                    fire(new SpawnerSpawnEvent(world.spawnEntity(spawner.getLocation().add(0.5, 1, 0.5),
                            snapshot.getSpawnedType()), snapshot));
                    break;
                case "explode":
                    explode(block(a));
                    break;
                case "protect":
                    ((WorldGuardPlugin) standIn("WorldGuard")).protect(block(a));
                    break;
                case "reload":
                    // Only the plug-in under test is disabled and enabled again, so the other
                    // loaded plug-ins keep their state, whereas Bukkit's reload restarts every
                    // plug-in.
                    pluginManager.disablePlugin(plugin);
                    print("disabled " + plugin.getName());
                    load(loader);
                    break;
                case "stop":
                    return false;
                default:
                    throw new IllegalArgumentException(a[0]);
            }
        } catch (IllegalStateException e) {
            print(e.getMessage());
        } catch (RuntimeException e) {
            print(USAGE);
        }
        return true;
    }

    private Block block(String[] a) {
        return world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private JavaPlugin standIn(String name) {
        if (pluginManager.getPlugin(name) == null) {
            throw new IllegalStateException(name + " is not loaded");
        }
        return pluginManager.getPlugin(name);
    }

    /** Fires the event and tells whether it was cancelled. */
    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            print("cancelled");
        }
        return event.isCancelled();
    }

    /** The held block goes in, and a cancelled placement is taken back. */
    private void place(Block block) {
        Material before = block.getType();
        if (player.getItemInHand().getType() == Material.AIR) {
            throw new IllegalStateException("Steve holds nothing to place");
        }
        block.setType(player.getItemInHand().getType());
        if (fire(new BlockPlaceEvent(block, player))) {
            block.setType(before);
        } else {
            // The whole stack is taken and the game mode is ignored, whereas the game takes one
            // item per placement and none in creative mode.
            player.setItemInHand(null);
        }
    }

    /** A spawner drops the exp it would in the game unless a plug-in changes it. */
    private void breakBlock(Block block) {
        if (block.getType() == Material.AIR) {
            throw new IllegalStateException("there is no block there");
        }
        int exp = block.getType() == Material.MOB_SPAWNER ? 15 + random.nextInt(15) + random.nextInt(15) : 0;
        BlockBreakEvent event = new BlockBreakEvent(block, player, exp);
        if (!fire(event)) {
            block.setType(Material.AIR);
            print("exp: " + event.getExpToDrop());
        }
    }

    /** The explosion takes every block within one block of its centre. */
    private void explode(Block centre) {
        // The reach is fixed at one block, whereas a game explosion's reach grows with its power.
        List<Block> blocks = new ArrayList<>();
        Location at = centre.getLocation();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    Block block = world.getBlockAt(at.getBlockX() + dx, at.getBlockY() + dy, at.getBlockZ() + dz);
                    if (block.getType() != Material.AIR) {
                        blocks.add(block);
                    }
                }
            }
        }
        if (!fire(new EntityExplodeEvent(blocks))) {
            blocks.forEach(block -> block.setType(Material.AIR));
            print("exploded " + blocks.size() + " blocks");
        }
    }

    /** java org.bukkit.Server PLUGIN.jar [Vault] [WorldGuard] [SilkSpawners], then actions on standard input. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0 || !new File(args[0]).isFile()) {
            System.out.println("usage: org.bukkit.Server PLUGIN.jar [Vault] [WorldGuard] [SilkSpawners]");
            System.exit(1);
        }
        Server server = new Server(new File("."), System.out, Arrays.copyOfRange(args, 1, args.length));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && server.run(line); line = in.readLine()) {
        }
    }
}
