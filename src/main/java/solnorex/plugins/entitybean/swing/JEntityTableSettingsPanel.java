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
    static Category _log = Category.getInstance(JEntityTableSettingsPanel.class.getName());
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
              _log.debug("_abstractCheckBox has been clicked ! " + _abstractCheckBox.isSelected());
              if( _abstractCheckBox.isSelected() == false)
                  return;
              if (isExtendable() == true )return;
              JOptionPane.showMessageDialog(null, "Attention, apparemment la classe " + _currentTable.getName() + " est déclarée abstraite alors qu'elle ne peut être étendue par aucune autre classe !", "Erreur classe abstraite", JOptionPane.ERROR_MESSAGE);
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
_log.debug("parent de JEntityTableSettingsPanel : " + getParent().getClass());  
_log.debug("entrée danns setTable de JEntityTableSettingsPanel ...");  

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
    Collection mandatoryColumns = _currentTable.getMandatoryBasicColumns();
	for (Iterator it = mandatoryColumns.iterator(); it.hasNext();) 
    {
        Entity20Column en20c = (Entity20Column)it.next();
        _log.debug(" colums mandatory : " + en20c.getClass().getName());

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
     _log.debug(e.getActionCommand() + " " + _extendsTableComboBox.getSelectedIndex() + " " + _extendsTableComboBox.getSelectedItem());
   // Only the selection-change command writes through, and the selected name, including the blank
   // entry, becomes the table's extent name. Other action commands are ignored.
   if (e.getActionCommand().equalsIgnoreCase("comboBoxChanged") ) {
       
       _currentTable.setExtentTableName( (String)_extendsTableComboBox.getSelectedItem() );
    }
  }

    void integTable_actionPerformed(ActionEvent e) {
     _log.debug(e.getActionCommand() + " " + _integriteTableComboBox.getSelectedIndex() + " " + _integriteTableComboBox.getSelectedItem());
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
                _log.debug(" table " + _currentTable.getName());
                _log.debug(" role abstrait right " + role.getRelation().getRightRole().getName());
                _log.debug(" role abstrait right enabled ? " + role.getRelation().getRightRole().isEnabled());
                _log.debug(" role abstrait right targetmany ? " + role.getRelation().getRightRole().isTargetMany());
                _log.debug(" table abstrait right " + role.getRelation().getRightTable().getName());

                _log.debug(" role abstrait left " + role.getRelation().getLeftRole().getName());
                _log.debug(" role abstrait left enabled ? " + role.getRelation().getLeftRole().isEnabled());
                _log.debug(" role abstrait left targetmany ? " + role.getRelation().getLeftRole().isTargetMany());
                _log.debug(" table abstrait left " + role.getRelation().getLeftTable().getName());
                _log.debug(" roleR.enabled " + roleR.isEnabled() + " many " + roleR.isTargetMany() + " o/t" + roleR.getOrigin().getName() + "/" + roleR.getTarget().getName());
                _log.debug(" roleL.enabled " + roleL.isEnabled() + " many " + roleL.isTargetMany() + " o/t" + roleL.getOrigin().getName() + "/" + roleL.getTarget().getName());

                if (roleL.isEnabled() && roleR.isEnabled() == false && roleL.isTargetMany() == false && roleR.isTargetMany() == false )
                    {
                        
                        _log.debug(" candidat à héritage ... " + roleR.getTarget().getName() + " peut hériter de : " + _currentTable.getName());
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
      _log.debug(" role/many/enabled/origine/target  many:" + role.isTargetMany() + "/e:" + role.isEnabled() + "/" + role.getOrigin().getName() + "/" + role.getTarget().getName());
      if (! role.isEnabled())
          {
              _log.debug(" Le role est disabled, la table " + role.getTarget().getName() + " ne peut être étendue ...");
              continue;
          }
	  if (role.isTargetMany())
	      {
            _log.debug(" Le role est many, la table " + role.getTarget().getName() + " ne peut être étendue ...");

	      continue;
          }
      Table targetTable = role.getTarget(); 
      Iterator targIt = targetTable.getRelationshipRoles().iterator();
      boolean one2one = false;
      _log.debug(" réciproque , examen de target : " + targetTable.getName());
      while (targIt.hasNext()) 
          {
              RelationshipRole roleTarget = (RelationshipRole)targIt.next();
              _log.debug(" balayages target : " + roleTarget.getTarget().getName());

              if (!roleTarget.getTarget().getName().equalsIgnoreCase( _currentTable.getName()) )
                  {
                      _log.debug(" ignorer car pas la même table ! " + roleTarget.getTarget().getName());
                      continue;
                  }
              _log.debug(" target " + targetTable.getName() + " role targetMany ?" + roleTarget.isTargetMany());
              if (! roleTarget.isTargetMany() ) 
                  {
                      _log.debug(" avt setstausbar");
                      if (roleTarget.isEnabled())
                          {
                              JSolnorexFrame.setStatusBarText("Relation 1-1, héritage possible si relation non bi-directionnelle de " + _currentTable.getName() + " vers " + targetTable.getName()); 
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
              JSolnorexFrame.setStatusBarText("Relation 1-1, héritage possible de " + _currentTable.getName() + " vers " + targetTable.getName() + ". Utilisez la combo Extends !"); 

              // Example: table A has an enabled single role to B, and B's single role back to A is
              // disabled. This yields the entries "" and B, and the blank entry lets the user
              // choose no superclass.
              if (_extendsTableComboModel.getSize() == 0) {
                  _extendsTableComboModel.addElement("");
              }
              _log.debug("Table : " + role.getTarget().getName());
              _extendsTableComboModel.addElement(role.getTarget().getName());
              continue;
          }
    }
    String szExtendTable = "";
    _log.debug("possibilité de 'extend' table : " + _currentTable.getExtentTableName() + " for " + _currentTable.getName());

    if (_extendsTableComboModel.getSize() != 0)
    {
        // The stored extent name is restored only when there are candidates; otherwise the combo
        // stays empty.
        if (_currentTable.getExtentTableName() != null) 
        _extendsTableComboBox.setSelectedItem(_currentTable.getExtentTableName());
    String selectedTable = (String)_extendsTableComboBox.getSelectedItem();
    if (!selectedTable.equalsIgnoreCase(szExtendTable))
        {
            szExtendTable = "";
            
        }
        
    }
    else 
    {
        szExtendTable = "";
    }
     _log.debug(" valeur de extends pour " + _currentTable.getName() + " '" + szExtendTable + "' class " + _currentTable.getClass());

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
