/*
 * Drives the cmp20 entity bean plugin on the airline schema: first its per-table rules for key
 * classes, mandatory columns and the extends table, then the bean sources it writes into a
 * temporary folder. setUp clears stored preferences and loads the schema into a fresh in-memory
 * database, so each test starts from default settings. generate runs a whole writeSource pass,
 * checks the status text and reads one written file back as UTF-8. Any settings changed before
 * generate shape the generated text.
 */
package solnorex.plugins.entitybean;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solnorex.Plugin;
import solnorex.Solnorex;

public class Entity20PluginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Connection conn;
    private Solnorex solnorex;
    private Plugin plugin;

    @Before
    public void setUp() throws Exception {
        Preferences.userNodeForPackage(Solnorex.class).removeNode();
        conn = DriverManager.getConnection("jdbc:h2:mem:entity20test");
        conn.createStatement().execute("RUNSCRIPT FROM 'classpath:solnorex/airline.sql'");
        solnorex = new Solnorex(conn, "PUBLIC", tmp.getRoot(), "airline");
        plugin = solnorex.getPlugin("cmp20");
    }

    @After
    public void tearDown() throws Exception {
        conn.close();
    }

    private Entity20Table table(String name) {
        return (Entity20Table) plugin.getTable(name);
    }

    private String generate(String file) throws Exception {
        JLabel status = new JLabel();
        // Each call writes every generating table again into the temporary root, so a test can
        // call generate twice and read a different file each time.
        solnorex.writeSource(null, status);
        // The status text ends with a phrase saying that some number of files were written to the
        // destination path; only this ending is checked here.
        assertTrue(status.getText().endsWith(" fichier(s) écrit(s) dans " + tmp.getRoot().getPath()));
        return new String(Files.readAllBytes(new File(tmp.getRoot(), file).toPath()), "UTF-8");
    }

    @Test
    public void tableRules() {
        Entity20Table flight = table("FLIGHT");
        Entity20Table leg = table("FLIGHT_LEG");
        // A single-column key maps to that column's type, so FLIGHT uses Integer unless a key
        // class is forced, while FLIGHT_LEG's key has no single type and so gets the generated
        // FlightLegPK in the airline package.
        assertEquals("java.lang.Integer", flight.getSimplePkClassName());
        assertNull(leg.getSimplePkClassName());
        assertEquals("airline.FlightPK", flight.getGeneratedPkClassName());
        assertEquals("java.lang.Integer", flight.getPkClassName());
        assertEquals("airline.FlightLegPK", leg.getPkClassName());
        // Forcing key class generation switches FLIGHT from its column type to the generated
        // class.
        flight.setGeneratePkClass(true);
        assertEquals("airline.FlightPK", flight.getPkClassName());

        // Of RESERVATION's columns, only registrationUtc counts as mandatory; the key, the foreign
        // keys and the nullable note column are left out.
        Iterator it = table("RESERVATION").getMandatoryBasicColumns().iterator();
        assertEquals("registrationUtc", ((Entity20Column) it.next()).getVariableName());
        assertFalse(it.hasNext());

        Entity20Table flyer = table("FREQUENT_FLYER");
        assertNull(flyer.getExtentTable());
        flyer.setExtentTableName("PERSON");
        assertSame(table("PERSON"), flyer.getExtentTable());
    }

    @Test
    public void generatesOneToManyWithSettings() throws Exception {
        // FLIGHT_LEG is switched off first, so no bean is written for it and FlightBean mentions
        // no FlightLeg.
        solnorex.getTable("FLIGHT_LEG").setGenerate(false);
        Entity20Table reservation = table("RESERVATION");
        reservation.getRemote().setValue(true);
        reservation.getSequence().setValue(true);
        reservation.getAbstract().setValue(true);
        // These RESERVATION settings appear in its bean as the both view type, the abstract value
        // object, the integrity column and the sequence tag.
        reservation.setIntegriteTable("registrationUtc");

        String flight = generate("FlightBean.java");
        // Sorting the listing makes the check independent of the order File.list returns.
        assertEquals("[FlightBean.java, FrequentFlyerBean.java, PersonBean.java, ReservationBean.java]",
            Arrays.toString(new java.util.TreeSet(Arrays.asList(tmp.getRoot().list())).toArray()));
        assertTrue(flight.startsWith("package airline;"));
        assertTrue(flight.contains("@ejb.bean name=\"Flight\" view-type=\"local\""));
        assertTrue(flight.contains("public abstract class FlightBean\n    implements EntityBean"));
        assertTrue(flight.contains("public java.lang.Integer ejbCreate(java.lang.Integer flightId, java.lang.String name, "
            + "java.sql.Timestamp departureUtc, java.sql.Timestamp arrivalUtc)"));
        assertTrue(flight.contains("public void ejbPostCreate(java.lang.Integer flightId, "));
        assertTrue(flight.contains("* cmp: departureUtc java.sql.Timestamp\n     */\n"
            + "    public abstract java.sql.Timestamp getDepartureUtc();\n"
            + "    public abstract void setDepartureUtc(java.sql.Timestamp departureUtc);"));
        assertTrue(flight.contains("public abstract java.util.Collection getReservations();"));
        assertFalse(flight.contains("FlightLeg"));

        String bean = generate("ReservationBean.java");
        assertTrue(bean.contains("@ejb.bean name=\"Reservation\" view-type=\"both\"\n"
            + " * @ejb.pk class=\"java.lang.Integer\"\n * @ejb.value-object abstract=\"true\"\n"
            + " * @ejb.integrity column=\"registrationUtc\"\n * @ejb.sequence\n"));
        // With the sequence tag set, the expected ejbCreate begins at registrationUtc, without the
        // reservation id that FlightBean's create takes first.
        assertTrue(bean.contains("ejbCreate(java.sql.Timestamp registrationUtc, java.lang.String note, "));
        assertTrue(bean.contains("public abstract FlightLocal getFlight();"));
        assertTrue(bean.contains("public abstract void setPerson(PersonLocal person);"));
    }

    @Test
    public void generatesOneToOneWithExtends() throws Exception {
        // FREQUENT_FLYER extends PERSON, and renaming PERSON's bean to Client must carry through
        // to both the superclass name and the related local interface.
        table("FREQUENT_FLYER").setExtentTableName("PERSON");
        table("PERSON").setBeanName("Client");

        String flyer = generate("FrequentFlyerBean.java");
        assertTrue(flyer.contains("public abstract class FrequentFlyerBean\n    extends ClientBean\n"));
        assertTrue(flyer.contains("public abstract ClientLocal getPerson();"));
        String client = generate("ClientBean.java");
        assertTrue(client.contains("implements EntityBean"));
        // The parent bean stays a plain EntityBean and holds no reference to its subclass table.
        assertFalse(client.contains("FrequentFlyer"));
    }
}
