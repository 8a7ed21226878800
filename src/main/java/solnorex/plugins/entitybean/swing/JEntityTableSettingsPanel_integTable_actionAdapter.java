/*
 * Forwards action events from the integrity combo box to the panel's integTable_actionPerformed;
 * its only state is a reference to that panel.
 */
package solnorex.plugins.entitybean.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JEntityTableSettingsPanel_integTable_actionAdapter implements ActionListener 
{
  JEntityTableSettingsPanel adaptee;

  JEntityTableSettingsPanel_integTable_actionAdapter(JEntityTableSettingsPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.integTable_actionPerformed(e);
  }
}
