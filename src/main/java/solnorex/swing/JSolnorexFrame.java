/*
 * Builds the main Swing window: a vertical split with a scrollable JDatabasePanel of tables on top
 * and the plugin settings tabs below, plus a menu bar and a status bar label. The Solnorex
 * instance, the database panel and the status bar are held in static fields, so other classes
 * reach them through the static getters and setStatusBarText; constructing another frame replaces
 * them. Menu actions push panel state with setPrefs before opening modal table or relation
 * dialogs, and call reset afterwards so the panel is rebuilt. Closing the window saves panel
 * preferences and then notifies the SolnorexTask lock, waking one thread waiting on it.
 */
package solnorex.swing;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import solnorex.DbTable;
import solnorex.Solnorex;
import solnorex.SolnorexException;
import solnorex.SolnorexTask;
import solnorex.Plugin;
import solnorex.RelationshipRole;
import solnorex.plugins.entitybean.Entity20Table;

import org.apache.log4j.Category;

/**
 *
 * This application represents the front end of Solnorex.
 *
 * Shows the database tables and per-table plugin settings.
 */
public class JSolnorexFrame extends JFrame {

    JMenuBar jMenuBar1     = new JMenuBar();
    JMenu    jMenuFile     = new JMenu();
    JMenuItem jMenuFileExit  = new JMenuItem();
    JMenuItem jMenuGenerer  = new JMenuItem();
    JMenuItem jMenuTables  = new JMenuItem();
    JMenuItem jMenuRelations  = new JMenuItem();
    JMenuItem jMenuClient  = new JMenuItem();
    JMenu    jMenuView     = new JMenu();
    JMenuItem jMenuViewBeautify = new JMenuItem();
    /**
     * Static, so setStatusBarText can change it without a frame reference; writeSource also
     * receives it together with the frame.
     */
    private static JLabel statusBar = new JLabel();
    JMenu    jMenuHelp     = new JMenu();
    JMenuItem jMenuHelpAbout = new JMenuItem();
    
    /** The actual panel */
    static JDatabasePanel _databasePanel;

    /** Splitter for database/settings */
    private final JSplitPane _split;

    /** The solnorex property */
    private static Solnorex _solnorex;

    /** Logger */
    private static Category _log = Category.getInstance(JSolnorexFrame.class.getName());

    /**
     * Returns the panel built by the most recent constructor call, or null before any frame has
     * been constructed.
     */
    public static JDatabasePanel getDatabasePanel() {
        return _databasePanel;
    }

    public static Solnorex getSolnorex() {
        return _solnorex;
    }
    
    public JSolnorexFrame(Solnorex solnorex, String title) {
        super(title);

        // Overwrites the shared instance that the static getter and every menu handler use.
        _solnorex = solnorex;

        setKuststoffLF();

        JLabel header = new JLabel("", JLabel.CENTER);

        JSettingsTabPane settingsTabs = new JSettingsTabPane(solnorex.getPlugins());

        JPanel headerTabs = new JPanel(new BorderLayout());
        headerTabs.add(header, BorderLayout.NORTH);
        JToolBar pluginToolBar = new JToolBar();

        pluginToolBar.add(settingsTabs);
        headerTabs.add(pluginToolBar, BorderLayout.CENTER);
        
        // JDatabasePanel is handed the settings tabs and the header label, so both must exist
        // before it is built.
        _databasePanel = new JDatabasePanel(settingsTabs, header);

        JScrollPane scroll = new JScrollPane(_databasePanel);
   
        // Database view on top; header label and settings toolbar in the lower pane.
        _split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
            scroll, headerTabs);
        // In Swing a proportional divider location has no effect before the split pane is on
        // screen, so the real position may come from setSplitter or the layout.
        _split.setDividerLocation(0.5);
        getContentPane().add(_split, BorderLayout.CENTER);

        // Set menu
        jMenuFile.setText("Fichier");
        jMenuFileExit.setText("Quitter");
        jMenuFileExit.addActionListener(new JSolnorexFrame_jMenuFileExit_ActionAdapter(this));
        jMenuGenerer.setText("Générer");
        jMenuGenerer.addActionListener(new JSolnorexFrame_jMenuGenerer_ActionAdapter(this));
        jMenuTables.setText("Tables ...");
        jMenuTables.addActionListener(new JSolnorexFrame_jMenuTables_ActionAdapter(this));
        jMenuRelations.setText("Relations ...");
        jMenuRelations.addActionListener(new JSolnorexFrame_jMenuRelations_ActionAdapter(this));
        jMenuClient.setText("Générer un client ...");
        jMenuClient.addActionListener(new JSolnorexFrame_jMenuClient_ActionAdapter(this));
        jMenuFile.add(jMenuGenerer);
        jMenuFile.add(jMenuTables);
        jMenuFile.add(jMenuRelations);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuClient);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuFileExit); 
        
        jMenuHelp.setText("Aide");
        jMenuHelpAbout.setText("A propos");
        jMenuHelpAbout.addActionListener(new JSolnorexFrame_jMenuHelp_ActionAdapter(this));
        jMenuHelp.add(jMenuHelpAbout);
        
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuView);
        jMenuBar1.add(jMenuHelp);
        setJMenuBar(jMenuBar1);
 
        
        jMenuView.setText("Vue");
        jMenuViewBeautify.setText("Organiser");
        jMenuViewBeautify.addActionListener(new JSolnorexFrame_jMenuViewBeautify_ActionAdapter(this));
        jMenuView.add(jMenuViewBeautify);
        
        getContentPane().add(statusBar, BorderLayout.SOUTH);

       // getResource resolves m.gif relative to this class's package, so the image must be shipped
       // beside the class.
       ImageIcon icon = new ImageIcon(getClass().getResource("m.gif"));
        setIconImage(icon.getImage());

        // Closing only disposes this frame; the JVM keeps running, and the listener below signals
        // the task lock instead.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                // notify requires holding the lock's monitor, hence the synchronized block;
                // setPrefs runs first so the panel state is saved before the waiting thread
                // resumes.
                synchronized(SolnorexTask.getLock()) {
                    _databasePanel.setPrefs();          // for correct updates
                    SolnorexTask.getLock().notify();
                }
            }
        });
        
    }

    /**
     * Caps the divider only when the frame is at least as tall as the screen: on a 1024-pixel
     * screen the divider goes to 544, leaving about 480 pixels below it. One-touch arrows are
     * enabled in every case.
     */
    public void setSplitter() {
        int fheight = this.getHeight();
        int sheight = Toolkit.getDefaultToolkit().getScreenSize().height;
        if (fheight >= sheight)
            _split.setDividerLocation(sheight - 480);
        
        _split.setOneTouchExpandable(true);
    }
    
    /**
     * Shows the frame, resets the database panel and packs the frame.
     */
    public void setVisible(boolean flag) {
        // Runs for both true and false, so the panel is rebuilt from the current Solnorex and the
        // frame repacked even when it is being hidden.
        super.setVisible(flag);

        _databasePanel.reset(_solnorex);

        // Size according to selection
        pack();
    }

    public static void setStatusBarText(String text){
        statusBar.setText(text);
    }
    
    public void jMenuFileExit_actionPerformed( ActionEvent e ) {
        // A synthetic WINDOW_CLOSING event is dispatched first so the window listener saves
        // preferences and notifies the task lock, just as when the user closes the window; dispose
        // then releases the frame.
        WindowEvent ev = new WindowEvent( this, WindowEvent.WINDOW_CLOSING );
        dispatchEvent(ev ); 
        dispose();
    }
   
    public void processStatusBar(){
        // Feeds a WINDOW_STATE_CHANGED event straight into processWindowEvent, bypassing the event
        // queue, so registered window listeners see a state change.
        processWindowEvent( new WindowEvent(this, WindowEvent.WINDOW_STATE_CHANGED ));
    }
    
    public void jMenuGenerer_actionPerformed( ActionEvent e ) {
        try {
            // The default cursor is restored in finally, so it comes back even if writeSource
            // throws an unchecked exception; only SolnorexException is reported through error.
            setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
            try {
                _solnorex.writeSource(this, statusBar);
            } catch (SolnorexException ex) {
                error(ex);
            }
        } finally {
            setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
        }
    }

    /** Chooser pour les tables
     * 
     */
    
    public void jMenuTables_actionPerformed( ActionEvent e ) {
        JSolnorexFrameTables jtables = new JSolnorexFrameTables( _solnorex );
        // Preferences are pushed before the dialog reads Solnorex so panel edits are not lost;
        // because the dialog is modal, setVisible blocks until it closes, and reset then redraws
        // with the new table choice.
        _databasePanel.setPrefs();          // for correct updates
        jtables.setModal(true);
        jtables.setSize(300, 300);
        jtables.setLocation(300,300);
        jtables.setTitle("Select tables ...");
        jtables.setVisible(true);
        _databasePanel.reset(_solnorex);
    }
    
    public void jMenuHelp_actionPerformed( ActionEvent e ) {
        JOptionPane.showMessageDialog(this, "Solnorex : génération d'entity beans CMP 2.0 à partir d'une base de données", "A propos", JOptionPane.INFORMATION_MESSAGE);
    }
 
    /**
     * Classifies the relations of the selected table for client generation, and its only output is
     * debug logging; with no table selected it returns at once.
     */
    public void jMenuClient_actionPerformed( ActionEvent e ) {
        // On regarde quelle est la table sélectionner
         JTablePanel selectedPanel = _databasePanel.getSelectedTablePanel();

         _log.debug( "appel génération client ... " + 
                 "JTablePanel == null ? " + (selectedPanel == null));
         
       if (selectedPanel == null) {                  // nothing selected
          return;
       }

         // Prends le plugin EntityBean
         Plugin plugin = _solnorex.getPlugin("cmp20");
         _log.debug(" plugin " + plugin);
         // Looks up the cmp20 plugin's entry for the selected table by name; the cast expects that
         // plugin to hold Entity20Table objects.
         Entity20Table en20t = (Entity20Table)plugin.getTable(selectedPanel.getTable().getName());
         _log.debug("built object avec : " + en20t.getName());
         
         // Prend les relations de la tables
         Iterator it = en20t.getRelationshipRoles().iterator();
         while (it.hasNext()) {
             RelationshipRole relationshiprole = (RelationshipRole)it.next();
             if (! relationshiprole.isEnabled()) continue;
             _log.debug(" role " + relationshiprole.getName() + " many " + relationshiprole.isTargetMany() + " " + relationshiprole.getOrigin().getName() + "/" + relationshiprole.getTarget().getName());
             // Prend la cible de la relation
             // Si le target n'est pas dans la table d'extension, on passe !
             Entity20Table en20target = (Entity20Table)plugin.getTable(relationshiprole.getTarget().getName());
             // A target that extends some table other than the selected one is skipped; a target
             // with no extent table, or one extending the selected table, is examined.
             if (en20target.getExtentTable() != null)
                 if (! en20target.getExtentTable().equals(en20t)) continue;
             _log.debug(" faire un sous objet avec " + relationshiprole.getTarget().getName() + " " + relationshiprole.getTarget());
             // On liste les relations de la table, une table avec le cardinality M-N ?
             Iterator its = relationshiprole.getTarget().getRelationshipRoles().iterator();
             // On compte le nombre de relation.
             int iSimple = 0;
             while (its.hasNext()) {
                 RelationshipRole relationshiprole_s = (RelationshipRole)its.next();
                if (! relationshiprole_s.isEnabled()) continue;
                _log.debug("     role (target)  " + relationshiprole_s.getName() + " many " + relationshiprole.isTargetMany() + " " + relationshiprole_s.getOrigin().getName() + "/" + relationshiprole_s.getTarget().getName());
                 
                 _log.debug("dans target : " + relationshiprole.getTarget().getName() + " origine est : " + relationshiprole_s.getOrigin().getName());
                 if (! relationshiprole.getOrigin().getName().equalsIgnoreCase(relationshiprole_s.getTarget().getName())) {
                     iSimple += 1;
                 }
             }
             if (iSimple == 0) { 
                 // table simple
                 _log.debug("table simple");
             } else {
                 _log.debug("table composée");
             }
         }
    }
    
    public void jMenuRelations_actionPerformed( ActionEvent e ) {
        JSolnorexFrameRelations jrelations = new JSolnorexFrameRelations( _solnorex );
        _databasePanel.setPrefs();          // for correct updates
        jrelations.setModal(true);
        jrelations.setSize(300, 300);
        jrelations.setLocation(300,300);
        jrelations.setTitle("Select relations ...");
        jrelations.setVisible(true);
        _databasePanel.reset(_solnorex);
    }
    
    public void jMenuViewBeautify_actionPerformed( ActionEvent e ) {
        // Place tables with enabled relations first, then the isolated ones to their right.
        _log.debug("\n\n dans beauti ANALYSE AVEC RELATION");
        // First pass lays out tables taking part in an enabled relation in rows from (10,10), each
        // 10 pixels right of the previous. The wrap test runs after placing, so a row ends with
        // the first table whose right edge plus 10 passes 1000, and the next row starts 10 below
        // that row's tallest table. Example: widths 200 and 300 give x = 10 and 220, leaving x at
        // 530.
        Iterator it = _databasePanel.get_tablePanels().iterator();
        _log.debug("dans beauti it = null" + (it == null));
        int x = 10;
        int y = 10;
        int h = 0;
        int w = 0;
        int xMax = 0;
	Dimension dim = null;
        while (it.hasNext()) {
            JTablePanel tablePanel = (JTablePanel) it.next();
            DbTable table = tablePanel.getTable();
            _log.debug("Analyze table = " + table.getName());
            if (! this.hasRelationEnabled(table.getRelationshipRoles())) continue;
            _log.debug("dans beauti table = " + table.getName() + " position [x,y] : [" + x + "," + y + "]" + " nbre de noeuds = " + table.getRelationshipRoles().size());
            table.setPosition(x, y);
            dim = tablePanel.getSize();
            if (dim.height > h) h = dim.height;
            if (dim.width > w) w = dim.width;
            x = x + dim.width + 10;
            // xMax ends as the rightmost edge plus 10 across all rows; it marks where the isolated
            // tables begin and stays 0 when no table has an enabled relation.
            xMax = (x > xMax)? x : xMax;
	    if (x > 1000) {
                x = 10;
                y = y + h + 10;
                h = 0;
            }
            
        }

        it = _databasePanel.get_tablePanels().iterator();
        _log.debug("dans beauti it = null" + (it == null));
        // Isolated tables start 10 pixels past xMax, e.g. at 540 when xMax is 530, or at 10 when
        // no related table was placed.
        x = xMax+10;
        y = 10;
        h = 0;
        w = 0;
        
        _log.debug("\n\n dans beauti ANALYSE SANS RELATION" + (it == null));
	// On calcule la taille du plus grand isolé.
	int w_max = 0, h_max = 0;
        while (it.hasNext()) {
            JTablePanel tablePanel = (JTablePanel) it.next();
            DbTable table = tablePanel.getTable();
            if (this.hasRelationEnabled(table.getRelationshipRoles())) continue;
            dim = tablePanel.getSize();
	    if (dim.height > h_max) h_max = dim.height;
            if (dim.width > w_max) w_max = dim.width;
	}
	_log.debug(" hMax : " + h_max + " wmax : " + w_max);
	it = _databasePanel.get_tablePanels().iterator();
        while (it.hasNext()) {
            JTablePanel tablePanel = (JTablePanel) it.next();
            DbTable table = tablePanel.getTable();
            if (this.hasRelationEnabled(table.getRelationshipRoles())) continue;
            _log.debug("dans beauti table = " + table.getName() + " position [x,y] : [" + x + "," + y + "]" + " nbre de noeuds = " + table.getRelationshipRoles().size());
            table.setPosition(x, y);
	    // Each grid column is w_max plus 10 wide, and once x passes 1500 the grid wraps back to
	    // xMax + 10, one cell height lower. Example: xMax 530 and w_max 150 place tables at x =
	    // 540, 700, 860 and so on.
	    x = x + w_max + 10;
	    if (x > 1500) {
                x = xMax + 10;
                y = y + h_max + 10;
                h = 0;
            }
            
        }
        
        // reset rebuilds the panel from Solnorex so the positions set above are shown.
        _databasePanel.reset(_solnorex);
    }
    
    private void setKuststoffLF() {
    }


    /**
     * Indicates if, among the relations for this table, at least one is active (returns true)
     * or if not at all 
     */
    private boolean hasRelationEnabled(Collection rels) {
        if (rels == null) {
             _log.debug(" rels de roles = null");
             return false;
         }
         // This first loop only logs each role's state; the decision is made by the second loop.
         Iterator col = rels.iterator();
         while (col.hasNext()) {
             RelationshipRole role = (RelationshipRole)col.next();
             _log.debug("analyze role " + role.getName() + " " + role.isEnabled() + " " + 
                    role.getRelation().getLeftRole().isEnabled() + " " + role.getRelation().getRightRole().isEnabled());
         }
         // A role counts when either side of its relation is enabled, not only the role itself, so
         // a table remains related while the opposite role is on. An empty collection returns
         // false, as null does.
         col = rels.iterator();
         while (col.hasNext()) {
             RelationshipRole role = (RelationshipRole)col.next();
             if (role.getRelation().getLeftRole().isEnabled()) return true;
             if (role.getRelation().getRightRole().isEnabled()) return true;
         }
         return false;
    }

    /**
     * Prints the stack trace and shows the throwable's toString in a dialog over this frame.
     */
    private void error(Throwable t) {
        t.printStackTrace();
        JOptionPane.showMessageDialog(this, t);
    }

    //////////////////////////////////////
    // Definitions to prevent the getting
    // back system.exit in the frame work
    //////////////////////////////////////
    public static class ExitException extends RuntimeException {

      /**
       * Exit code that was passed to System.exit, kept so whoever catches the exception can read
       * it.
       */
      private int _status;

      public ExitException(int status) {
        _status = status;
      }

      public int getStatus() {
        return _status;
      }
    }

    public static class NoExitSecurityManager extends SecurityManager {

      /**
       * An empty checkPermission grants every permission, so installing this manager restricts
       * nothing except exiting.
       */
      public void checkPermission(Permission perm) {
      }

      public void checkExit(int status) {
        // Turns System.exit into an ExitException thrown from the exiting call, so a caller can
        // catch it instead of the JVM stopping.
        throw new ExitException(status);
      }

    } // NoExitSecurityManager
  
}
