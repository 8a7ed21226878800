/*
 * Forwards action events from the frame's jMenuHelp menu item to its jMenuHelp_actionPerformed;
 * its only state is a reference to that frame.
 */
package solnorex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSolnorexFrame_jMenuHelp_ActionAdapter implements ActionListener 
{
  JSolnorexFrame adaptee;

  JSolnorexFrame_jMenuHelp_ActionAdapter(JSolnorexFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuHelp_actionPerformed(e);
  }
}
