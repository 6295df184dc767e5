/*
 * Checks that MCrypt's encrypt, which gives bytes, and giai_ma, which takes those bytes as
 * lowercase hex, give back the same text. It also checks the settings that the two database
 * handlers keep. The settings part writes, closes and reopens the database, and counts
 * ShadowCloseGuard errors around the lesson and location queries.
 */
package tallevia.com.phasebooks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import melnodor.Conversation_DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The encoding of the lessons' columns and the settings kept in the databases. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    @Test
    public void mcryptGivesBackTheTextItEncoded() throws Exception {
        MCrypt mcrypt = new MCrypt();
        for (String text : new String[]{"a", "exactly 16 bytes", "Ben: Welcome! How do you like the street?"}) {
            StringBuilder hex = new StringBuilder();
            for (byte b : mcrypt.encrypt(text)) {
                hex.append(String.format("%02x", b));
            }
            // 32 hex digits are 16 bytes, so every cipher text is made of whole 16-byte blocks;
            // the 16-byte text covers plain text that fills a block exactly.
            assertEquals(0, hex.length() % 32);
            assertEquals(text, mcrypt.giai_ma(hex.toString()));
        }
        // Both null and empty input give an empty string.
        assertEquals("", mcrypt.giai_ma(null));
        assertEquals("", mcrypt.giai_ma(""));
    }

    @Test
    public void storedSettingsRoundTrip() throws Exception {
        DatabaseHandler_Short_Conversation_Mahoa db = new DatabaseHandler_Short_Conversation_Mahoa(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        // A new database reads xxx for both places, and get_mua is false.
        assertEquals("xxx", db.get_country());
        assertEquals("xxx", db.get_state());
        assertFalse(db.get_mua());
        db.set_country("us");
        db.set_state("oregon");
        assertEquals("us", db.get_country());
        assertEquals("oregon", db.get_state());
        // get_mua turns true once the country and state are set, with no set_mua call.
        assertTrue(db.get_mua());
        db.close();

        // the lessons' queries and the location reads close their cursors
        db.openDataBase();
        // Cleared so only what the queries below leave is counted.
        ShadowCloseGuard.reset();
        db.get_list_short_conversation("intermedicate_listen");
        db.get_list_short_conversation_tow("intermedicate_listen", "loai_con1");
        db.get_list_short_conversation_three("intermedicate_listen", "Meeting a New Neighbor");
        db.get_short_conversation("1");
        db.get_country();
        db.get_state();
        db.close();
        assertEquals(0, ShadowCloseGuard.getErrors().size());

        Conversation_DatabaseHandler conversation = new Conversation_DatabaseHandler(RuntimeEnvironment.getApplication());
        conversation.createDataBase();
        conversation.openDataBase();
        assertFalse(conversation.get_mua());
        // The conversation database keeps its own flag, which is set with the string 1.
        conversation.set_mua("1");
        assertTrue(conversation.get_mua());
        conversation.close();
    }
}
