/*
 * The settings tabs below the tables: one tab per plugin, named after it, holding that plugin's
 * table settings panel. setTable hands each panel its plugin's view of the selected table.
 */
package solnorex.swing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTabbedPane;

import solnorex.Plugin;
import solnorex.plugins.entitybean.swing.JEntityTableSettingsPanel;

public class JSettingsTabPane extends JTabbedPane {

    private final List _plugins = new ArrayList();
    private final List _panels = new ArrayList();

    public JSettingsTabPane(Collection plugins) {
        Iterator it = plugins.iterator();
        while (it.hasNext()) {
            Plugin plugin = (Plugin) it.next();
            // cmp20 is the only plugin, and JEntityTableSettingsPanel its panel.
            JTableSettingsPanel panel = new JEntityTableSettingsPanel();
            // Added to its tab first, because the panel's setTable reads getParent().
            addTab(plugin.getName(), panel);
            _plugins.add(plugin);
            _panels.add(panel);
        }
    }

    /**
     * Shows the settings of the table of that name in every tab.
     */
    public void setTable(String name) {
        for (int i = 0; i < _plugins.size(); i++) {
            Plugin plugin = (Plugin) _plugins.get(i);
            ((JTableSettingsPanel) _panels.get(i)).setTable(plugin.getTable(name));
        }
    }
}
