package solnorex.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import solnorex.Solnorex;
import solnorex.plugins.entitybean.swing.JEntityTableSettingsPanel;

/** A JSolnorexFrame shown on an in-memory H2 database, with helpers to drive it like a user. */
abstract class FrameFixture {

    static final String SAMPLE = "jdbc:h2:mem:%s;INIT=RUNSCRIPT FROM 'src/main/sql/airline.sql'";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Connection conn;
    Solnorex solnorex;
    JSolnorexFrame frame;

    /** Opens the frame on a fresh database and fresh settings */
    void open(String url) throws Exception {
        Preferences.userNodeForPackage(Solnorex.class).removeNode();
        conn = DriverManager.getConnection(url, "sa", "");
        solnorex = new Solnorex(conn, "PUBLIC", tmp.getRoot(), "airline.beans");
        frame = new JSolnorexFrame(solnorex, "Solnorex");
        frame.setVisible(true);
    }

    @After
    public void close() throws Exception {
        frame.dispose();
        conn.close();
    }

    List names() {
        List names = new ArrayList();
        for (Object p : JSolnorexFrame.getDatabasePanel().get_tablePanels())
            names.add(((JTablePanel) p).getTable().getName());
        return names;
    }

    JTablePanel panel(String name) {
        return (JTablePanel) JSolnorexFrame.getDatabasePanel().get_tablePanels().toArray()[names().indexOf(name)];
    }

    /** Clicks on the event thread, so the modal dialogs it opens nest there in order */
    static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }

    static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    void select(String table) {
        mouse(panel(table), MouseEvent.MOUSE_PRESSED, 5, 5);
    }

    /** The cmp20 panel's component at that index: 1 bean name, 5 Local/Remote, 7 Extends, 9 Intégrité, 11 Sequence, 13 Abstract */
    Component setting(int index) {
        return find(frame, JEntityTableSettingsPanel.class).getComponent(index);
    }

    JLabel statusBar() {
        return (JLabel) frame.getContentPane().getComponent(1);
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Once a dialog of that title shows, runs the action on it from the event thread */
    static Timer onDialog(String title, Consumer<JDialog> action) {
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    timer.stop();
                    action.accept((JDialog) w);
                    return;
                }
        });
        timer.start();
        return timer;
    }

    /** Clicks the Close button below a check list dialog's list */
    static void clickClose(JDialog d) {
        ((JButton) ((Container) d.getContentPane().getComponent(1)).getComponent(0)).doClick();
    }

    /** Notes an option pane's message in the array and closes it */
    static Consumer<JDialog> dismiss(String[] message) {
        return d -> {
            message[0] = String.valueOf(find(d, JOptionPane.class).getMessage());
            d.dispose();
        };
    }
}
