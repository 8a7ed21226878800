/*
 * Checks the window's rules on the sample airline database: which tables the Extends box offers,
 * when ticking Abstract warns, that a relation carrying an extends cannot be unchecked, that
 * clicking an empty check list does nothing, and how the organiser wraps rows. Settings are driven
 * through the cmp20 panel's components by index. Modal dialogs are answered by fixture timers,
 * which note the dialog's message and close it.
 */
package solnorex.swing;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import solnorex.Relation;

/** The window's rules that the jobs rest on. */
public class JSolnorexFrameRulesTest extends FrameFixture {

    /**
     * Lists the Extends combo box's entries, each in brackets, so an empty first entry shows as []
     * and an empty model gives an empty string.
     */
    String candidates() {
        ListModel model = ((JComboBox) setting(7)).getModel();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < model.getSize(); i++)
            sb.append('[').append(model.getElementAt(i)).append(']');
        return sb.toString();
    }

    /**
     * Enabling PERSON's role toward PASSENGER makes their one-to-one relation bidirectional, which
     * changes both the Extends choices and the Abstract warning.
     */
    void enablePersonToPassenger() {
        solnorex.getRelation("PERSON-PASSENGER").getLeftRole().setEnabled(true);
    }

    /** Ticks Abstract as a user would, and gives the warning shown, or null */
    String tickAbstract() throws Exception {
        JCheckBox box = (JCheckBox) setting(13);
        String[] message = new String[1];
        Timer timer = onDialog("Erreur classe abstraite", dismiss(message));
        // doClick flips the box, then the mouse click is sent on the event thread, so any modal
        // warning it raises opens and is dismissed there before invokeAndWait returns.
        box.doClick();
        SwingUtilities.invokeAndWait(() -> mouse(box, MouseEvent.MOUSE_CLICKED, 2, 2));
        // Stopping the timer keeps it from catching a later dialog when no warning appeared.
        timer.stop();
        return message[0];
    }

    @Test
    public void extendsOffersOnlyAUnidirectionalOneToOne() throws Exception {
        open(String.format(SAMPLE, "rules"));
        select("PASSENGER");
        // PASSENGER may extend PERSON, and the empty first entry means no extends.
        assertEquals("[][PERSON]", candidates());
        assertTrue(statusBar().getText().contains("héritage possible de PASSENGER vers PERSON"));
        select("PERSON");
        assertEquals("", candidates());
        enablePersonToPassenger();
        select("PASSENGER");
        assertEquals("", candidates());
        assertTrue(statusBar().getText().contains("non bi-directionnelle"));
    }

    @Test
    public void abstractWarnsWhenNothingCanExtendTheTable() throws Exception {
        open(String.format(SAMPLE, "rules"));
        select("FLIGHT");
        // Nothing can extend FLIGHT, so ticking Abstract warns and names the table.
        assertTrue(tickAbstract().contains("FLIGHT"));
        select("PERSON");
        assertNull(tickAbstract());
        // Each call clicks again, so this unticks PERSON's box before the rule changes.
        tickAbstract(); // unticked again
        enablePersonToPassenger();
        // Once the relation with PASSENGER is bidirectional, nothing can extend PERSON, so ticking
        // Abstract now warns.
        assertNotNull(tickAbstract());
        select("FLIGHT");
        tickAbstract(); // unticked again
        solnorex.getRelation("FLIGHT-RESERVATION").getLeftRole().setEnabled(false);
        assertTrue(tickAbstract().contains("FLIGHT"));
    }

    @Test
    public void aRelationCarryingAnExtendsCannotBeUnchecked() throws Exception {
        open(String.format(SAMPLE, "rules"));
        select("PASSENGER");
        ((JComboBox) setting(7)).setSelectedItem("PERSON");
        String[] message = new String[1];
        // The error timer is armed before the menu opens, because click blocks until every dialog
        // it opens has closed.
        onDialog("Erreur", dismiss(message));
        // Unticking PERSON-PASSENGER in the relations list must be refused while PASSENGER extends
        // PERSON.
        JSolnorexFrameTest.toggle("Select relations ...", 1);
        click(frame.jMenuRelations);
        assertTrue(message[0].contains("'PERSON-PASSENGER'"));
        // The refused uncheck leaves the relation's role enabled.
        assertTrue(solnorex.getRelation("PERSON-PASSENGER").getRightRole().isEnabled());
    }

    @Test
    public void clickingAnEmptyCheckListIsIgnored() throws Exception {
        // A database with no tables gives both check lists no rows, so the click lands on no cell.
        open("jdbc:h2:mem:empty");
        RuntimeException[] thrown = new RuntimeException[1];
        Consumer<JDialog> clickTheList = d -> {
            try {
                mouse(find(d, JList.class), MouseEvent.MOUSE_CLICKED, 5, 5);
            } catch (RuntimeException e) {
                // Any runtime error from the click is kept and asserted afterwards, because an
                // exception thrown on the event thread would not fail the test.
                thrown[0] = e;
            }
            clickClose(d);
        };
        onDialog("Select relations ...", clickTheList);
        click(frame.jMenuRelations);
        onDialog("Select tables ...", clickTheList);
        click(frame.jMenuTables);
        assertNull(thrown[0]);
    }

    @Test
    public void organiserWrapsRowsPast1000Pixels() throws Exception {
        String url = "jdbc:h2:mem:wrap";
        // The schema is built on a separate connection before open; the named in-memory database
        // lives while that connection is open, and it is closed only after the frame has read the
        // schema.
        Statement st = DriverManager.getConnection(url, "sa", "").createStatement();
        st.execute("CREATE TABLE HUB (ID INT PRIMARY KEY)");
        // Twelve tables, T10 to T21, each reference HUB, so all thirteen form one related group
        // large enough to wrap, while Z_ALONE has no relation.
        for (int i = 10; i < 22; i++)
            st.execute("CREATE TABLE T" + i + " (ID INT PRIMARY KEY, HUB_ID INT REFERENCES HUB)");
        st.execute("CREATE TABLE Z_ALONE (ID INT PRIMARY KEY)");
        open(url);
        frame.jMenuViewBeautify.doClick();
        st.getConnection().close();

        // Replays the expected layout, with panels placed left to right and 10-pixel gaps; once x
        // passes 1000 the next panel starts a new row below the tallest panel so far, so a panel
        // ending at x 1020 sends the next one to x 10.
        int x = 10, y = 10, h = 0, xMax = 0;
        for (Object o : JSolnorexFrame.getDatabasePanel().get_tablePanels()) {
            JTablePanel p = (JTablePanel) o;
            if (p.getTable().getName().equals("Z_ALONE"))
                continue;
            assertEquals(p.getTable().getName(), new Point(x, y), p.getLocation());
            h = Math.max(h, p.getHeight());
            x += p.getWidth() + 10;
            xMax = Math.max(x, xMax);
            if (x > 1000) {
                x = 10;
                y += h + 10;
                h = 0;
            }
        }
        // At least one wrap happened.
        assertTrue(y > 10);
        // xMax already includes the gap after the widest row, so the isolated table sits one more
        // gap to its right, at the top.
        assertEquals(new Point(xMax + 10, 10), panel("Z_ALONE").getLocation());
    }
}
