/*
 * Checks how Solnorex reads an in-memory H2 airline schema: its tables, its columns with their
 * types and key flags, and its relations with their named roles. It then checks that settings
 * changed on tables, roles and the cmp20 plugin's table are stored in user preferences and read
 * back by a second Solnorex on the same connection and schema. Each test first removes the
 * package's preferences node and loads the script into a fresh database, so every default comes
 * from the schema alone. The last test covers the two errors writeSource raises when the
 * destination directory is missing or cannot be created.
 */
package solnorex;

import static org.junit.Assert.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solnorex.plugins.entitybean.Entity20Table;

public class SolnorexTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Connection conn;
    private Solnorex solnorex;

    @Before
    public void setUp() throws Exception {
        // Removing the preferences node before each test keeps settings saved by an earlier test
        // from changing the defaults asserted here.
        Preferences.userNodeForPackage(Solnorex.class).removeNode();
        // Each test class uses its own named in-memory database, which lives only while a
        // connection is open; tearDown closes it, so the next test's script runs on an empty
        // database.
        conn = DriverManager.getConnection("jdbc:h2:mem:solnorextest");
        conn.createStatement().execute("RUNSCRIPT FROM 'classpath:solnorex/airline.sql'");
        solnorex = new Solnorex(conn, "PUBLIC", tmp.getRoot(), "airline");
    }

    @After
    public void tearDown() throws Exception {
        conn.close();
    }

    /**
     * Joins the names of the table's relationship roles in the order getRelationshipRoles gives
     * them, each followed by a space, which is why the expected strings below end with a space.
     */
    static String names(Table table) {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = table.getRelationshipRoles().iterator(); it.hasNext();)
            sb.append(((RelationshipRole) it.next()).getName()).append(' ');
        return sb.toString();
    }

    @Test
    public void readsTablesColumnsKeysAndRelations() {
        StringBuffer tables = new StringBuffer();
        for (Iterator it = solnorex.getTables().iterator(); it.hasNext();)
            tables.append(((DbTable) it.next()).getName()).append(' ');
        // Tables are expected in alphabetical order, each followed by a space.
        assertEquals("FLIGHT FLIGHT_LEG FREQUENT_FLYER PERSON RESERVATION ", tables.toString());
        assertEquals(4, solnorex.getRelations().size());

        DbTable reservation = solnorex.getTable("RESERVATION");
        // The indexes follow the table's column order: the id, the registration time, a nullable
        // column, then the flight foreign key.
        Column id = (Column) reservation.getColumns().get(0);
        Column registration = (Column) reservation.getColumns().get(1);
        Column flightId = (Column) reservation.getColumns().get(3);
        assertEquals("RESERVATION_ID", id.getName());
        assertEquals(Integer.class, id.getJavaClass());
        assertTrue(id.isPrimaryKey() && !id.isForeignKey());
        assertEquals(java.sql.Timestamp.class, registration.getJavaClass());
        assertFalse(registration.isNullable() || registration.isPrimaryKey() || registration.isForeignKey());
        assertTrue(flightId.isForeignKey() && !flightId.isPrimaryKey());
        assertTrue(((Column) reservation.getColumns().get(2)).isNullable());

        // one to many
        Relation flightReservation = solnorex.getRelation("FLIGHT-RESERVATION");
        assertSame(solnorex.getTable("FLIGHT"), flightReservation.getLeftTable());
        assertSame(reservation, flightReservation.getRightTable());
        // The role held on the FLIGHT side targets RESERVATION and is many-valued, while the
        // reservation's role back to FLIGHT is single-valued.
        RelationshipRole left = flightReservation.getLeftRole();
        assertEquals("reservations", left.getName());
        assertTrue(left.isTargetMany());
        assertSame(reservation, left.getTarget());
        assertSame(flightReservation, left.getRelation());
        assertFalse(flightReservation.getRightRole().isTargetMany());
        // RESERVATION holds single-valued roles toward FLIGHT and PERSON, and they are listed in
        // that order.
        assertEquals("flight person ", names(reservation));
        // a key that is only part of the primary key
        assertTrue(solnorex.getRelation("FLIGHT-FLIGHT_LEG").getLeftRole().isTargetMany());

        // one to one: the foreign key is the whole primary key
        Relation oneToOne = solnorex.getRelation("PERSON-FREQUENT_FLYER");
        assertFalse(oneToOne.getLeftRole().isTargetMany());
        assertFalse(oneToOne.getRightRole().isTargetMany());
        assertEquals("frequentFlyer reservations ", names(solnorex.getTable("PERSON")));
        assertEquals("person ", names(solnorex.getTable("FREQUENT_FLYER")));
    }

    @Test
    public void defaultsAreKeptPerDatabase() throws Exception {
        Relation oneToOne = solnorex.getRelation("PERSON-FREQUENT_FLYER");
        Relation oneToMany = solnorex.getRelation("FLIGHT-RESERVATION");
        DbTable flight = solnorex.getTable("FLIGHT");
        Entity20Table leg = (Entity20Table) solnorex.getPlugin("cmp20").getTable("FLIGHT_LEG");
        assertFalse(oneToOne.getLeftRole().isEnabled());
        assertTrue(oneToOne.getRightRole().isEnabled());
        assertTrue(oneToMany.getLeftRole().isEnabled() && oneToMany.getRightRole().isEnabled());
        assertTrue(flight.isGenerate() && oneToMany.isBothTablesGenerate());
        // A null position means no position has been saved for this table yet.
        assertNull(flight.getPosition());
        assertEquals("FlightLeg", leg.getBeanName());
        assertTrue(leg.getLocal().getValue());
        assertFalse(leg.getRemote().getValue() || leg.getSequence().getValue() || leg.getAbstract().getValue());
        assertEquals("", leg.getExtentTableName());

        flight.setGenerate(false);
        flight.setPosition(40, 50);
        oneToOne.getLeftRole().setEnabled(true);
        oneToMany.getRightRole().setEnabled(false);
        leg.setBeanName("Leg");
        leg.getLocal().setValue(false);
        leg.getRemote().setValue(true);
        leg.getSequence().setValue(true);
        leg.getAbstract().setValue(true);
        leg.setGeneratePkClass(false);
        leg.setIntegriteTable("legNo");
        leg.setExtentTableName("FLIGHT");

        // A second Solnorex on the same connection and schema, with no destination, must read back
        // every change above from preferences, so each setter has to store its value as soon as it
        // is called.
        Solnorex again = new Solnorex(conn, "PUBLIC", null, "airline");
        flight = again.getTable("FLIGHT");
        leg = (Entity20Table) again.getPlugin("cmp20").getTable("FLIGHT_LEG");
        assertFalse(flight.isGenerate() || again.getRelation("FLIGHT-RESERVATION").isBothTablesGenerate());
        assertEquals(new java.awt.Point(40, 50), flight.getPosition());
        assertTrue(again.getRelation("PERSON-FREQUENT_FLYER").getLeftRole().isEnabled());
        assertFalse(again.getRelation("FLIGHT-RESERVATION").getRightRole().isEnabled());
        assertEquals("Leg", leg.getBeanName());
        assertFalse(leg.getLocal().getValue());
        assertTrue(leg.getRemote().getValue() && leg.getSequence().getValue() && leg.getAbstract().getValue());
        // With key class generation turned off, FLIGHT_LEG, whose key has no single column type,
        // is left with no key class name at all.
        assertNull(leg.getPkClassName());
        assertEquals("legNo", leg.getIntegriteTable());
        assertEquals("FLIGHT", leg.getExtentTableName());

        // another schema is another node
        assertTrue(new Solnorex(conn, null, null, "airline").getTable("FLIGHT").isGenerate());
    }

    @Test
    public void writeSourceReportsAMissingOrUnwritableDestination() throws Exception {
        JLabel status = new JLabel();
        try {
            // A null destination fails before anything is written, and the message says no
            // destination directory was given.
            new Solnorex(conn, "PUBLIC", null, "airline").writeSource(null, status);
            fail();
        } catch (SolnorexException e) {
            assertEquals("Aucun répertoire de destination n'est donné.", e.getMessage());
        }
        // The parent is a plain file, so the beans directory beneath it cannot be created.
        File dest = new File(tmp.newFile("plain"), "beans");
        try {
            new Solnorex(conn, "PUBLIC", dest, "airline").writeSource(null, status);
            fail();
        } catch (SolnorexException e) {
            assertEquals("Le répertoire " + dest + " ne peut être créé.", e.getMessage());
        }
        // Neither failure writes to the status label or leaves the directory behind.
        assertEquals("", status.getText());
        assertFalse(dest.exists());
    }
}
