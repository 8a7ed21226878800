/*
 * Forwards action events from the frame's jMenuRelations menu item to its jMenuRelations_actionPerformed;
 * its only state is a reference to that frame.
 */
package solnorex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSolnorexFrame_jMenuRelations_ActionAdapter implements ActionListener 
{
  JSolnorexFrame adaptee;

  JSolnorexFrame_jMenuRelations_ActionAdapter(JSolnorexFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuRelations_actionPerformed(e);
  }
}
