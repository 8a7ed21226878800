/*
 * Forwards action events from the frame's jMenuGenerer menu item to its jMenuGenerer_actionPerformed;
 * its only state is a reference to that frame.
 */
package solnorex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSolnorexFrame_jMenuGenerer_ActionAdapter implements ActionListener 
{
  JSolnorexFrame adaptee;

  JSolnorexFrame_jMenuGenerer_ActionAdapter(JSolnorexFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuGenerer_actionPerformed(e);
  }
}
