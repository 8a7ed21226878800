/*
 * Forwards action events from the frame's jMenuFileExit menu item to its jMenuFileExit_actionPerformed;
 * its only state is a reference to that frame.
 */
package solnorex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSolnorexFrame_jMenuFileExit_ActionAdapter implements ActionListener 
{
  JSolnorexFrame adaptee;

  JSolnorexFrame_jMenuFileExit_ActionAdapter(JSolnorexFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuFileExit_actionPerformed(e);
  }
}
