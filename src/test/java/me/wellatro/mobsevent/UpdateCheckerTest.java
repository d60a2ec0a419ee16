/*
 * Checks the update notice printed while enabling. It points the system property
 * mobsevent.updateurl, which UpdateChecker reads, at a local HTTP server that answers for resource
 * 89019. restart returns once enabling's tasks are done, so the output of the asynchronous check
 * is included in what it returns.
 */
package me.wellatro.mobsevent;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

class UpdateCheckerTest extends ServerTest {

    private static final String NOTICE = "[MobsEvent] There is a new update available on spigot.";

    /**
     * This is captured before any test changes it and put back after each test, so a later restart
     * sees the unreachable address again.
     */
    private final String unreachable = System.getProperty("mobsevent.updateurl");
    private HttpServer updates;

    @AfterEach
    void stopUpdates() {
        System.setProperty("mobsevent.updateurl", unreachable);
        if (updates != null) {
            updates.stop(0);
        }
    }

    private String enableAgainstVersion(String version) throws Exception {
        updates = UpdateServer.start(0, Map.of("89019", version));
        // The port is read back from the running server, and the path ends where UpdateChecker
        // appends the resource id.
        System.setProperty("mobsevent.updateurl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/legacy/update.php?resource=");
        return restart();
    }

    @Test
    void aDifferentVersionGivesTheNotice() throws Exception {
        assertTrue(enableAgainstVersion("1.1").contains(NOTICE));
    }

    @Test
    void theSameVersionGivesNone() throws Exception {
        // "1.0" is expected to match the running version, so neither a notice nor an error is
        // printed.
        String enabled = enableAgainstVersion("1.0");
        assertFalse(enabled.contains(NOTICE), enabled);
        assertFalse(enabled.contains("unable to check for updates"), enabled);
    }

    @Test
    void anUnreachableServerIsReportedWithoutNotice() throws Exception {
        String enabled = restart();
        assertTrue(enabled.contains("[MobsEvent] unable to check for updates: "), enabled);
        assertFalse(enabled.contains(NOTICE));
    }
}
