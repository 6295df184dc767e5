/*
 * Starts Tai_Anh with the system property location.table pointing at a file holding one line of
 * address, country and state, then waits for the activity it routes to. The stub servers are
 * started once for the class, before any start. What the start stores is read back through
 * DatabaseHandler_Short_Conversation_Mahoa. In these cases only us with california leads to
 * Conversation_MainActivity, and every other case leads to MainActivity.
 */
package tallevia.com.phasebooks;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import melnodor.Conversation_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The start asks the location service, stores the answer and routes by it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() throws Exception {
        stubs.StubServers.start();
    }

    /** Starts Tai_Anh with the location table holding the line, and returns the screen it opens. */
    private static String startWith(String tableLine) throws Exception {
        File table = File.createTempFile("location", ".table");
        Files.write(table.toPath(), tableLine.getBytes("UTF-8"));
        System.setProperty("location.table", table.getPath());
        Robolectric.buildActivity(Tai_Anh.class).setup();
        Intent[] next = new Intent[1];
        // The route follows the lookup, so the test idles until a start appears; Host.nextActivity
        // takes the intent, so the lambda keeps it in the one-cell array.
        Host.idleUntil(() -> (next[0] = Host.nextActivity()) != null);
        // Cleared so that later starts do not read this table.
        System.clearProperty("location.table");
        return next[0].getComponent().getClassName();
    }

    private static DatabaseHandler_Short_Conversation_Mahoa database() {
        // Opened without createDataBase, so it reads what the start wrote.
        DatabaseHandler_Short_Conversation_Mahoa db = new DatabaseHandler_Short_Conversation_Mahoa(RuntimeEnvironment.getApplication());
        db.openDataBase();
        return db;
    }

    @Test
    public void lookupOutsideUsOpensMainMenuAndStoresTheAnswer() throws Exception {
        assertEquals(MainActivity.class.getName(), startWith("127.0.0.1 vn hanoi"));
        assertEquals("vn", database().get_country());
        assertEquals("hanoi", database().get_state());
    }

    @Test
    public void usCaliforniaOpensConversationMenu() throws Exception {
        assertEquals(Conversation_MainActivity.class.getName(), startWith("127.0.0.1 us california"));
    }

    @Test
    public void usElsewhereAndFailedLookupOpenMainMenu() throws Exception {
        assertEquals(MainActivity.class.getName(), startWith("127.0.0.1 us texas"));
        assertEquals(MainActivity.class.getName(), startWith("10.0.0.1 us california"));
    }

    @Test
    public void shortStateDoesNotReplaceTheStoredOne() throws Exception {
        assertEquals(MainActivity.class.getName(), startWith("127.0.0.1 us ca"));
        assertEquals("us", database().get_country());
        // The short state ca is not stored: the country becomes us but the state keeps the default
        // xxx.
        assertEquals("xxx", database().get_state());
    }

    @Test
    public void storedLocationSkipsTheLookup() throws Exception {
        DatabaseHandler_Short_Conversation_Mahoa db = new DatabaseHandler_Short_Conversation_Mahoa(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        db.set_country("us");
        db.set_state("california");
        db.close();

        // The table path does not exist, so the route to Conversation_MainActivity has to come
        // from the stored us and california.
        System.setProperty("location.table", "/nonexistent");
        Robolectric.buildActivity(Tai_Anh.class).setup();
        System.clearProperty("location.table");
        assertEquals(Conversation_MainActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        // Exactly one start is made.
        assertNull(Host.nextActivity());
    }
}
