/*
 * Swing settings panel that edits the per-table options of an Entity20Table: bean name,
 * primary-key class, local and remote views, extends and integrity choices, and the sequence and
 * abstract flags. setTable must be called first. It binds the check boxes and refills the three
 * combo boxes from the table's current values and relationship roles. It then reattaches the
 * listeners that write user changes straight back into that table. The extends combo is filled by
 * extentTable, which offers only one-to-one targets whose reverse role is disabled, and
 * isExtendable applies a similar role test to warn when the abstract box is ticked.
 */
package solnorex.plugins.entitybean.swing;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import solnorex.RelationshipRole;
import solnorex.Table;
import solnorex.plugins.entitybean.Entity20Column;
import solnorex.plugins.entitybean.Entity20Table;
import solnorex.swing.BooleanNodeCheckBox;
import solnorex.swing.JSolnorexFrame;
import solnorex.swing.JTableSettingsPanel;

import org.apache.log4j.Category;

/**
 * Displays a Panel that lets the user update any meta information
 * for a <code>Table</code> object.
 */
public class JEntityTableSettingsPanel extends JTableSettingsPanel {

    /**
     * Index 0 always holds the generated primary-key class name, because setTable adds it first.
     * Picking it turns PK class generation on, and picking the simple PK class at index 1 turns it
     * off.
     */
    ActionListener _pkListener = new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		_currentTable.setGeneratePkClass(_primaryKeyTypeComboBox.getSelectedIndex() == 0);
	    }
	};

  /**
   * Hold the current adapters for the extends and integrity combo boxes so setTable can remove the
   * old one before refilling. Otherwise each call would stack another listener, and clearing the
   * model would push unwanted selections into the table.
   */
  ActionListener _extListener = null;
    ActionListener _integListener = null;

    private final JLabel _ejbNameLabel = new JLabel("Logical EJB name");
    private final JTextField _ejbNameField = new JTextField();
    private final JLabel _viewTypeLabel = new JLabel("View type");
    /**
     * These check boxes start with no node; setTable binds them to the current table's flags.
     */
    private final BooleanNodeCheckBox _localCheckBox  = new BooleanNodeCheckBox("Local", null);
    private final BooleanNodeCheckBox _remoteCheckBox = new BooleanNodeCheckBox("Remote", null);
    private final JLabel _primaryKeyTypeLabel = new JLabel("Primary key class");

    private final JLabel _extendsTableLabel     = new JLabel("Extends");
    private final DefaultComboBoxModel _extendsTableComboModel = new DefaultComboBoxModel();
    private final JComboBox _extendsTableComboBox   = new JComboBox(_extendsTableComboModel);
    private final JLabel _integriteTableLabel     = new JLabel("Intégrité");
    private final DefaultComboBoxModel _integriteTableComboModel = new DefaultComboBoxModel();
    private final JComboBox _integriteTableComboBox   = new JComboBox(_integriteTableComboModel);

    private final DefaultComboBoxModel _primaryKeyComboModel = new DefaultComboBoxModel();
	private final JComboBox _primaryKeyTypeComboBox = new JComboBox(_primaryKeyComboModel);
    private final JLabel _sequenceLabel = new JLabel("Utilisation Sequence (Pk)");
    private final BooleanNodeCheckBox _sequenceCheckBox = new BooleanNodeCheckBox("", null);
    private final JLabel _abstractLabel = new JLabel("Classe abstraite (Value-object)");
    final BooleanNodeCheckBox _abstractCheckBox = new BooleanNodeCheckBox("", null);
	/**
	 * Copies the field text into the bean name on every edit, including the programmatic setText
	 * in setTable. Because setTable assigns _currentTable first, that text change writes a table's
	 * own name back to itself and not into the previously shown table. An edit before any setTable
	 * would dereference a null table.
	 */
	private final DocumentListener _documentListener = new DocumentListener() {
	    public void changedUpdate(DocumentEvent event) {
		update();
	    }
	    
	    public void insertUpdate(DocumentEvent event) {
		update();
	    }
	    
	    public void removeUpdate(DocumentEvent event) {
		update();
	    }
	    
	    private void update() {
		updateTable(_ejbNameField.getText());
	    }
	};
    /**
     * This is the <code>Table</code> object we're showing the settings for.
     */
  Entity20Table _currentTable;
    static Category _log;
    /**
     * Holds this class's Class object once the static block has resolved it by name; its name
     * becomes the log4j category, and a ClassNotFoundException is turned into
     * NoClassDefFoundError.
     */
    static Class _classCache = null;
    static {
	Class c = _classCache;
	if (c == null) {
	    try {
		c = Class.forName("solnorex.plugins.entitybean.swing.JEntityTableSettingsPanel");
	    } catch (ClassNotFoundException x) {
		throw new NoClassDefFoundError(x.getMessage());
	    }
	    _classCache = c;
	}
	_log = Category.getInstance(c.getName());
    }
  /**
   * Creates a new instance of JEntityTableSettingsPanel.
   */
  public JEntityTableSettingsPanel() {

	// Create a 2 column grid layout with a horizontal gap of 4 pixels and
	// a vertical gap of 8 pixels
        GridLayout layout = new GridLayout(0, 2, 4, 8);
        // With zero rows the grid grows downward two cells per row, so each label must be added
        // directly before its editor to stay on the same row.
        setLayout(layout);

      add(_ejbNameLabel);
      add(_ejbNameField);
        add(_primaryKeyTypeLabel);
        add(_primaryKeyTypeComboBox);

	add(_viewTypeLabel);
	// Local and Remote share one grid cell by sitting together in their own panel.
	JPanel getterPanel = new JPanel();
	getterPanel.add(_localCheckBox);
	getterPanel.add(_remoteCheckBox);
	add(getterPanel);

        add(_extendsTableLabel);
        add(_extendsTableComboBox);

        add(_integriteTableLabel);
        add(_integriteTableComboBox);

    add(_sequenceLabel);
    add(_sequenceCheckBox);

    add(_abstractLabel);
    add(_abstractCheckBox);

    // Warn when a class is declared abstract although no other class can extend it
    _abstractCheckBox.addMouseListener(new MouseAdapter()
        {
          // Runs after the click has toggled the box, so only a box left selected is checked. A
          // warning appears when isExtendable finds no relation letting another table extend this
          // one; the selection itself is not reverted.
          public void mouseClicked(MouseEvent e){
              _log.debug(new StringBuffer("_abstractCheckBox has been clicked ! ").append(_abstractCheckBox.isSelected()).toString());
              if( _abstractCheckBox.isSelected() == false)
                  return;
              if (isExtendable() == true )return;
              JOptionPane.showMessageDialog(null, new StringBuffer("Attention, apparemment la classe ").append(_currentTable.getName()).append(" est déclarée abstraite alors qu'elle ne peut être étendue par aucune autre classe !").toString(), "Erreur classe abstraite", JOptionPane.ERROR_MESSAGE);
          }
        });    

	_ejbNameField.getDocument().addDocumentListener(_documentListener);
  }

  /**
   * Specifies the <code>Table</code> object that we're going to use for
   * settings in this panel.
   */
  public void setTable(Table table) {
// getParent is dereferenced here, so the panel must already be inside a container when setTable
// runs.
_log.debug(new StringBuffer("parent de JEntityTableSettingsPanel : ").append(getParent().getClass()).toString());  
_log.debug(new StringBuffer("entrée danns setTable de JEntityTableSettingsPanel ...").toString());  

      // The cast requires an Entity20Table, and the assignment must precede setText because the
      // document listener writes to whatever _currentTable holds.
      _currentTable = (Entity20Table)table;
    _ejbNameField.setText(_currentTable.getBeanName());

	  _remoteCheckBox.setBooleanNode(_currentTable.getRemote());
	  _localCheckBox.setBooleanNode(_currentTable.getLocal());
	  _sequenceCheckBox.setBooleanNode( _currentTable.getSequence());
      _abstractCheckBox.setBooleanNode( _currentTable.getAbstract());
      // The PK listener is detached while the model is rebuilt and the stored class is selected.
      // Removing and adding elements fires action events that would otherwise overwrite the
      // table's generate-PK flag.
      _primaryKeyTypeComboBox.removeActionListener(_pkListener);
	  _primaryKeyComboModel.removeAllElements();
	  _primaryKeyComboModel.addElement(_currentTable.getGeneratedPkClassName());
	  String simplePkClassName = _currentTable.getSimplePkClassName();
	  // Without a simple PK class the combo holds only the generated name, so index 0 is the only
	  // choice.
	  if (simplePkClassName != null) {
	      _primaryKeyComboModel.addElement(simplePkClassName);
	  }
	  _primaryKeyTypeComboBox.setSelectedItem(_currentTable.getPkClassName());
	  _primaryKeyTypeComboBox.addActionListener(_pkListener);

    extentTable();

    if (_integListener!= null)
	_integriteTableComboBox.removeActionListener(_integListener);
    _integriteTableComboModel.removeAllElements();
    // Builds the integrity choices: an empty first entry, added only once at least one mandatory
    // basic column exists, then each column's variable name. For columns a and b the model becomes
    // "", a, b; with no columns it stays empty.
    Collection obj = _currentTable.getMandatoryBasicColumns();
	for (Iterator it = obj.iterator(); it.hasNext();) 
    {
        Entity20Column en20c = (Entity20Column)it.next();
        _log.debug(new StringBuffer(" colums mandatory : ").append(en20c.getClass().getName()).toString());

     if (_integriteTableComboModel.getSize() == 0) {
         _integriteTableComboModel.addElement("");
     }
    _integriteTableComboModel.addElement(en20c.getVariableName());

    }
    // With no stored integrity value, the first added entry, the empty string, stays selected by
    // DefaultComboBoxModel's default.
    if (_currentTable.getIntegriteTable() != null) 
        _integriteTableComboBox.setSelectedItem(_currentTable.getIntegriteTable());
    // A fresh adapter is attached only after the selection is restored, so restoring the stored
    // value is not echoed back into the table.
    _integListener = new JEntityTableSettingsPanel_integTable_actionAdapter(this);
    _integriteTableComboBox.addActionListener(_integListener);
  } // setTable

  void extentTable_actionPerformed(ActionEvent e) {
     _log.debug(new StringBuffer(String.valueOf(e.getActionCommand())).append(" ").append(_extendsTableComboBox.getSelectedIndex()).append(" ").append(_extendsTableComboBox.getSelectedItem()).toString());
   // Only the selection-change command writes through, and the selected name, including the blank
   // entry, becomes the table's extent name. Other action commands are ignored.
   if (e.getActionCommand().equalsIgnoreCase("comboBoxChanged") ) {
       
       _currentTable.setExtentTableName( (String)_extendsTableComboBox.getSelectedItem() );
    }
  }

    void integTable_actionPerformed(ActionEvent e) {
     _log.debug(new StringBuffer(String.valueOf(e.getActionCommand())).append(" ").append(_integriteTableComboBox.getSelectedIndex()).append(" ").append(_integriteTableComboBox.getSelectedItem()).toString());
   // Same rule as the extends combo: a selection change stores the chosen column name, or the
   // empty string for the blank entry, as the integrity value.
   if (e.getActionCommand().equalsIgnoreCase("comboBoxChanged") ) {
       
       _currentTable.setIntegriteTable( (String)_integriteTableComboBox.getSelectedItem() );
    }
  }

    /**
     * Answers whether some relation lets this table serve as a base class. Each relation is
     * oriented so roleR is its right role when this table is the relation's right table (names
     * compared case-insensitively) and its left role otherwise, with roleL the opposite role.
     * Returns true at the first relation where roleL is enabled, roleR is disabled and neither
     * role is target-many, and false when none matches or the table has no roles.
     */
    final boolean isExtendable(){
        RelationshipRole roleL ;
        RelationshipRole roleR ;
        Iterator it =_currentTable.getRelationshipRoles().iterator();
        while (it.hasNext()) 
            {
                RelationshipRole role = (RelationshipRole)it.next();
                roleR = null;
                roleL = null;
                if (_currentTable.getName().equalsIgnoreCase(role.getRelation().getRightTable().getName()))
                    {
                        roleR = role.getRelation().getRightRole(); //table courante
                        roleL = role.getRelation().getLeftRole(); //table pointge
                    }
                else
                    {
                        _log.debug("inversion des rôles ...");
                        roleL = role.getRelation().getRightRole(); //table pointge
                        roleR = role.getRelation().getLeftRole(); //table courante                            
                    }
                _log.debug(new StringBuffer(" table ").append(_currentTable.getName()).toString());
                _log.debug(new StringBuffer(" role abstrait right ").append(role.getRelation().getRightRole().getName()).toString());
                _log.debug(new StringBuffer(" role abstrait right enabled ? ").append(role.getRelation().getRightRole().isEnabled()).toString());
                _log.debug(new StringBuffer(" role abstrait right targetmany ? ").append(role.getRelation().getRightRole().isTargetMany()).toString());
                _log.debug(new StringBuffer(" table abstrait right ").append(role.getRelation().getRightTable().getName()).toString());

                _log.debug(new StringBuffer(" role abstrait left ").append(role.getRelation().getLeftRole().getName()).toString());
                _log.debug(new StringBuffer(" role abstrait left enabled ? ").append(role.getRelation().getLeftRole().isEnabled()).toString());
                _log.debug(new StringBuffer(" role abstrait left targetmany ? ").append(role.getRelation().getLeftRole().isTargetMany()).toString());
                _log.debug(new StringBuffer(" table abstrait left ").append(role.getRelation().getLeftTable().getName()).toString());
                _log.debug(new StringBuffer(" roleR.enabled ").append(roleR.isEnabled()).append(" many ").append(roleR.isTargetMany()).append(" o/t").append(roleR.getOrigin().getName()).append("/").append(roleR.getTarget().getName()).toString());
                _log.debug(new StringBuffer(" roleL.enabled ").append(roleL.isEnabled()).append(" many ").append(roleL.isTargetMany()).append(" o/t").append(roleL.getOrigin().getName()).append("/").append(roleL.getTarget().getName()).toString());

                if (roleL.isEnabled() && roleR.isEnabled() == false && roleL.isTargetMany() == false && roleR.isTargetMany() == false )
                    {
                        
                        _log.debug(new StringBuffer(" candidat à héritage ... ").append(roleR.getTarget().getName()).append(" peut hériter de : ").append(_currentTable.getName()).toString());
                        return true;
                        
                    }
            }
        return false;
        
    }
  /**
   * Refills the extends combo with tables this one may extend and updates the status bar. A role
   * qualifies only if it is enabled and single-valued. The target's roles pointing back here,
   * matched by case-insensitive name, are then scanned, and the first single-valued one decides.
   * If that role is enabled, the relation is bidirectional and only a hint is shown; if it is
   * disabled, the target is offered.
   */
  private void extentTable() {

    // Cleared first so a hint from the previously shown table does not linger; with several
    // qualifying roles, the last message written wins.
    JSolnorexFrame.setStatusBarText(""); 
    if (_extListener!= null)
	_extendsTableComboBox.removeActionListener(_extListener);
    _extendsTableComboModel.removeAllElements();

    Iterator it =_currentTable.getRelationshipRoles().iterator();
    while (it.hasNext()) 
    {
      RelationshipRole role = (RelationshipRole)it.next();
      _log.debug(new StringBuffer(" role/many/enabled/origine/target  many:").append(role.isTargetMany()).append("/e:").append(role.isEnabled()).append("/").append(role.getOrigin().getName()).append("/").append(role.getTarget().getName()).toString());
      if (! role.isEnabled())
          {
              _log.debug(new StringBuffer(" Le role est disabled, la table ").append(role.getTarget().getName()).append(" ne peut être étendue ...").toString());
              continue;
          }
	  if (role.isTargetMany())
	      {
            _log.debug(new StringBuffer(" Le role est many, la table ").append(role.getTarget().getName()).append(" ne peut être étendue ...").toString());

	      continue;
          }
      Table _targetTable = role.getTarget(); 
      Iterator targIt = _targetTable.getRelationshipRoles().iterator();
      boolean one2one = false;
      _log.debug(new StringBuffer(" réciproque , examen de target : ").append(_targetTable.getName()).toString());
      while (targIt.hasNext()) 
          {
              RelationshipRole roleTarget = (RelationshipRole)targIt.next();
              _log.debug(new StringBuffer(" balayages target : ").append(roleTarget.getTarget().getName()).toString());

              if (!roleTarget.getTarget().getName().equalsIgnoreCase( _currentTable.getName()) )
                  {
                      _log.debug(new StringBuffer(" ignorer car pas la même table ! ").append(roleTarget.getTarget().getName()).toString());
                      continue;
                  }
              _log.debug(new StringBuffer(" target ").append(_targetTable.getName()).append(" role targetMany ?").append(roleTarget.isTargetMany()).toString());
              if (! roleTarget.isTargetMany() ) 
                  {
                      _log.debug(" avt setstausbar");
                      if (roleTarget.isEnabled())
                          {
                              JSolnorexFrame.setStatusBarText(new StringBuffer("Relation 1-1, héritage possible si relation non bi-directionnelle de ").append(_currentTable.getName()).append(" vers ").append(_targetTable.getName()).toString()); 
                          }
                      else
                          {
                              one2one = true;
                          }
                      // Only the first single-valued reverse role is considered; target-many
                      // reverse roles are passed over.
                      break;
                  }
              }
      if (one2one == true)
          {
              JSolnorexFrame.setStatusBarText(new StringBuffer("Relation 1-1, héritage possible de ").append(_currentTable.getName()).append(" vers ").append(_targetTable.getName()).append(". Utilisez la combo Extends !").toString()); 

              // Example: table A has an enabled single role to B, and B's single role back to A is
              // disabled. This yields the entries "" and B, and the blank entry lets the user
              // choose no superclass.
              if (_extendsTableComboModel.getSize() == 0) {
                  _extendsTableComboModel.addElement("");
              }
              _log.debug(new StringBuffer("Table : ").append(role.getTarget().getName()).toString());
              _extendsTableComboModel.addElement(role.getTarget().getName());
              continue;
          }
    }
    String szExtendTable = "";
    _log.debug(new StringBuffer("possibilité de 'extend' table : ").append(_currentTable.getExtentTableName()).append(" for ").append(_currentTable.getName()).toString());

    if (_extendsTableComboModel.getSize() != 0)
    {
        // The stored extent name is restored only when there are candidates; otherwise the combo
        // stays empty.
        if (_currentTable.getExtentTableName() != null) 
        _extendsTableComboBox.setSelectedItem(_currentTable.getExtentTableName());
    String _tmp = (String)_extendsTableComboBox.getSelectedItem();
    if (!_tmp.equalsIgnoreCase(szExtendTable))
        {
            szExtendTable = "";
            
        }
        
    }
    else 
    {
        szExtendTable = "";
    }
     _log.debug(new StringBuffer(" valeur de extends pour ").append(_currentTable.getName()).append(" '").append(szExtendTable).append("' class ").append(_currentTable.getClass()).toString());

    // The new adapter is attached only after filling and selecting, so none of these model changes
    // are written back into the table.
    _extListener = new JEntityTableSettingsPanel_extentTable_actionAdapter(this);
    _extendsTableComboBox.addActionListener(_extListener);
  }

  /**
   * Reports the minimum size as the preferred size, so the grid is laid out at its tightest.
   */
  public Dimension getPreferredSize() {
        return getMinimumSize();
  }
  
  private void updateTable(String beanName) {
	_currentTable.setBeanName(beanName);

  }
  
}
