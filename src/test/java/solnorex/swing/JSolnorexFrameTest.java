package solnorex.swing;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StringWriter;
import java.sql.DriverManager;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Before;
import org.junit.Test;

import solnorex.Relation;
import solnorex.Solnorex;
import solnorex.SolnorexTask;
import solnorex.plugins.entitybean.Entity20Table;

/** The ten jobs, through JSolnorexFrame on the sample database. */
public class JSolnorexFrameTest extends FrameFixture {

    @Before
    public void open() throws Exception {
        open(String.format(SAMPLE, "frame"));
    }

    /** Clicks the check list's row, then the Close button below it */
    static void toggle(String title, int row) {
        onDialog(title, d -> {
            JList list = find(d, JList.class);
            Rectangle cell = list.getCellBounds(row, row);
            mouse(list, MouseEvent.MOUSE_CLICKED, cell.x + 5, cell.y + 5);
            clickClose(d);
        });
    }

    Entity20Table cmp20(Solnorex s, String table) {
        return (Entity20Table) s.getPlugin("cmp20").getTable(table);
    }

    @Test
    public void startShowsTheTablesTheCmp20TabAndTheMenus() {
        assertEquals(Arrays.asList("FLIGHT", "PASSENGER", "PERSON", "RESERVATION"), names());
        assertTrue(panel("FLIGHT").isShowing());
        assertEquals("cmp20", find(frame, JTabbedPane.class).getTitleAt(0));
        assertEquals("Fichier Vue Aide", frame.getJMenuBar().getMenu(0).getText() + " "
            + frame.getJMenuBar().getMenu(1).getText() + " " + frame.getJMenuBar().getMenu(2).getText());
    }

    @Test
    public void selectingShowsTheTableAndDraggingMovesIt() {
        select("PASSENGER");
        JPanel lower = (JPanel) find(frame, JSplitPane.class).getBottomComponent();
        assertEquals("PASSENGER", ((JLabel) lower.getComponent(0)).getText());
        assertEquals("Passenger", ((JTextField) setting(1)).getText());
        Point at = panel("PASSENGER").getLocation();
        mouse(panel("PASSENGER"), MouseEvent.MOUSE_DRAGGED, 105, 55);
        assertEquals(new Point(at.x + 100, at.y + 50), panel("PASSENGER").getLocation());
    }

    @Test
    public void editedSettingsChangeTheTableAndOutliveARestart() throws Exception {
        select("PASSENGER");
        ((JTextField) setting(1)).setText("Traveller");
        ((JCheckBox) ((JPanel) setting(5)).getComponent(1)).doClick();
        ((JComboBox) setting(7)).setSelectedItem("PERSON");
        ((JCheckBox) setting(11)).doClick();
        select("FLIGHT");
        ((JComboBox) setting(9)).setSelectedItem("name");

        Solnorex restarted = new Solnorex(conn, "PUBLIC", tmp.getRoot(), "airline.beans");
        Entity20Table passenger = cmp20(restarted, "PASSENGER");
        assertEquals("Traveller", passenger.getBeanName());
        assertTrue(passenger.getRemote().getValue());
        assertEquals("PERSON", passenger.getExtentTableName());
        assertTrue(passenger.getSequence().getValue());
        assertEquals("name", cmp20(restarted, "FLIGHT").getIntegriteTable());
    }

    @Test
    public void tablesDialogRemovesAndBringsBackATable() throws Exception {
        toggle("Select tables ...", 3);
        click(frame.jMenuTables);
        assertEquals(Arrays.asList("FLIGHT", "PASSENGER", "PERSON"), names());
        toggle("Select tables ...", 3);
        click(frame.jMenuTables);
        assertEquals(Arrays.asList("FLIGHT", "PASSENGER", "PERSON", "RESERVATION"), names());
    }

    @Test
    public void relationsDialogDisablesBothRoles() throws Exception {
        toggle("Select relations ...", 0);
        click(frame.jMenuRelations);
        Relation relation = solnorex.getRelation("FLIGHT-RESERVATION");
        assertFalse(relation.getLeftRole().isEnabled());
        assertFalse(relation.getRightRole().isEnabled());
    }

    @Test
    public void generateWritesTheBeansOrShowsTheError() throws Exception {
        frame.jMenuGenerer.doClick();
        assertTrue(new File(tmp.getRoot(), "PassengerBean.java").isFile());
        assertTrue(statusBar().getText().startsWith("4 "));

        File unwritable = new File(tmp.newFile(), "beans");
        JSolnorexFrame other = new JSolnorexFrame(new Solnorex(conn, "PUBLIC", unwritable, "b"), "Solnorex");
        String[] message = new String[1];
        onDialog("Message", dismiss(message));
        click(other.jMenuGenerer);
        other.dispose();
        assertTrue(message[0], message[0].contains(unwritable.getPath()));
    }

    @Test
    public void clientLogsTheSelectedTablesRelations() {
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Category.getInstance(JSolnorexFrame.class.getName()).addAppender(appender);
        frame.jMenuClient.doClick();
        assertFalse(log.toString().contains("table"));
        select("FLIGHT");
        frame.jMenuClient.doClick();
        assertTrue(log.toString().contains("table composée"));
        assertFalse(log.toString().contains("table simple"));
        select("RESERVATION");
        frame.jMenuClient.doClick();
        Category.getInstance(JSolnorexFrame.class.getName()).removeAppender(appender);
        assertTrue(log.toString().contains("table simple"));
    }

    @Test
    public void organiserPutsRelatedTablesInARowAndIsolatedOnesRight() {
        Relation relation = solnorex.getRelation("FLIGHT-RESERVATION");
        relation.getLeftRole().setEnabled(false);
        relation.getRightRole().setEnabled(false);
        frame.jMenuViewBeautify.doClick();
        int x = 10;
        for (String name : new String[] {"PASSENGER", "PERSON", "RESERVATION"}) {
            assertEquals(name, new Point(x, 10), panel(name).getLocation());
            x += panel(name).getWidth() + 10;
        }
        assertEquals(new Point(x + 10, 10), panel("FLIGHT").getLocation());
    }

    @Test
    public void aboutNamesTheProgram() throws Exception {
        String[] message = new String[1];
        onDialog("A propos", dismiss(message));
        click(frame.jMenuHelpAbout);
        assertTrue(message[0].startsWith("Solnorex"));
    }

    @Test
    public void quitSavesPositionsAndEndsTheTask() throws Exception {
        frame.dispose();
        SolnorexTask task = new SolnorexTask();
        task.setDriver("org.h2.Driver");
        task.setUrl(String.format(SAMPLE, "task"));
        task.setUser("sa");
        task.setPassword("");
        task.setSchema("PUBLIC");
        JDatabasePanel old = JSolnorexFrame.getDatabasePanel();
        Thread run = new Thread(task::execute);
        run.start();
        while (run.isAlive() && (JSolnorexFrame.getDatabasePanel() == old
                                 || JSolnorexFrame.getDatabasePanel().getComponentCount() < 4))
            Thread.sleep(100);
        JSolnorexFrame started = (JSolnorexFrame) SwingUtilities.getWindowAncestor(JSolnorexFrame.getDatabasePanel());
        try {
            assertEquals("Solnorex", started.getTitle());
            JSolnorexFrame.getDatabasePanel().getComponent(0).setLocation(300, 200);
            System.exit(3);
            fail();
        } catch (JSolnorexFrame.ExitException e) {
            assertEquals(3, e.getStatus());
        } finally {
            started.jMenuFileExit.doClick();
        }
        run.join(10000);
        assertFalse(run.isAlive());
        assertNull(System.getSecurityManager());

        conn.close();
        conn = DriverManager.getConnection(String.format(SAMPLE, "task"), "sa", "");
        frame = new JSolnorexFrame(new Solnorex(conn, "PUBLIC", null, null), "Solnorex");
        frame.setVisible(true);
        assertEquals(new Point(300, 200), panel("FLIGHT").getLocation());
    }
}
