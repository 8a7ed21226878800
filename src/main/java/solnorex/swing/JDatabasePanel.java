/*
 * The upper pane of the frame: a JTablePanel for each table chosen for generation, placed at its
 * DbTable's kept position, or in default rows when none is kept, and sized to hold them all.
 * Pressing a table selects it: the header label shows its name and the settings tabs its
 * settings. A table can be dragged; setPrefs keeps every panel's position in its DbTable.
 */
package solnorex.swing;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

import solnorex.DbTable;
import solnorex.Solnorex;

public class JDatabasePanel extends JPanel {

    private final JSettingsTabPane _settingsTabs;
    private final JLabel _header;
    private final List _tablePanels = new ArrayList();
    private JTablePanel _selected;

    /** Where the mouse took hold of the dragged panel, in its coordinates */
    private Point _grip;

    private final MouseInputAdapter _mouse = new MouseInputAdapter() {
        public void mousePressed(MouseEvent e) {
            select((JTablePanel) e.getComponent());
            _grip = e.getPoint();
        }

        public void mouseDragged(MouseEvent e) {
            JTablePanel panel = (JTablePanel) e.getComponent();
            panel.setLocation(Math.max(0, panel.getX() + e.getX() - _grip.x),
                              Math.max(0, panel.getY() + e.getY() - _grip.y));
            resize();
        }
    };

    public JDatabasePanel(JSettingsTabPane settingsTabs, JLabel header) {
        super(null);
        _settingsTabs = settingsTabs;
        _header = header;
    }

    /**
     * Rebuilds the panels from the tables chosen for generation, keeping the selection when its
     * table is still shown.
     */
    public void reset(Solnorex solnorex) {
        DbTable selected = (_selected == null) ? null : _selected.getTable();
        _selected = null;
        removeAll();
        _tablePanels.clear();
        // The default places panels in rows from the top left, a row ending past 1000 pixels.
        int x = 10;
        int y = 10;
        int h = 0;
        Iterator it = solnorex.getTables().iterator();
        while (it.hasNext()) {
            DbTable table = (DbTable) it.next();
            if (!table.isGenerate())
                continue;
            JTablePanel panel = new JTablePanel(table);
            Point position = table.getPosition();
            if (position == null) {
                position = new Point(x, y);
                h = Math.max(h, panel.getHeight());
                x += panel.getWidth() + 10;
                if (x > 1000) {
                    x = 10;
                    y += h + 10;
                    h = 0;
                }
            }
            panel.setLocation(position);
            panel.addMouseListener(_mouse);
            panel.addMouseMotionListener(_mouse);
            add(panel);
            _tablePanels.add(panel);
            if (table == selected)
                select(panel);
        }
        if (_selected == null)
            _header.setText("");
        resize();
        repaint();
    }

    /**
     * Keeps every panel's position in its table.
     */
    public void setPrefs() {
        Iterator it = _tablePanels.iterator();
        while (it.hasNext()) {
            JTablePanel panel = (JTablePanel) it.next();
            panel.getTable().setPosition(panel.getX(), panel.getY());
        }
    }

    public JTablePanel getSelectedTablePanel() {
        return _selected;
    }

    public Collection get_tablePanels() {
        return _tablePanels;
    }

    private void select(JTablePanel panel) {
        if (_selected != null)
            _selected.setSelected(false);
        _selected = panel;
        panel.setSelected(true);
        _header.setText(panel.getTable().getName());
        _settingsTabs.setTable(panel.getTable().getName());
    }

    /** Sized to hold every panel, so the scroll pane can reach them, with room to drag */
    private void resize() {
        int width = 800;
        int height = 300;
        Iterator it = _tablePanels.iterator();
        while (it.hasNext()) {
            JTablePanel panel = (JTablePanel) it.next();
            width = Math.max(width, panel.getX() + panel.getWidth() + 10);
            height = Math.max(height, panel.getY() + panel.getHeight() + 10);
        }
        setPreferredSize(new Dimension(width, height));
        revalidate();
    }
}
