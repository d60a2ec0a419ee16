/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Thread> tasks = new ArrayList<>();

    /** Runs the task on a thread of its own. */
    public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        Thread thread = new Thread(task, plugin.getDescription().getName() + " async task");
        tasks.add(thread);
        thread.start();
    }

    /** The host's shutdown: waits for the tasks still running, as a server does when it stops. */
    public synchronized void shutdown() throws InterruptedException {
        for (Thread thread : tasks) {
            thread.join();
        }
        tasks.clear();
    }
}
