/*
 * Shows a dialog, made modal by JSolnorexFrame, listing every Solnorex table as a check list, an
 * item checked when its table is chosen for generation. Clicking toggles it. Nothing is written
 * while the user clicks: the Close button applies the items whose state changed through
 * DbTable.setGenerate, and then disposes the dialog.
 */
package solnorex.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import solnorex.DbTable;
import solnorex.Solnorex;

/**
 * The constructor only fills the content pane; it does not pack, size or show the dialog, so the
 * caller must do that after construction.
 */
public class JSolnorexFrameTables extends JDialog {

    public JSolnorexFrameTables(Solnorex solnorex) {
        // getTables is sorted by name already.
        Collection tables = solnorex.getTables();
        // The array is sized from tables.size() before the loop, so slot i holds the i-th table in
        // getTables order and the list rows follow that same order.
        CheckableItem[] items = new CheckableItem[tables.size()];
        Iterator it = tables.iterator();
        for (int i = 0; it.hasNext(); i++) {
            items[i] = new CheckableItem((DbTable) it.next());
        }
        // A JList built on an array has a fixed model, so no item is ever added or removed; only
        // the isSelected flags of the items change.
        final JList list = new JList(items);
        list.setCellRenderer(new CheckListRenderer());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Toggling happens in mouseClicked, not through list selection, so clicking an already
        // selected row still flips its box, and moving the selection with the keyboard changes
        // nothing.
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // locationToIndex returns the nearest row, so a click below the last item toggles
                // that last item.
                int index = list.locationToIndex(e.getPoint());
                // An empty list gives -1.
                if (index < 0)
                    return;
                CheckableItem item = (CheckableItem) list.getModel().getElementAt(index);
                // Only the pending flag changes here; the table keeps its old generate state until
                // Close.
                item.isSelected = !item.isSelected;
                // Repainting just this cell is enough, because the renderer reads the item's flag
                // each time the cell is painted.
                list.repaint(list.getCellBounds(index, index));
            }
        });
        JScrollPane sp = new JScrollPane(list);

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ListModel model = list.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    CheckableItem item = (CheckableItem) model.getElementAt(i);
                    // Comparing with isGenerate means setGenerate is called only for tables whose
                    // state changed. This listener is the only code here that writes the flags
                    // back, so closing the dialog any other way applies nothing.
                    if (item.isSelected != item.table.isGenerate())
                        item.table.setGenerate(item.isSelected);
                }
                dispose();
            }
        });
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.add(closeButton);
        // The list sits in NORTH at its preferred height, and the button panel sits in SOUTH below
        // it.
        getContentPane().add(sp, BorderLayout.NORTH);
        getContentPane().add(panel, BorderLayout.SOUTH);
    }

    /////////////////////////////////////////////////////

    static class CheckableItem {
        final DbTable table;
        /**
         * Starts from isGenerate and holds the user's pending choice, which the Close button later
         * writes back through table.
         */
        boolean isSelected;

        CheckableItem(DbTable table) {
            this.table = table;
            isSelected = table.isGenerate();
        }
    }

    /**
     * One JCheckBox instance renders every cell with its item's name and state.
     */
    static class CheckListRenderer extends JCheckBox implements ListCellRenderer {

        CheckListRenderer() {
            // The colors are read once from the look and feel's list keys. Because
            // getListCellRendererComponent ignores its isSelected and hasFocus arguments, a
            // selected row is drawn like any other.
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean hasFocus) {
            setEnabled(list.isEnabled());
            // The isSelected parameter is the JList's selection; the box instead shows the item's
            // pending flag.
            setSelected(((CheckableItem) value).isSelected);
            setFont(list.getFont());
            setText(((CheckableItem) value).table.getName());
            return this;
        }
    }
}
