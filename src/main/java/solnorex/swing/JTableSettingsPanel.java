/*
 * Base of the plugins' table settings panels, which JSettingsTabPane puts in its tabs and hands
 * the selected table.
 */
package solnorex.swing;

import javax.swing.JPanel;

import solnorex.Table;

public abstract class JTableSettingsPanel extends JPanel {

    /**
     * Shows the settings of the given table, which is the plugin's own view of it.
     */
    public abstract void setTable(Table table);
}
