/*
 * Forwards action events from the extends combo box to the panel's extentTable_actionPerformed;
 * its only state is a reference to that panel.
 */
package solnorex.plugins.entitybean.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JEntityTableSettingsPanel_extentTable_actionAdapter implements ActionListener 
{
  JEntityTableSettingsPanel adaptee;

  JEntityTableSettingsPanel_extentTable_actionAdapter(JEntityTableSettingsPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.extentTable_actionPerformed(e);
  }
}
