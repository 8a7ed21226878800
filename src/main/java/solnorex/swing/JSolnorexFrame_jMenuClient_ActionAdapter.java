/*
 * Forwards action events from the frame's jMenuClient menu item to its jMenuClient_actionPerformed;
 * its only state is a reference to that frame.
 */
package solnorex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSolnorexFrame_jMenuClient_ActionAdapter implements ActionListener 
{
  JSolnorexFrame adaptee;

  JSolnorexFrame_jMenuClient_ActionAdapter(JSolnorexFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuClient_actionPerformed(e);
  }
}
