/*
 * Keeps one table's bean settings in its own preferences node: bean name, view and sequence flags,
 * the choice of primary-key class, integrity column and extent table. Each setting falls back to a
 * default derived from the DbTable until a value is stored. Entity20Plugin reads these settings
 * while it builds the bean source.
 */
package solnorex.plugins.entitybean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

import solnorex.BooleanNode;
import solnorex.Column;
import solnorex.DbTable;
import solnorex.Solnorex;
import solnorex.Table;

/**
 * A table as the cmp20 plugin sees it: an entity bean and its settings, kept under the
 * table's node.
 */
public class Entity20Table implements Table {

    private final Entity20Plugin _plugin;
    final DbTable _table;
    private final Preferences _prefs;
    private final BooleanNode _local;
    private final BooleanNode _remote;
    private final BooleanNode _sequence;
    private final BooleanNode _abstract;

    Entity20Table(Entity20Plugin plugin, DbTable table, Preferences prefs) {
        _plugin = plugin;
        _table = table;
        _prefs = prefs;
        // By default the local view is on, and remote, sequence and abstract are off.
        _local = new BooleanNode(prefs, "local", true);
        _remote = new BooleanNode(prefs, "remote", false);
        _sequence = new BooleanNode(prefs, "sequence", false);
        _abstract = new BooleanNode(prefs, "abstract", false);
    }

    public String getName() {
        return _table.getName();
    }

    public Collection getRelationshipRoles() {
        return _table.getRelationshipRoles();
    }

    public String getBeanName() {
        // A stored name wins; otherwise the table name in CamelCase is used, so FLIGHT_LEG gives
        // FlightLeg.
        return _prefs.get("beanName", Solnorex.toJavaName(getName(), true));
    }

    public void setBeanName(String beanName) {
        _prefs.put("beanName", beanName);
    }

    public BooleanNode getLocal() {
        return _local;
    }

    public BooleanNode getRemote() {
        return _remote;
    }

    public BooleanNode getSequence() {
        return _sequence;
    }

    public BooleanNode getAbstract() {
        return _abstract;
    }

    public String getGeneratedPkClassName() {
        String pkg = _plugin._packageName;
        // Package ejb and bean Flight give ejb.FlightPK; with no package the result is FlightPK.
        return (pkg == null || pkg.length() == 0 ? "" : pkg + ".") + getBeanName() + "PK";
    }

    /** The Java class of a single-column primary key, else null */
    public String getSimplePkClassName() {
        List pk = new ArrayList();
        Iterator it = _table.getColumns().iterator();
        while (it.hasNext()) {
            Column column = (Column) it.next();
            if (column.isPrimaryKey())
                pk.add(column);
        }
        // getName gives java.lang.Integer for an INTEGER key; zero or several key columns give
        // null.
        return pk.size() == 1 ? ((Column) pk.get(0)).getJavaClass().getName() : null;
    }

    public String getPkClassName() {
        String simplePkClassName = getSimplePkClassName();
        // Until generatePkClass is stored, the generated PK class is used exactly when there is no
        // single-column key. A key {ID INTEGER} gives java.lang.Integer, and a key {A, B} gives
        // the generated name. A stored false with a composite key gives null.
        return _prefs.getBoolean("generatePkClass", simplePkClassName == null)
            ? getGeneratedPkClassName() : simplePkClassName;
    }

    public void setGeneratePkClass(boolean generate) {
        _prefs.putBoolean("generatePkClass", generate);
    }

    /** Entity20Column objects of the NOT NULL columns in neither the primary key nor a foreign key */
    public Collection getMandatoryBasicColumns() {
        Collection columns = new ArrayList();
        Iterator it = _table.getColumns().iterator();
        while (it.hasNext()) {
            Column column = (Column) it.next();
            // Columns in a primary or foreign key are left out even when they are NOT NULL.
            if (!column.isNullable() && !column.isPrimaryKey() && !column.isForeignKey())
                columns.add(new Entity20Column(column));
        }
        return columns;
    }

    /** The integrity column's variable name, or null when none is chosen */
    public String getIntegriteTable() {
        return _prefs.get("integrite", null);
    }

    public void setIntegriteTable(String column) {
        _prefs.put("integrite", column);
    }

    public String getExtentTableName() {
        return _prefs.get("extent", "");
    }

    public void setExtentTableName(String name) {
        _prefs.put("extent", name);
    }

    /** The table this bean extends, or null when the extent name is blank */
    public Entity20Table getExtentTable() {
        String name = getExtentTableName();
        // A blank or whitespace-only name gives null, and so does a name the plugin has no table
        // for.
        return name.trim().length() == 0 ? null : (Entity20Table) _plugin.getTable(name);
    }
}
