/*
 * Shows a dialog, made modal by JSolnorexFrame, listing every Solnorex relation sorted by name
 * as a check list. An item starts checked when both of its tables are generated and at least one
 * role is enabled. Clicking toggles it, unless the relation links a table to the table it extends
 * in the cmp20 plugin. Nothing is written while the user clicks: the Close button applies only the
 * items whose state changed, enabling or disabling both roles together, and then disposes the
 * dialog.
 */
package solnorex.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import solnorex.Solnorex;
import solnorex.Plugin;
import solnorex.Relation;
import solnorex.plugins.entitybean.Entity20Table;

import org.apache.log4j.Category;

public class JSolnorexFrameRelations extends JDialog {
    
    private static Category _log = Category.getInstance(JSolnorexFrameRelations.class.getName());

    private final Solnorex _solnorex;
        
    public JSolnorexFrameRelations(Solnorex solnorex) {
        // Récupère la liste des noms des relations
        _solnorex = solnorex;
        // Kept as a local so the Close listener can dispose the dialog.
        JSolnorexFrameRelations ft = this;
        
        Iterator it = solnorex.getRelations().iterator();
        // All three arrays are sized by the relation count before sorting.
        String[] strs = new String[solnorex.getRelations().size()];
        Relation[] rel = new Relation[solnorex.getRelations().size()];
        boolean[] b = new boolean[solnorex.getRelations().size()];

        // Sort the relations by name
        SortedMap map = new TreeMap();
        while (it.hasNext()) {
            Relation r = (Relation)it.next();
            map.put(r.getName(), "");
        }
        int i = 0;
        it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String sRel = (String)entry.getKey();
            try {
            // Each sorted name is looked up again to get its Relation, and i only advances when
            // the lookup succeeds.
            Relation r = solnorex.getRelation(sRel);
            b[i] = r.isBothTablesGenerate() && (r.getLeftRole().isEnabled() || r.getRightRole().isEnabled());
            strs[i] = r.getName();
            rel[i] = r;
            i++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
        map.clear();
        map = null;
        final JList list = new JList(createData(rel));
        list.setCellRenderer(new CheckListRenderer(this));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBorder(new EmptyBorder(0, 4, 0, 0));
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // For a non-empty list, locationToIndex returns the nearest cell, so a click below
                // the last row acts on the last item; an empty list gives -1 and the click is ignored.
                int index = list.locationToIndex(e.getPoint());
                if (index < 0) return;
                CheckableItem item = (CheckableItem) list.getModel().getElementAt(index);
                // Relations tied to inheritance cannot be toggled here; the message names the
                // extended table taken from strHeritage.
                if (item.bHeritage) {
                    JOptionPane.showMessageDialog (null, 
                            "Une relation d'héritage est positionnée.\n " +
                            "Pour annuler la relation '" + item.getStr() + "', vous devez au préalable enlever la relation d'héritage '" + item.strHeritage  + "'",
                               "Erreur",
                               JOptionPane.ERROR_MESSAGE);
                    return;
                }
                item.setSelected( ! item.isSelected());
                // Only the clicked cell is repainted, because the renderer reads the item's state
                // at paint time.
                Rectangle rect = list.getCellBounds(index, index);
                list.repaint(rect);
            }
        });
        JScrollPane sp = new JScrollPane(list);

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ListModel model = list.getModel();
                int n = model.getSize();
                for (int i=0; i<n; i++) {
                    CheckableItem item = (CheckableItem) model.getElementAt(i);
                    // Unchanged items are skipped, so a relation whose two roles differ keeps that
                    // mixed state unless the user toggles it; a toggled item sets both roles to
                    // the same value.
                    if (item.isModified()) {
                       try {
                        Relation rel = _solnorex.getRelation(item.getStr());
                        rel.getLeftRole().setEnabled(item.isSelected());
                        rel.getRightRole().setEnabled(item.isSelected());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                ft.dispose();
            }
        });
        // Two-row grid holding a single button, so the button fills the upper half of the south
        // panel.
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.add(closeButton);
        getContentPane().add(sp, BorderLayout.NORTH);
        getContentPane().add(panel, BorderLayout.SOUTH);

    }

    private CheckableItem[] createData(Relation[] rel) {
       CheckableItem[] items = new CheckableItem[rel.length];
       for (int i=0; i<rel.length; i++) {
           items[i] = new CheckableItem(rel[i]);
       }
       return items;
    }

    /////////////////////////////////////////////////////

    class CheckableItem {
       /**
        * Each item wraps one Relation with its checked state; initialValue records the starting
        * state so isModified can compare against it.
        */
       private Relation rel;
       private boolean isSelected;
       private boolean initialValue;
       boolean bHeritage;
       String strHeritage;
       
       public boolean isModified() {
          return isSelected != initialValue;
       }

       public CheckableItem(Relation rel) {
          this.rel = rel;
          // Unchecked whenever either table is not generated, even if its roles are enabled.
          isSelected = rel.isBothTablesGenerate() && (rel.getLeftRole().isEnabled() || rel.getRightRole().isEnabled());
          initialValue = isSelected;
          // gestion des héritages
          Plugin plugin = _solnorex.getPlugin("cmp20");
          Entity20Table en20l = (Entity20Table)plugin.getTable(rel.getLeftTable().getName());
          Entity20Table en20r = (Entity20Table)plugin.getTable(rel.getRightTable().getName());
          strHeritage = "";
          this.bHeritage = false;
          // When both tables have an empty extent name, no inheritance is involved and the item
          // stays freely toggleable.
          if ("".equals(en20l.getExtentTableName()) && "".equals(en20r.getExtentTableName()))
              return; // pas d'héritage en jeu
          // Inheritance holds when one table's extent name matches the other table's name,
          // ignoring case. Example: a left table Employee with extent name Person and a right
          // table Person give bHeritage true and strHeritage Person.
          this.bHeritage = ((en20l.getExtentTableName()).equalsIgnoreCase(rel.getRightTable().getName()) ||
                  (en20r.getExtentTableName()).equalsIgnoreCase(rel.getLeftTable().getName()));
          if (this.bHeritage) {
              if ((en20l.getExtentTableName()).equalsIgnoreCase(rel.getRightTable().getName()))
                  strHeritage = en20l.getExtentTableName();
              else
                  strHeritage = en20r.getExtentTableName();
          }
          System.out.println(" herit " + this.bHeritage + " " + strHeritage);
       }

       public void setSelected(boolean b) {
          isSelected = b;
       }

       public boolean isSelected() {
          return isSelected;
       }

       /**
        * Called by the renderer on every paint, so each repaint logs and prints the relation.
        */
       public String getStr() {
          _log.debug(" relation " + rel + " " + rel.getName());
          System.out.println(" relation name : " + rel + " " + rel.getName());
          return rel.getName();
       }
    }

    /**
     * One JCheckBox instance renders every cell; each call restyles it for the given item and
     * returns itself.
     */
    static class CheckListRenderer extends JCheckBox implements ListCellRenderer {
        private final JSolnorexFrameRelations owner;
        
        public CheckListRenderer(JSolnorexFrameRelations owner) {
           this.owner = owner;
           setBackground(UIManager.getColor("List.textBackground"));
           setForeground(UIManager.getColor("List.textForeground"));
        }
        
        public Component getListCellRendererComponent(
                                                         JList list,
                                                         Object value,
                                                         int index,
                                                         boolean isSelected,
                                                         boolean hasFocus) {
           // The list's own isSelected and hasFocus arguments are ignored, so the check mark
           // reflects the item's state, not the list selection.
           setEnabled(list.isEnabled());
            setSelected(((CheckableItem) value).isSelected());
           setFont(list.getFont());
            setText(((CheckableItem) value).getStr());
           return this;
        }
     }

}
