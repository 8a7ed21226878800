/*
 * A check box bound to a BooleanNode: it shows the node's value and writes the user's clicks
 * into it. With no node bound, clicks change only the box.
 */
package solnorex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import solnorex.BooleanNode;

public class BooleanNodeCheckBox extends JCheckBox {

    private BooleanNode _node;

    public BooleanNodeCheckBox(String text, BooleanNode node) {
        super(text);
        setBooleanNode(node);
        // Action events come from user clicks only, not from setSelected.
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (_node != null)
                    _node.setValue(isSelected());
            }
        });
    }

    public void setBooleanNode(BooleanNode node) {
        _node = node;
        setSelected(node != null && node.getValue());
    }
}
