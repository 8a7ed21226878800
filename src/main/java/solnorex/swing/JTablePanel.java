/*
 * A small panel for one table: its name on top and its columns below, primary and foreign key
 * columns marked. It is sized to its contents, since JDatabasePanel places it by absolute
 * position and Organiser reads its size.
 */
package solnorex.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import solnorex.Column;
import solnorex.DbTable;

public class JTablePanel extends JPanel {

    private final DbTable _table;

    public JTablePanel(DbTable table) {
        super(new BorderLayout());
        _table = table;
        JLabel name = new JLabel(table.getName(), JLabel.CENTER);
        name.setFont(name.getFont().deriveFont(Font.BOLD));
        add(name, BorderLayout.NORTH);
        JPanel columns = new JPanel(new GridLayout(0, 1));
        columns.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        columns.setOpaque(false);
        Iterator it = table.getColumns().iterator();
        while (it.hasNext()) {
            Column column = (Column) it.next();
            StringBuffer text = new StringBuffer(column.getName());
            if (column.isPrimaryKey())
                text.append(" (PK)");
            if (column.isForeignKey())
                text.append(" (FK)");
            columns.add(new JLabel(text.toString()));
        }
        add(columns, BorderLayout.CENTER);
        setBackground(Color.WHITE);
        setSelected(false);
        setSize(getPreferredSize());
    }

    public DbTable getTable() {
        return _table;
    }

    /**
     * Draws the selected table with a blue border.
     */
    void setSelected(boolean selected) {
        setBorder(BorderFactory.createLineBorder(selected ? Color.BLUE : Color.DARK_GRAY, 2));
    }
}
