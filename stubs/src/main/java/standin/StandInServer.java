// Spigot 1.16.5 server stand-in: runs one plugin for one player, Steve, in one world, tick by tick.
// No physics, rendering or networking: it prints what a player would see and hear.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World {

    final PrintStream out;
    private final File root;
    public final StandInEntity steve = new StandInEntity(this, EntityType.PLAYER, "Steve", new Location(0, 0, 0));
    public final List<StandInEntity> entities = new ArrayList<>(Arrays.asList(steve));
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    // Each task's next tick and period (0: it runs once), and what it runs
    private final Map<Integer, long[]> tasks = new TreeMap<>();
    private final Map<Integer, Runnable> runnables = new HashMap<>();
    private int lastTask;
    private long tick;

    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            out.println("console: " + message);
        }
    };

    public StandInServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    // Usage: StandInServer <plugin jar>; then reads console lines from standard input
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.line(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    // Enables the plugin that the plugin.yml found by the loader names, as a server does
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin.init(new File(root, "plugins/" + yml.get("name")), commands);
        plugin.onEnable();
        out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
    }

    // One console line: what Steve does, status, or a command, /<command> for Steve's and <command> for the console's
    public void line(String line) throws Exception {
        String[] words = line.trim().split(" +", 4);
        switch (words[0]) {
            case "status":
                entities.forEach(out::println);
                for (int i = 0; i < steve.slots.length; i++) {
                    if (steve.slots[i].getType() != Material.AIR) {
                        out.println("Steve's slot " + i + ": " + steve.slots[i]);
                    }
                }
                break;
            case "hold":
                ItemStack item = new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                if (words.length > 3) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(words[3]);
                    item.setItemMeta(meta);
                }
                steve.setItemInMainHand(item);
                break;
            case "rightclick":
                fire(new PlayerInteractEvent(steve, words[1].equals("air") ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK));
                break;
            case "spawn":
                spawnEntity(steve.location, EntityType.valueOf(words[1]));
                break;
            case "tp":
                steve.location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                break;
            case "wait":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick();
                }
                break;
            default:
                if (line.startsWith("/")) {
                    command(steve, line.substring(1));
                } else {
                    command(console, line);
                }
        }
    }

    public void command(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        // Exact, case-sensitive lookup with no aliases; Spigot lower-cases the label and also
        // checks aliases.
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void fire(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are found and priority is ignored; Spigot also registers
                // non-public handlers and calls them in priority order.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void tick() {
        tick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            long[] task = tasks.get(id);
            if (task != null && task[0] == tick) {
                Runnable runnable = runnables.get(id);
                if (task[1] > 0) {
                    task[0] += task[1];
                } else {
                    cancelTask(id);
                }
                runnable.run();
            }
        }
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored; Spigot files handlers under the plugin so they are
        // dropped when it disables.
        listeners.add(listener);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin p, Runnable task, long delay, long period) {
        // A period of 0 runs once here, but Spigot's scheduler turns a repeating period of 0 into
        // every tick.
        tasks.put(++lastTask, new long[] {tick + Math.max(1, delay), period});
        runnables.put(lastTask, task);
        return lastTask;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin p, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(p, task, delay, 0);
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
        runnables.remove(taskId);
    }

    @Override
    public Entity spawnEntity(Location loc, EntityType type) {
        StandInEntity entity = new StandInEntity(this, type, type.name(), loc);
        entities.add(entity);
        return entity;
    }
}
